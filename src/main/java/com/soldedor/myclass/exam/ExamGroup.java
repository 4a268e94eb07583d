/*
 * Holds one question group of an exam as plain text fields with getters and setters and no checks.
 * Every value is a String, counts and times included. ExamGroupAdapter parses totalQuestions and
 * marksPerQuestion as doubles, and its row button passes groupId and examId on to
 * ExamHallActivity.
 */
package com.soldedor.myclass.exam;

public class ExamGroup {

    private String groupId;
    private String groupName;
    private String title;
    /**
     * Has a setter below but no getter, so nothing in this class reads it back.
     */
    private String description;
    /**
     * Must parse as a double, such as 2 or 0.5, because the adapter multiplies it by
     * totalQuestions when it binds the row.
     */
    private String marksPerQuestion;

    private String totalQuestions;
    private String timeMinutes;
    private String examId;


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMarksPerQuestion() {
        return marksPerQuestion;
    }

    public void setMarksPerQuestion(String marksPerQuestion) {
        this.marksPerQuestion = marksPerQuestion;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public String getTimeMinutes() {
        return timeMinutes;
    }

    public void setTimeMinutes(String timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }
}
