/*
 * Searches and pages through videos from getTeacherOnline, showing them in a RecyclerView through
 * VideoListAdapter. The videos list, the keyword and the next cursor are shared across calls.
 * search() resets the cursor and reloads, and reaching the list's end appends a "load" placeholder
 * and fetches with the current cursor. Each reply removes that placeholder, then either replaces
 * the list (first page) or extends it, and stores the new cursor. The loading flag stops scroll
 * events from starting a second request while one is pending.
 */
package com.soldedor.teacheronline;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * The teacher-online videos of a chapter ("chapterid", "Subjectid"; the kind, "TTO" or "QATO",
 * is in the "teacheronlinetype" pref), searched by the typed keyword. getTeacherOnline answers a
 * page at a time ("nextpage"); VideoListAdapter shows them, a loading row while the next page
 * comes, and plays one on tap.
 */
public class TeacheOnlineSearchActivity extends BaseActivity {

    private EditText searchBox;
    private ErrorView errorView;
    private final ArrayList<VideoItem> videos = new ArrayList<>();
    private VideoListAdapter adapter;
    /**
     * Starts empty, so the first load asks for all videos of the chapter.
     */
    private String keyword = "";
    /**
     * An empty value means the next request is a first page; after a reply it means no further
     * page, which stops scroll paging.
     */
    private String next = "";
    /**
     * True from the moment a request is sent until onSuccess or onError runs.
     */
    private boolean loading = false;

    /**
     * Gson target for the getTeacherOnline reply: type, message, the videos in response and the
     * next page's cursor.
     */
    public static class TeacherOnlineResponse extends HelpResponse<VideoItem> {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_online_search;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        searchBox = findViewById(R.id.et_search);
        errorView = findViewById(R.id.error_msg);
        RecyclerView listView = findViewById(R.id.mlistView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter(videos);
        adapter.setActivity(this);
        listView.setAdapter(adapter);
        findViewById(R.id.iv_search).setOnClickListener(v -> search());
        // Only the keyboard's search action triggers a search and is consumed; other actions
        // return false so the default handling still runs.
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the bottom, the next page loads while the server gave a cursor for it; the
                // loading row goes in after this layout pass.
                if (!recyclerView.canScrollVertically(1) && !loading && !next.isEmpty()) {
                    // Set before posting so further onScrolled calls in the same gesture do not
                    // queue duplicate placeholders and requests.
                    loading = true;
                    recyclerView.post(() -> {
                        // removeLoadingRow takes the last item off when its getItemId is "load",
                        // which is how this placeholder is found again.
                        videos.add(new VideoItem(null, null, null, null, null, null, null, null, 0, "load", null, null, null, null, null, null));
                        adapter.notifyItemInserted(videos.size() - 1);
                        loadVideos();
                    });
                }
            }
        });
        // The initial load uses an empty keyword and an empty cursor, so it is a first page.
        loadVideos();
    }

    private void search() {
        // Clearing the cursor makes loadVideos treat this as a first page, so the reply replaces
        // the old results instead of appending.
        keyword = getInputText(searchBox);
        next = "";
        loadVideos();
    }

    private void loadVideos() {
        loading = true;
        // Captured now because the reply overwrites next; after search() next is "" so firstPage
        // is true and the reply clears the list before adding.
        final boolean firstPage = next.isEmpty();
        // "For" is named nowhere else; "App" (as the tutorial video list sends) is its plainest
        // reading.
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getTeacherOnline("App",
                        PrefsHelper.getString(this, "teacheronlinetype", ""), keyword, next,
                        getIntent().getStringExtra("Subjectid"), getIntent().getStringExtra("chapterid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        loading = false;
                        // Removed before clear or addAll so the placeholder does not end up in the
                        // middle of the appended page.
                        removeLoadingRow();
                        TeacherOnlineResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(result, TeacherOnlineResponse.class);
                        if (firstPage) {
                            videos.clear();
                        }
                        if (response.getResponse() != null) {
                            videos.addAll(response.getResponse());
                        }
                        // A null cursor is stored as "" so the scroll listener's isEmpty check
                        // ends paging.
                        next = response.getNextPage() == null ? "" : response.getNextPage();
                        adapter.notifyDataSetChanged();
                        // The message shows only when there is nothing to list; once videos exist
                        // it is hidden.
                        if (videos.isEmpty()) {
                            errorView.setType("S");
                            errorView.setError(response.getMessage());
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            errorView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        loading = false;
                        removeLoadingRow();
                        // Clearing the cursor stops scroll paging after a failure, and the next
                        // loadVideos call then counts as a first page.
                        next = "";
                        if (firstPage) {
                            videos.clear();
                        }
                        adapter.notifyDataSetChanged();
                        // A failed later page keeps the videos already shown and shows no message;
                        // the error appears only when the list is empty.
                        if (videos.isEmpty()) {
                            errorView.setType(type);
                            errorView.setError(message);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void removeLoadingRow() {
        // Only the last item is checked because the scroll listener always appends the placeholder
        // at the end.
        if (!videos.isEmpty() && "load".equals(videos.get(videos.size() - 1).getItemId())) {
            videos.remove(videos.size() - 1);
        }
    }
}
