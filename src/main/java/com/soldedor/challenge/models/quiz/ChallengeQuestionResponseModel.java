/*
 * Gson-mapped wrapper whose only content is the list of challenge questions under the JSON key
 * question.
 */
package com.soldedor.challenge.models.quiz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeQuestionResponseModel {
    @SerializedName("question")
    private List<ChallengeQuestionModel> questions;

    public List<ChallengeQuestionModel> getQuestions() {
        return questions;
    }
}
