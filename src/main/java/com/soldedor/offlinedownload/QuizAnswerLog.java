/*
 * Plain data holder for one row of OFFLINE_QATRACK_OBJECT_TEMP. OfflineQATrackObjectTempDao reads
 * its getters when binding, builds it through the full constructor when loading rows and refills
 * it through the setters.
 */
package com.soldedor.offlinedownload;

/**
 * One answered question of the offline quiz in progress, kept in OFFLINE_QATRACK_OBJECT_TEMP.
 */
public class QuizAnswerLog {

    /**
     * Null until set, for example by updateKeyAfterInsert after an insert; the DAO's hasKey tests
     * exactly this.
     */
    private Long id;
    private String responseTime;
    /**
     * Stored in the NOT NULL TIME_TAKEN column, as 0 when never set.
     */
    private long timeTaken;
    private String questionId;
    private String isAnswerCorrect;
    /**
     * Written to IS_UPLOADED as 1 or 0.
     */
    private boolean uploaded;
    private String chapterId;
    private String subjectId;
    private String quizType;

    /**
     * Leaves all fields at their defaults: null objects, 0 and false.
     */
    public QuizAnswerLog() {
    }

    /**
     * Parameter order equals the column order that OfflineQATrackObjectTempDao.readEntity passes,
     * id first and quizType last; reordering here must be matched there.
     */
    public QuizAnswerLog(Long id, String responseTime, long timeTaken, String questionId, String isAnswerCorrect, boolean uploaded, String chapterId, String subjectId, String quizType) {
        this.id = id;
        this.responseTime = responseTime;
        this.timeTaken = timeTaken;
        this.questionId = questionId;
        this.isAnswerCorrect = isAnswerCorrect;
        this.uploaded = uploaded;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
        this.quizType = quizType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getIsAnswerCorrect() {
        return isAnswerCorrect;
    }

    public void setIsAnswerCorrect(String isAnswerCorrect) {
        this.isAnswerCorrect = isAnswerCorrect;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
}
