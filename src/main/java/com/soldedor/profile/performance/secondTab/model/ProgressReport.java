package com.soldedor.profile.performance.secondTab.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One subject of the time-spent report: its title and image, the y-axis limit, the points of the
 * time-spent graph and the time spent per activity kind.
 */
public class ProgressReport {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("axislimit")
    private String axisLimit;
    @SerializedName("datapoints")
    private List<DataPoint> dataPoints;
    @SerializedName("items")
    private List<ProgressItem> items;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAxisLimit() {
        return axisLimit;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public List<ProgressItem> getItems() {
        return items;
    }
}
