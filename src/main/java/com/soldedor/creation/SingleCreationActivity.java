/*
 * Shows one creation in a CreationAdapter list. getposts is called with the isparent pref, the
 * "id" extra and null for the other filters, and only the first returned feed is added. A status
 * that is not a success, an empty feed list or a failed request shows the message in the error
 * view instead. The adapter's Edit finds no fragment here, so result 2 comes to this activity,
 * which swaps in the saved post.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * One creation, opened from a notification by its id (extra "id"), shown as a feed row.
 */
public class SingleCreationActivity extends BaseActivity {

    /**
     * Shared with the adapter; it holds the one fetched post.
     */
    ArrayList<FeedObject> items = new ArrayList<>();
    CreationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_creation;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Creation", null, true);
        final ErrorView errorView = findViewById(R.id.error_msg);
        RecyclerView list = findViewById(R.id.creation_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreationAdapter(this, items);
        list.setAdapter(adapter);
        new RetrofitRequestHandler().attachActivity(this).showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getposts(getBooleanPref("isparent"), null, null, null, null, getIntent().getStringExtra("id")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        CreationActivity.CreationResult result = AppController.fromActivity(getActivity()).getGson().fromJson(json, CreationActivity.CreationResult.class);
                        // getFeeds gives an empty list when "feeds" is missing, so such an answer
                        // lands in the error branch instead of failing on get(0).
                        if (result.getStatus().toLowerCase().equals("success") && !result.getData().getFeeds().isEmpty()) {
                            items.add(result.getData().getFeeds().get(0));
                            adapter.notifyDataSetChanged();
                        } else {
                            errorView.setError(result.getMessage());
                            errorView.setVisibility(android.view.View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode, int statusCode) {
                        errorView.setError(message);
                        errorView.setVisibility(android.view.View.VISIBLE);
                    }
                });
    }

    /** The post saved by Edit (result 2) takes the shown one's place, as in the feed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The edited post is read back from the local FeedObject records by its mycreationsid,
            // which arrives as the "updateid" extra, and it replaces slot 0.
            items.set(0, FeedObject.find(FeedObject.class, "mycreationsid = ?", data.getStringExtra("updateid")).get(0));
            adapter.notifyDataSetChanged();
        }
    }
}
