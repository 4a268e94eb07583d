/*
 * Gson-mapped monthly ranking response: the month id, the current user's own entry under key my,
 * and the ranked players under key list. Any key missing from the JSON leaves its field null.
 */
package com.soldedor.challenge.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListResponseModel {
    @SerializedName("monthid")
    private String monthId;
    @SerializedName("my")
    private RankPlayerModel myRank;
    @SerializedName("list")
    private List<RankPlayerModel> players;

    public String getMonthId() {
        return monthId;
    }

    public RankPlayerModel getMyRank() {
        return myRank;
    }

    public List<RankPlayerModel> getPlayers() {
        return players;
    }
}
