/*
 * An immutable value holder: the constructor sets all six fields and only getters follow, so a row
 * cannot change after it is built.
 */
package com.soldedor.allinone.testexamfragment;

/**
 * One row of the test list: when a stored test was taken and how its answers scored.
 */
public class TestResultItem {
    private String date;
    private String time;
    private int totalQuestions;
    private int correctAnswers;
    private int wrongAnswers;
    /**
     * A primitive long, so every row carries an id; unlike a boxed Long it has no null "unset"
     * state.
     */
    private long testId;

    /**
     * The counts are not checked against each other. For example, totals of 10, 6 and 3 are stored
     * as given, even though correct plus wrong is not 10.
     */
    public TestResultItem(String date, String time, int totalQuestions, int correctAnswers, int wrongAnswers, long testId) {
        this.date = date;
        this.time = time;
        this.totalQuestions = totalQuestions;
        this.correctAnswers = correctAnswers;
        this.wrongAnswers = wrongAnswers;
        this.testId = testId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public long getTestId() {
        return testId;
    }
}
