package com.soldedor.profile.performance.secondTab.model;

import com.google.gson.annotations.SerializedName;

/**
 * One activity's time spent in a progress report; type picks its icon (QE, KR, HH, LT, T, PE).
 */
public class ProgressItem {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("timespent")
    private String timeSpent;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeSpent() {
        return timeSpent;
    }
}
