/*
 * Plain data holder for one medal, filled by Gson or by the full constructor. Every field, points
 * included, is kept as a String.
 */
package com.soldedor.pointnreward;

import com.google.gson.annotations.SerializedName;

public class MedalModel {

    @SerializedName("medalid")
    private String medalId;
    /**
     * Points stay as text here, so any numeric use needs its own parse and its own handling of bad
     * input.
     */
    @SerializedName("points")
    private String points;
    @SerializedName("medalname")
    private String medalName;
    @SerializedName("medalicon")
    private String medalIcon;

    public MedalModel(String medalId, String points, String medalName, String medalIcon) {
        this.medalId = medalId;
        this.points = points;
        this.medalName = medalName;
        this.medalIcon = medalIcon;
    }

    /**
     * Leaves all four fields null until set.
     */
    public MedalModel() {
    }

    public String getPoints() {
        return points;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getMedalId() {
        return medalId;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }
}
