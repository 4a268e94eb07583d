package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.SerializedName;

/**
 * One activity's score in a performance summary; type picks its icon (QEC, QES, QA, PE).
 */
public class ProgressItem {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("score")
    private String score;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }
}
