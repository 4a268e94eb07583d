/*
 * Gson model for one question. Each field is filled from the JSON key named in its SerializedName,
 * and the getters return the strings as parsed, so a field is null when its key is absent. The
 * fragment renders question and answer as HTML, speaks plainquestion and plainanswer, and compares
 * hasaudio with "y" after trimming and lowercasing.
 */
package com.soldedor.eclass.questionandanswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionItem {

    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    @Expose
    @SerializedName("questionid")
    private String questionId;

    @Expose
    @SerializedName("question")
    private String question;

    @Expose
    @SerializedName("answer")
    private String answer;

    @Expose
    @SerializedName("questionaudio")
    private String questionAudio;

    @Expose
    @SerializedName("iscorrectaudio")
    private String correctAudio;

    @Expose
    @SerializedName("isincorrectaudio")
    private String incorrectAudio;

    /**
     * Read as a flag: the fragment shows its speaker icons and speaks only when this trims to "y"
     * in any letter case.
     */
    @Expose
    @SerializedName("hasaudio")
    private String hasAudio;

    /**
     * Plain-text form used for speech, while answer holds the HTML.
     */
    @Expose
    @SerializedName("plainanswer")
    private String plainAnswer;

    @Expose
    @SerializedName("plainquestion")
    private String plainQuestion;

    public String getHasAudio() {
        return hasAudio;
    }

    public String getPlainAnswer() {
        return plainAnswer;
    }

    public String getPlainQuestion() {
        return plainQuestion;
    }

    public String getQuestion() {
        return question;
    }
    public String getAnswer() {
        return answer;
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public String getCorrectAudio() {
        return correctAudio;
    }

    public String getIncorrectAudio() {
        return incorrectAudio;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getQuestionId() {
        return questionId;
    }

}
