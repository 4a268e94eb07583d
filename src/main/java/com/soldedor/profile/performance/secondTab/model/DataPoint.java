package com.soldedor.profile.performance.secondTab.model;

import com.google.gson.annotations.SerializedName;

/**
 * One point of the time-spent graph: x is the day or hour, y the time spent, both as text.
 */
public class DataPoint {
    @SerializedName("x")
    private String x;
    @SerializedName("y")
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
