/*
 * A bean shared by two paths. SearchObjectDao fills the four id and word fields through the
 * four-argument constructor or the setters. subjectName, chapterName and topicName have neither a
 * setter nor a constructor argument, so only a reflective parse such as the Gson one in
 * HomeSearchActivity fills them, and items read from the table leave them null.
 */
package com.soldedor.eclasslanding.search;

/**
 * A searchable word with the class, subject and chapter it leads to.
 */
public class SearchItem {

    private String subjectId;
    private String chapterId;
    private String classId;
    private String searchValue;
    private String subjectName;
    private String chapterName;
    private String topicName;

    public SearchItem() {
    }

    /**
     * The argument order is the SEARCH_OBJECT column order, which SearchObjectDao.readEntity
     * relies on.
     */
    public SearchItem(String subjectId, String chapterId, String classId, String searchValue) {
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.classId = classId;
        this.searchValue = searchValue;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getTopicName() {
        return topicName;
    }
}
