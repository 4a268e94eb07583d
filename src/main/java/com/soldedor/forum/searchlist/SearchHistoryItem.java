package com.soldedor.forum.searchlist;

import com.google.gson.annotations.SerializedName;

/**
 * One past forum search of the user, as the search history list shows it.
 */
public class SearchHistoryItem {

    @SerializedName("searchkey")
    private String searchKey;

    @SerializedName("postdate")
    private String postDate;

    public String getSearchKey() {
        return searchKey;
    }

    public String getPostDate() {
        return postDate;
    }
}
