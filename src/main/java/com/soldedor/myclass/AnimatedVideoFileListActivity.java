/*
 * Shows a pull-to-refresh list of animated videos for the subject and chapter named in the
 * launching intent. initialize sets up the RecyclerView with a VideoFileAdapter built on
 * videoList, links the swipe gesture to loadVideos and calls it once. loadVideos sends the
 * request, and its callback either refills videoList and hides the error view, or shows the
 * returned error message and type. videoList is only cleared and refilled, never replaced, and the
 * adapter is notified after each change.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.soldedor.download.chapter.ChapterResponse;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class AnimatedVideoFileListActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mListView;

    @BindView(R.id.error_msg)
    ErrorView errorView;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    VideoFileAdapter adapter;
    /**
     * This is the list given to the adapter; loadVideos clears it and adds the rows from each
     * successful response.
     */
    ArrayList<ChapterResponse> videoList = new ArrayList<>();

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

        initToolbar("Animated Videos", null, true);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoFileAdapter(getActivity(), videoList);
        mListView.setAdapter(adapter);

        // A swipe runs the same request again, so a refresh fully replaces what is shown.
        reload.setOnRefreshListener(this::loadVideos);
        loadVideos();
    }

    private void loadVideos() {

        // The spinner is turned on here and turned off in both onSuccess and onError.
        reload.setRefreshing(true);
        // The "subjectid" and "chapterid" intent extras are passed as they are; an extra that is
        // missing arrives as null.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .mLibraryAnimatedVideos(
                                getIntent().getStringExtra("subjectid"),
                                getIntent().getStringExtra("chapterid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject o) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            // The TypeToken keeps the generic ChapterResponse element type, so
                            // getData yields typed chapters instead of raw maps.
                            HelpResponse<ChapterResponse> response = AppController.fromActivity(getActivity()).getGson().fromJson(o, new TypeToken<HelpResponse<ChapterResponse>>() {}.getType());
                            // The list is emptied and the adapter notified before new rows are
                            // added, so old entries never stay alongside new ones.
                            videoList.clear();
                            adapter.notifyDataSetChanged();
                            videoList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            errorView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            errorView.setType(type);
                            errorView.setError(message);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
