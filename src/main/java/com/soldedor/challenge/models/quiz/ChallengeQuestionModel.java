package com.soldedor.challenge.models.quiz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of a challenge: its kind ("tf", "mcq" or "fitb"), text, optional image and audio,
 * the correct answer of a true/false question and the options of the others.
 */
public class ChallengeQuestionModel {

    @SerializedName("quizid")
    private String quizId;

    @SerializedName("type")
    private String type;

    @SerializedName("question")
    private String question;

    @SerializedName("questionaudio")
    private String questionAudio;

    @SerializedName("image")
    private String image;

    @SerializedName("correctanswer")
    private String correctAnswer;

    @SerializedName("answer")
    private List<ChallengeAnswerModel> answers;

    public String getQuizId() {
        return quizId;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public String getImage() {
        return image;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public List<ChallengeAnswerModel> getAnswers() {
        return answers;
    }
}
