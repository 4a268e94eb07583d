/*
 * Describes one scheduled exam for a subject within a named terminal: its dates as display text,
 * an examId and a numeric status. ExamRoutineAdapter uses terminalName for headers, examId to open
 * the exam and status to choose the row's button.
 */
package com.soldedor.myclass.exam;

public class ExamRoutine {

    /**
     * Status codes 1 to 4 are public and static but not final. The adapter acts only on
     * statusFinished and statusAvailable, and hides its button for any other value.
     */
    public static int statusUpcoming = 1;
    public static int statusFinished = 2;
    public static int statusOngoing = 3;
    public static int statusAvailable = 4;

    private String terminalName;
    private String subjectName;
    private String startDate;
    private String endDate;
    private String remarks;
    private String examId;
    /**
     * Has only a setter, as remarks does, so nothing here reads it back.
     */
    private long timestamp;
    private int status;

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
