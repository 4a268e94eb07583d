/*
 * Takes a typed keyword, sends it with a class id to the search endpoint, and shows each hit as
 * one text line; tapping a line opens ChapterTabActivity for that hit's subject. results holds the
 * parsed hits and labels holds their display strings, built in the same order, so a list position
 * indexes both. Every update clears and refills the two lists together and then notifies the
 * adapter. An empty keyword or a request error is shown in the error_msg view instead of a list.
 */
package com.soldedor.eclasslanding.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Home search screen, opened from the landing search box with the extra "classid": searches the
 * class's lessons (getSearch) and opens the chapter list of the subject a result belongs to, where
 * the subscription locks apply.
 */
public class HomeSearchActivity extends BaseActivity {

    /**
     * Parsed hits, index-aligned with labels; the click handler looks up tapped positions here.
     */
    private final List<SearchItem> results = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void initialize() {
        initToolbar("Search", null, true);
        final EditText keyword = findViewById(R.id.search_keyword);
        ListView list = findViewById(R.id.searchList);
        // The adapter is backed by labels itself, so refilling labels in place and calling
        // notifyDataSetChanged is enough to redraw the list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(results.get(position)));
        // Trimming means a keyword made only of spaces counts as empty and is rejected in search.
        findViewById(R.id.search_go).setOnClickListener(v -> search(keyword.getText().toString().trim()));
    }

    private void search(String keyword) {
        final TextView message = findViewById(R.id.error_msg);
        if (keyword.isEmpty()) {
            message.setText("Please enter a word to search.");
            message.setVisibility(View.VISIBLE);
            return;
        }
        // Prefers the caller's classid extra and falls back to the stored childclassid preference
        // when the extra is missing.
        String classId = getIntent().getStringExtra("classid") != null ? getIntent().getStringExtra("classid") : getStringPref("childclassid");
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getSearch("all", classId, keyword))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The hits sit under the response key; if that key is absent, getResults
                        // returns null, which the check below turns into an empty list.
                        SearchResult result = AppController.fromActivity(getActivity()).getGson().fromJson(response, SearchResult.class);
                        results.clear();
                        labels.clear();
                        if (result.getResults() != null)
                            results.addAll(result.getResults());
                        // Label format: searchValue "atom", subject "Physics" and chapter "Matter"
                        // give "atom (Physics, Matter)".
                        for (SearchItem item : results)
                            labels.add(item.getSearchValue() + " (" + item.getSubjectName() + ", " + item.getChapterName() + ")");
                        adapter.notifyDataSetChanged();
                        // Hides any earlier message once a response parses, even when it held no
                        // hits.
                        message.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error, String type, int code) {
                        // Clearing on error removes old hits, so a stale row cannot be tapped
                        // under the error text.
                        results.clear();
                        labels.clear();
                        adapter.notifyDataSetChanged();
                        message.setText(error);
                        message.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Uses the class id carried by the hit rather than the one the search was sent with, and
     * passes chapterid as an empty string.
     */
    private void open(SearchItem item) {
        startActivity(new Intent(this, ChapterTabActivity.class)
                .putExtra("classid", item.getClassId())
                .putExtra("Subjectid", item.getSubjectId())
                .putExtra("chapterid", "")
                .putExtra("subjectname", item.getSubjectName())
                .putExtra("title", "Select a Chapter"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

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
