package com.soldedor.forum.detail.model;

/**
 * An answer to a forum question, kept offline in FORUM_DETAIL_OBJECT under the question id.
 */
public class Answer {

    private String questionId;
    private String answerVideoLink;

    public Answer() {
    }

    public Answer(String questionId, String answerVideoLink) {
        this.questionId = questionId;
        this.answerVideoLink = answerVideoLink;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerVideoLink() {
        return answerVideoLink;
    }

    public void setAnswerVideoLink(String answerVideoLink) {
        this.answerVideoLink = answerVideoLink;
    }
}
