/*
 * Plain data holder for one reward level, filled either by Gson or through the full constructor,
 * with a setter for every field.
 */
package com.soldedor.pointnreward;

import com.google.gson.annotations.SerializedName;

public class LevelModel {

    @SerializedName("levelname")
    private String levelName;
    @SerializedName("levelid")
    private String levelId;
    @SerializedName("levelicon")
    private String levelIcon;
    /**
     * Held as a double, unlike MedalModel, which keeps its points as text.
     */
    @SerializedName("levelpoint")
    private double levelPoint;

    /**
     * Has no SerializedName, so Gson maps it from a JSON key spelled exactly "description".
     */
    private String description;

    public LevelModel(String levelName, String levelId, String levelIcon, double levelPoint, String description) {
        this.levelName = levelName;
        this.levelId = levelId;
        this.levelIcon = levelIcon;
        this.levelPoint = levelPoint;
        this.description = description;
    }

    /**
     * The empty constructor leaves the strings null and levelPoint at 0 until they are set.
     */
    public LevelModel() {
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public double getLevelPoint() {
        return levelPoint;
    }

    public String getDescription() {
        return description;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLevelPoint(double levelPoint) {
        this.levelPoint = levelPoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
