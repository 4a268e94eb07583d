/*
 * Plain mutable holder for one stored set of downloaded questions: the subject, temporary class,
 * chapter code, question type and user it belongs to, the response JSON as text, a completion
 * flag, an id and a timestamp. It has no logic. The full constructor assigns every field. The
 * no-argument constructor leaves the strings and the id null, completed false and timestamp 0, so
 * callers fill it through the setters.
 */
package com.soldedor.myclass;

/**
 * Holds one downloaded question set.
 */
public class DownloadRecord {
    private String subjectId;
    private String tempClassId;
    private String chapterCode;
    private String questionType;
    private String userId;
    /**
     * Question payload as text; QuizListAdapter fills it with a JSON object whose "response" key
     * holds the question array.
     */
    private String responseJson;
    private boolean completed;

    /**
     * Boxed, so it stays null until set, unlike the primitive timestamp, which defaults to 0.
     */
    private Long id;
    /**
     * Milliseconds since the epoch when taken from System.currentTimeMillis(), as the "qa"
     * download path does; the tf, mcq and fitb paths leave it at 0.
     */
    private long timestamp;

    public DownloadRecord(Long id, String subjectId, String tempClassId, String chapterCode, String questionType, String userId, String responseJson, boolean completed, long timestamp) {
        this.id = id;
        this.subjectId = subjectId;
        this.tempClassId = tempClassId;
        this.chapterCode = chapterCode;
        this.questionType = questionType;
        this.userId = userId;
        this.responseJson = responseJson;
        this.completed = completed;
        this.timestamp = timestamp;
    }

    public DownloadRecord(){}

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTempClassId() {
        return tempClassId;
    }

    public void setTempClassId(String tempClassId) {
        this.tempClassId = tempClassId;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
