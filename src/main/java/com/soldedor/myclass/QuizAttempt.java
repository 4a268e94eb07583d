/*
 * A plain data holder for one quiz answer attempt, mapped to and from JSON by Gson through the
 * @SerializedName keys. It has no logic beyond its constructors, getters and setters.
 */
package com.soldedor.myclass;

import com.google.gson.annotations.SerializedName;

public class QuizAttempt {

    @SerializedName("time")
    private String time;
    @SerializedName("duration")
    private long duration;
    @SerializedName("questionid")
    private String questionId;
    @SerializedName("iscorrect")
    private String isCorrect;
    @SerializedName("chapterid")
    private String chapterId;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("quiztype")
    private String quizType;
    private boolean completed;
    /**
     * Boxed Long, so it can be null, for example when the no-arg constructor is used and nothing
     * sets it.
     */
    private Long attemptId;

    /**
     * The argument order differs from the field order: completed comes between isCorrect and
     * chapterId. Many of the arguments are Strings, so swapped arguments still compile.
     */
    public QuizAttempt(Long attemptId, String time, long duration, String questionId, String isCorrect, boolean completed,
                       String chapterId, String subjectId, String quizType) {
        this.attemptId = attemptId;
        this.time = time;
        this.duration = duration;
        this.questionId = questionId;
        this.isCorrect = isCorrect;
        this.completed = completed;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
        this.quizType = quizType;
    }

    /**
     * Gson can use this no-arg constructor when building instances from JSON; fields missing from
     * the JSON keep their Java defaults.
     */
    public QuizAttempt() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    /**
     * Returns the primitive completed flag, so a missing value reads as false.
     */
    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Long getAttemptId() {
        return attemptId;
    }

    public void setAttemptId(Long attemptId) {
        this.attemptId = attemptId;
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
