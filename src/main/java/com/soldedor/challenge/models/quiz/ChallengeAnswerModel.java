/*
 * Carries one answer option from the challenge JSON, plus a local selection flag the app sets.
 * Because it is Serializable, it can be passed whole inside a Bundle or Intent.
 */
package com.soldedor.challenge.models.quiz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a challenge question. isCorrect is "y" for the right option; selected marks the
 * option the player tapped.
 */
public class ChallengeAnswerModel implements Serializable {

    @SerializedName("answerid")
    private String answerId;

    @SerializedName("answer")
    private String answer;

    @SerializedName("iscorrect")
    private String isCorrect;

    @SerializedName("hint")
    private String hint;

    @SerializedName("answeraudio")
    private String answerAudio;

    /**
     * Has no annotation, so it starts false for a parsed option. It changes only through
     * setSelected or a JSON key named selected.
     */
    private boolean selected;

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public String getHint() {
        return hint;
    }

    public String getAnswerAudio() {
        return answerAudio;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
