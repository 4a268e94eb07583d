package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.SerializedName;

/**
 * A category's score out of its total, shown as a progress bar.
 */
public class CategoryStat {
    @SerializedName("category")
    private String category;
    @SerializedName("score")
    private int score;
    @SerializedName("total")
    private int total;

    public String getCategory() {
        return category;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    /** The score as a percentage of the total; 0 when the total is 0. */
    public double getPercentage() {
        return total == 0 ? 0 : score * 100.0 / total;
    }
}
