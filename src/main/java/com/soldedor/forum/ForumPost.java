package com.soldedor.forum;

/**
 * A forum question kept offline in FORUM_OBJECT; bookmarked is "Y" for a bookmarked one.
 */
public class ForumPost {

    private String questionId;
    private String chapterId;
    private String chapterTopicId;
    private String eClassId;
    private String dataPostedDateTime;
    private String bookmarked;
    // List-only state, not stored in FORUM_OBJECT: the row kind ("load", "video", ...) of a
    // marker row, and whether the post's text is being read aloud.
    private String type;
    private boolean speaking;

    public ForumPost() {
    }

    /** A marker row of the given kind (for example "load" at the end of a list page). */
    public ForumPost(String type) {
        this.type = type;
    }

    public ForumPost(String questionId, String chapterId, String chapterTopicId, String eClassId, String dataPostedDateTime, String bookmarked) {
        this.questionId = questionId;
        this.chapterId = chapterId;
        this.chapterTopicId = chapterTopicId;
        this.eClassId = eClassId;
        this.dataPostedDateTime = dataPostedDateTime;
        this.bookmarked = bookmarked;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public String getEClassId() {
        return eClassId;
    }

    public void setEClassId(String eClassId) {
        this.eClassId = eClassId;
    }

    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

    public void setDataPostedDateTime(String dataPostedDateTime) {
        this.dataPostedDateTime = dataPostedDateTime;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getType() {
        return type;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }
}
