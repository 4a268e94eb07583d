package com.soldedor.challenge.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a rank list: the player's rank in the list, image, name, class, school and level.
 */
public class RankPlayerModel {
    @SerializedName("rank")
    private int rank;
    @SerializedName("image")
    private String image;
    @SerializedName("studentname")
    private String idPlayer;
    @SerializedName("classname")
    private String playerClass;
    @SerializedName("schoolname")
    private String group;
    @SerializedName("level")
    private String playerLevel;

    public int getRank() {
        return rank;
    }

    public String getImage() {
        return image;
    }

    public String getIdPlayer() {
        return idPlayer;
    }

    public String getPlayerClass() {
        return playerClass;
    }

    public String getGroup() {
        return group;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }
}
