/*
 * Carries one challenge history record as parsed by Gson, which writes the private fields directly
 * by reflection using the keys in the annotations. The class has no setters, so the getters return
 * exactly what the JSON held. Every value, including score and date, is kept as a String, leaving
 * any number or date parsing to the caller. A key absent from the JSON leaves its field null.
 */
package com.soldedor.challenge.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the challenge history: the challenge, its state, both players and the result.
 * Gson maps each field from the lowercase JSON key named in its annotation.
 */
public class ChallengeHistoryModel {
    /**
     * The JSON keys are lowercase run-together words. A Java field can be renamed freely, but
     * changing an annotation's key breaks parsing of that field.
     */
    @SerializedName("challengemasterid")
    private String challengeMasterId;
    @SerializedName("status")
    private String status;
    @SerializedName("requeststatus")
    private String requestStatus;
    @SerializedName("winnerid")
    private String winnerId;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("studentimage")
    private String studentImage;
    @SerializedName("opponentname")
    private String opponentName;
    @SerializedName("opponentimage")
    private String opponentImage;
    @SerializedName("score")
    private String score;
    @SerializedName("date")
    private String date;
    @SerializedName("cetakid")
    private String cetakId;

    public String getChallengeMasterId() {
        return challengeMasterId;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public String getOpponentImage() {
        return opponentImage;
    }

    public String getScore() {
        return score;
    }

    public String getDate() {
        return date;
    }

    public String getCetakId() {
        return cetakId;
    }
}
