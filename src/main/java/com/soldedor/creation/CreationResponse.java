package com.soldedor.creation;

import com.google.gson.annotations.SerializedName;
import com.soldedor.sugarrecord.FeedObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" of the getCreations answer: one page of feeds and the asking student's own page
 * (name, picture, rating) under "page".
 */
public class CreationResponse {
    private List<FeedObject> feeds;
    @SerializedName("page")
    private FeedPage feedPage;

    public List<FeedObject> getFeeds() {
        return feeds == null ? new ArrayList<FeedObject>() : feeds;
    }

    public FeedPage getFeedPage() {
        return feedPage;
    }
}
