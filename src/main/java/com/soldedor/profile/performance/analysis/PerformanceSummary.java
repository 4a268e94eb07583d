package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the performance screen: a subject (or the overall summary) with its whole-number
 * percentage, its progress items and its category stats.
 */
public class PerformanceSummary {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("progressitems")
    private List<ProgressItem> progressItems;
    @SerializedName("categorystats")
    private List<CategoryStat> categoryStats;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPercentage() {
        return percentage;
    }

    public List<ProgressItem> getProgressItems() {
        return progressItems;
    }

    public List<CategoryStat> getCategoryStats() {
        return categoryStats;
    }
}
