/*
 * Holds one true/false question as Gson maps it from JSON, with each field tied to a lowercase
 * wire key by @SerializedName. Renaming a Java field therefore leaves the mapping intact, but
 * changing a key string breaks it. The class implements Serializable, so an instance can be
 * written with Java serialization.
 */
package com.soldedor.eclass.truefalse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TFObject implements Serializable {

    @SerializedName("questionid")
    private String questionId;

    @SerializedName("chapterid")
    private String chapterId;

    @SerializedName("groupno")
    private String groupNo;

    @SerializedName("question")
    private String question;

    @SerializedName("questionaudio")
    private String questionAudio;

    @SerializedName("image")
    private String image;

    /**
     * Starts as null. When the JSON has no answer key, Gson leaves it null, and setAnswer can
     * overwrite it afterwards.
     */
    @SerializedName("answer")
    private String answer = null;

    @SerializedName("reason")
    private String reason;

    /**
     * The wire key is iscorrectaudio while the field is correctAudio; only the key string has to
     * match the JSON.
     */
    @SerializedName("iscorrectaudio")
    private String correctAudio;

    @SerializedName("isincorrectaudio")
    private String incorrectAudio;


    /**
     * Gson can build instances through this no-arg constructor, so field initializers such as the
     * one on answer run.
     */
    public TFObject() {
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public void setQuestionAudio(String questionAudio) {
        this.questionAudio = questionAudio;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    /**
     * Image and reason have setters but no getters here. Gson still fills them from JSON by field
     * reflection.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getCorrectAudio() {
        return correctAudio;
    }

    public void setCorrectAudio(String correctAudio) {
        this.correctAudio = correctAudio;
    }

    public String getIncorrectAudio() {
        return incorrectAudio;
    }

    public void setIncorrectAudio(String incorrectAudio) {
        this.incorrectAudio = incorrectAudio;
    }
}
