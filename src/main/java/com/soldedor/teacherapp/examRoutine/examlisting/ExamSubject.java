/*
 * A value object for one exam subject: the three values are fixed at construction.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

/**
 * One subject of an exam's routine: its name, date and time.
 */
public class ExamSubject {
    /**
     * There is no setter for type, so getType always returns the empty string here.
     */
    private String type = "";
    private final String subjectName, examDate, examTime;

    public ExamSubject(String subjectName, String examDate, String examTime) {
        this.subjectName = subjectName;
        this.examDate = examDate;
        this.examTime = examTime;
    }

    public String getType() { return type; }
    public String getSubjectName() { return subjectName; }
    public String getExamDate() { return examDate; }
    public String getExamTime() { return examTime; }
}
