package com.soldedor.eclasslanding.chaptertab.model;

import com.google.gson.annotations.SerializedName;

/**
 * A model exam question set and its answers, both as HTML.
 */
public class MockupQuestionData {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
