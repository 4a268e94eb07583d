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
}
