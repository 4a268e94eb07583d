/*
 * Shows a two-column grid of images for the subject and chapter ids passed as intent extras.
 * initialize wires up the grid, the adapter and pull-to-refresh, then calls loadImages, which
 * requests the list through RetrofitRequestHandler. The images list is shared with
 * ImageListAdapter: onSuccess clears and refills it, and notifyDataSetChanged follows each change.
 * Each response item contributes either the src value cut out of an <img> tag or the raw question
 * string. Failures appear in the ErrorView, and the refresh spinner stops on both outcomes.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageListActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView errorView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ImageListAdapter adapter;
    /**
     * Filled in place by loadImages and handed to the adapter in initialize.
     */
    ArrayList<String> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        this.initToolbar("Images", null, true);
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ImageListAdapter(getActivity(), images);
        mListView.setAdapter(adapter);
        // A pull runs the same method as the first load, so it repeats the whole request and
        // rebuilds the list.
        reload.setOnRefreshListener(this::loadImages);
        loadImages();
    }

    private void loadImages() {
        // Turned on for the first load as well, not only when the user pulls to refresh.
        reload.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).mLibraryImages(this.getIntent().getStringExtra("subjectid"), this.getIntent().getStringExtra("chapterid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivity() == null) return;
                        reload.setRefreshing(false);
                        boolean failed = false;
                        try {
                            JSONObject object = new JSONObject(result.toString());
                            JSONArray array = object.getJSONArray("response");
                            // The list is emptied and the adapter notified before the items are
                            // read. An empty "response" array therefore leaves an empty grid, and
                            // an exception part-way through keeps only the items added before it.
                            images.clear();
                            adapter.notifyDataSetChanged();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // Matches "y" in any letter case; any other value adds the
                                // question text unchanged.
                                if (obj.getString("isimgtag").equalsIgnoreCase("y")) {
                                    // pull the image source out of the question's <img> tag
                                    String question = obj.getString("question");
                                    // The start index is the position of the marker plus 17, the
                                    // marker's length, so the cut begins at the first character of
                                    // the src value and ends before the quote that precedes style.
                                    // For <img alt="" src="a.png" style="w"> the result is a.png.
                                    // If the closing marker is missing, indexOf returns -1,
                                    // substring throws, and the catch marks the load as failed.
                                    String image = question.substring(question.indexOf("<img alt=\"\" src=\"") + 17, question.indexOf("\" style=\""));
                                    images.add(image);
                                } else images.add(obj.getString("question"));
                            }
                        } catch (Exception ex) {
                            DownloadLogger.log("load image ex", ex.getMessage());
                            failed = true;
                        }
                        // Runs on both outcomes, so the grid shows whatever items were added.
                        adapter.notifyDataSetChanged();
                        // Shown with a message when parsing failed, hidden otherwise.
                        if (failed) errorView.setError("Unable to load images");
                        errorView.setVisibility(failed ? View.VISIBLE : View.GONE);
                    }

                    // The message and type go to the ErrorView; the list keeps its earlier
                    // contents.
                    @Override
                    public void onError(String string, String type, int status) {
                        if (getActivity() == null) return;
                        reload.setRefreshing(false);
                        errorView.setType(type);
                        errorView.setError(string);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
