package com.soldedor.eclasslanding.search;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home search screen, opened from the landing search box with the extra "classid".
 */
public class HomeSearchActivity extends AppCompatActivity {

    /**
     * Gson target for one page of dictionary words: the items are under "response".
     */
    public static class SearchResult {
        @SerializedName("response")
        private List<SearchItem> results;

        public List<SearchItem> getResults() {
            return results;
        }
    }
}
