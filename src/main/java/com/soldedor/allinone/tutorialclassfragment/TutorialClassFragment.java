/*
 * Shows a chapter's videos in a RecyclerView through LiveClassAdapter. With no network it reads
 * them from DbSyncHelper; otherwise it calls the getVideoList API and stores the raw response in
 * preferences under getCacheKey. The adapter is built over two lists: videoItems holds the videos,
 * and listItems holds ForumPost rows, with a "video" row appended whenever videos exist. A static
 * TextToSpeech engine is created in onStart and shut down in onStop, and the scroll listener stops
 * speech when the row at lastPosition scrolls out of view. Errors are drawn in the ErrorView only
 * while listItems is empty.
 */
package com.soldedor.allinone.tutorialclassfragment;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.forum.ForumPost;
import com.soldedor.liveclass.LiveClassAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TutorialClassFragment extends BaseFragment {

    private String refreshSuffix = "";
    /**
     * Static, so it is shared by all instances; the scroll listener compares it with the visible
     * range to decide whether to stop speech.
     */
    public static int lastPosition;
    public static long lastVideoTime;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Both lists are given to the adapter in initialize, so the code changes them in place and
     * then notifies the adapter instead of assigning new lists.
     */
    private ArrayList<VideoItem> videoItems = null;
    private LiveClassAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String errorText = "Please try again";
    private String errorType = "";

    private ArrayList<ForumPost> listItems = null;


    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // getArguments() returns null when no arguments were set, and this call would then throw.
        String chapterId = getArguments().getString("Chapterid");
        videoItems = new ArrayList<>();
        listItems = new ArrayList<>();


        layoutManager = new LinearLayoutManager(getHostActivity());
        mlistView.setLayoutManager(layoutManager);
        adapter = new LiveClassAdapter(getHostActivity(), videoItems, listItems);
        mlistView.setAdapter(adapter);


        // Swipe-to-refresh runs the same API fetch as the first online load.
        reload.setOnRefreshListener(this::refreshVideos);

        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            // Offline path: loads the saved videos for this chapter from the local database.
            List<VideoItem> offlineVideos = new DbSyncHelper().getVideos("", "", chapterId);
            DownloadLogger.log("offline vid ::", "CHAPTER ID: " + chapterId+" COUNT: "+offlineVideos.size());
            error_msg.setVisibility(View.GONE);
            videoItems.clear();
            videoItems.addAll(offlineVideos);
            // This runs after the offline videos are added, so the "video" row appears only when
            // at least one video was found.
            addVideoItem();
            // With no saved video, listItems stays empty, so showError does display the
            // no-connection message.
            if (videoItems.isEmpty()) {
                errorText = getString(R.string.no_connection);
                errorType = "N";
                error_msg.setType("N");
                error_msg.setInterNeededMsg("Once you download Tutorial Classes you can learn offline.");
                showError(errorText);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            reload.setRefreshing(true);
            fetchVideoList();
        }

        mlistView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Exceptions here are swallowed; for example, a null tts ends the block quietly
                // and scrolling carries on.
                try {
                    // stop speech once the speaking item leaves the visible range
                    if (layoutManager.findFirstVisibleItemPosition() > lastPosition || layoutManager.findLastVisibleItemPosition() < lastPosition) {
                        tts.stop();
                        // Clears the speaking flag on every row but refreshes only the rows whose
                        // flag was set.
                        for (int i = 0; i < listItems.size(); i++) {
                            if (listItems.get(i).isSpeaking()) {
                                listItems.get(i).setSpeaking(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // canScrollVertically(1) returning false means the list is scrolled to its bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        // An empty listItems makes get(-1) throw, and the catch below absorbs it,
                        // so nothing is loaded in that case.
                        if (listItems.get(listItems.size() - 1).getType().equals("load") || listItems.size() <= 1) {
                        } else {
                            loadNextPage();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    private void refreshVideos() {
        refreshSuffix = " ";
        fetchVideoList();
    }

    private void loadNextPage() {

    }

    /**
     * On success it parses the list, drops a trailing "load" row and stops the spinner. On error
     * it stops the spinner, shows the message and records the error text and code.
     */
    private void fetchVideoList() {
        reload.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .getVideoList(getArguments().getString("Chapterid"),
                                "App"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // getHostActivity() is null once the fragment is detached, and the
                        // response is then ignored so that no view is touched.
                        if (getHostActivity() != null) {
                            parseVideoList(response.toString());
                            removeLoadingItem();
                            reload.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorCode, int networkCode) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(errorCode);
                            showError(errorMessage);
                            errorText = errorMessage;
                            errorType = errorCode;
                        }
                    }
                });
    }


    /**
     * Builds a separate preference key for each selection, user, subject and chapter. With tempSel
     * "A", userId "7", Subjectid "3" and Chapterid "12", the key is
     * "AgetVideoList-studentid-7-subject-3--Chapterid12".
     */
    public String getCacheKey() {
        String key = getStringPreference("tempSel") + "getVideoList" +
                "-studentid-" + getStringPreference("userId") +
                "-subject-" + getArguments().getString("Subjectid") +
                "--Chapterid" + getArguments().getString("Chapterid");
        return key;
    }

    /**
     * parse and refresh api response
     */
    private void parseVideoList(String response) {
        // The raw response is stored before its status is checked, so a failure response is cached
        // as well.
        setStringPreference(getCacheKey(), response);
        VideoListActivity.VideoListResponse videoListResponse = AppController.fromActivity(getHostActivity()).getGson().fromJson(response, VideoListActivity.VideoListResponse.class);
        if (videoListResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            videoItems.clear();
            resetItems();
            adapter.notifyDataSetChanged();
            videoItems.addAll(videoListResponse.getData());
            adapter.notifyDataSetChanged();
            addVideoItem();
        } else {
            // listItems is not cleared on this path, so the error appears only if no row is
            // already showing.
            videoItems.clear();
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(videoListResponse.getMessage());

        }
    }

    /**
     * Does not check for an existing "video" row; resetItems clears listItems before calling it.
     */
    private void addVideoItem() {
        if (!videoItems.isEmpty()) {
            listItems.add(new ForumPost("video"));
        }
    }

    /**
     * reset list items, keeping the video entry
     */
    private void resetItems() {
        listItems.clear();
        addVideoItem();
    }


    public void removeLoadingItem() {
        if (listItems.size() > 0 && listItems.get(listItems.size() - 1).getType().equals("load")) {
            listItems.remove(listItems.size() - 1);
            // After the removal, the list size equals the removed index. For example, with 5 rows,
            // index 4 is removed and position 4 is notified.
            adapter.notifyItemRemoved(listItems.size());
        }
    }

    /**
     * Keeps rows that are already visible on screen when an error arrives instead of covering
     * them.
     */
    private void showError(String s) {
        if (listItems.isEmpty()) {
            error_msg.setError(s);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so every instance shares one engine. onStart() creates it, and onStop() stops and
     * shuts it down.
     */
    public static TextToSpeech tts;

    private static String pendingQuery = "";
    private static long lastRefreshTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial_videos;
    }

    /**
     * If tts.stop or shutdown throws, for example on a null engine, the catch also skips
     * stopPlaying.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            tts.stop();
            tts.shutdown();
            stopPlaying();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new engine is made on every start; onInit applies the device's default locale unless
        // initialization reported ERROR.
        tts = new TextToSpeech(getHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.getDefault());
                }
            }
        });
    }

    /**
     * Clears every speaking flag and redraws only the rows that changed, so no row stays marked as
     * speaking after speech stops.
     */
    private void stopPlaying() {
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).isSpeaking()) {
                listItems.get(i).setSpeaking(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

}
