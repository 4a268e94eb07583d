/*
 * Holds one chapter's fields as a plain data object with no logic of its own. Gson fills it from
 * JSON, matching each annotated field to the lower-case key named in its @SerializedName. Code
 * that builds one directly uses the all-fields constructor or the setters instead. The two fields
 * without the annotation, id and lastUpdated, are matched by Gson under their own field names.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class ChapterEntity {
    /**
     * Neither constructor sets this field and it has no setter, so it is only filled when Gson
     * finds an "id" key; otherwise getId returns null.
     */
    private String id;

    @SerializedName("chaptercode")
    private String chapterCode;
    @SerializedName("chapterid")
    private String chapterId;
    @SerializedName("chaptername")
    private String chapterName;
    /**
     * Boxed so that JSON without a chapterno key leaves null rather than 0; callers that unbox it
     * must check for null first.
     */
    @SerializedName("chapterno")
    private Integer chapterNo;
    @SerializedName("classid")
    private String classId;
    /**
     * Kept as the raw JSON text rather than a boolean, so callers compare its string value
     * themselves.
     */
    @SerializedName("haschild")
    private String hasChild;
    @SerializedName("offlinequiz")
    private String offlineQuiz;
    @SerializedName("subjectid")
    private String subjectId;
    /**
     * Boxed like chapterNo, so an absent topiccount key stays null instead of becoming 0.
     */
    @SerializedName("topiccount")
    private Integer topicCount;
    @SerializedName("messagetext")
    private String messageText;
    @SerializedName("chaptertype")
    private String chapterType;
    @SerializedName("image_path")
    private String imagePath;

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * A primitive long, so an entity made by the no-argument constructor, or parsed from JSON
     * without a lastUpdated key, holds 0, which callers cannot tell apart from a stored 0.
     */
    private long lastUpdated;

    /**
     * Sets every field except id. The parameters follow the field declaration order one-to-one, so
     * swapping two String arguments still compiles but stores each value in the wrong field.
     */
    public ChapterEntity(String chapterCode, String chapterId, String chapterName, Integer chapterNo,
                         String classId, String hasChild, String offlineQuiz, String subjectId, Integer topicCount,
                         String messageText, String chapterType, String imagePath,long lastUpdated) {
        this.chapterCode = chapterCode;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterNo = chapterNo;
        this.classId = classId;
        this.hasChild = hasChild;
        this.offlineQuiz = offlineQuiz;
        this.subjectId = subjectId;
        this.topicCount = topicCount;
        this.messageText = messageText;
        this.chapterType = chapterType;
        this.imagePath = imagePath;
        this.lastUpdated = lastUpdated;
    }

    /**
     * Used by code that fills the fields afterwards through setters; Gson can also build instances
     * through it.
     */
    public ChapterEntity() {
    }

    public String getChapterCode() {
        return this.chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getChapterNo() {
        return this.chapterNo;
    }

    public void setChapterNo(Integer chapterNo) {
        this.chapterNo = chapterNo;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getHasChild() {
        return this.hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getOfflineQuiz() {
        return this.offlineQuiz;
    }

    public void setOfflineQuiz(String offlineQuiz) {
        this.offlineQuiz = offlineQuiz;
    }

    public String getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getMessageText() {
        return this.messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getTopicCount() {
        return this.topicCount;
    }

    public void setTopicCount(Integer topicCount) {
        this.topicCount = topicCount;
    }

    public String getChapterType() {
        return this.chapterType;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getId() {
        return this.id;
    }
}
