/*
 * A mutable bean with a no-argument constructor and a setter for each field. It can be built empty
 * and filled field by field, or filled all at once with the six-argument constructor. Every value
 * except testId is a String, including the time taken.
 */
package com.soldedor.allinone.testmain;

/**
 * One answered question of a chapter test, stored in TEST_RESULT_ANSWER_LIST_OBJECT under its test id.
 */
public class TestAnswer {

    /**
     * A boxed Long that stays null after the no-argument constructor until setTestId runs.
     * Unboxing it to long while null throws a NullPointerException.
     */
    private Long testId;
    private String questionId;
    private String quizType;
    private String question;
    private String answer;
    /**
     * Kept as the text passed in; nothing here checks that it holds a number. Any arithmetic on it
     * needs parsing first.
     */
    private String timeTakenPerQuestion;

    public TestAnswer() {
    }

    /**
     * Arguments are taken in the order testId, questionId, quizType, question, answer,
     * timeTakenPerQuestion. The five Strings can be swapped without a compile error.
     */
    public TestAnswer(Long testId, String questionId, String quizType, String question, String answer, String timeTakenPerQuestion) {
        this.testId = testId;
        this.questionId = questionId;
        this.quizType = quizType;
        this.question = question;
        this.answer = answer;
        this.timeTakenPerQuestion = timeTakenPerQuestion;
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTimeTakenPerQuestion() {
        return timeTakenPerQuestion;
    }

    public void setTimeTakenPerQuestion(String timeTakenPerQuestion) {
        this.timeTakenPerQuestion = timeTakenPerQuestion;
    }
}
