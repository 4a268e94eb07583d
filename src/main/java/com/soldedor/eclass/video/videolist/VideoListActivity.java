/*
 * Tutorial video screen. initialize finds the views, hands the videos list to a VideoListAdapter
 * and calls loadVideos, which the swipe gesture also calls. Each load shows the refresh spinner
 * and requests getVideoList for the chapter. A reply replaces the list contents and hides the
 * error view, while an error keeps the current rows and shows the error view.
 */
package com.soldedor.eclass.video.videolist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * The tutorial videos of the chapter given as the "chapterid" extra. With the "isPicker" extra a
 * tap offers to select the video for the caller (VideoListAdapter), otherwise it plays it.
 */
public class VideoListActivity extends BaseActivity {

    private RecyclerView mListView;
    private ErrorView errorView;
    private SwipeRefreshLayout reload;

    /**
     * Final and shared with the adapter from initialize; each load clears and refills it rather
     * than assigning a new list.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();
    private VideoListAdapter adapter;

    /**
     * Gson target for the chapter video list reply: status, message and the videos in data.
     */
    public static class VideoListResponse extends HelpResponse<VideoItem> {
    }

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
        initToolbar("Tutorial Videos", null, true);
        mListView = findViewById(R.id.mlistView);
        errorView = findViewById(R.id.error_msg);
        reload = findViewById(R.id.reload);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter(videos);
        adapter.setActivity(this);
        mListView.setAdapter(adapter);
        // A pull to refresh repeats the full load and replaces the rows on success.
        reload.setOnRefreshListener(this::loadVideos);
        loadVideos();
    }

    private void loadVideos() {
        // Set here as well as by the swipe gesture, so the spinner also shows on the first load;
        // both callbacks turn it off first.
        reload.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getVideoList(getIntent().getStringExtra("chapterid"), "App"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        reload.setRefreshing(false);
                        VideoListResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(result, VideoListResponse.class);
                        videos.clear();
                        videos.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        // A success after an earlier failure hides the stale error.
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        reload.setRefreshing(false);
                        // On error the earlier videos stay in the list; only the error view
                        // changes, taking its type and message from the callback.
                        errorView.setType(type);
                        errorView.setError(message);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
