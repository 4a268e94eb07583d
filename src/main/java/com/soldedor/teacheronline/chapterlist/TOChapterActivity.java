/*
 * Lists the chapters of the subject stored in the "tempSubject" preference, fetching them from the
 * API when online and from the local DbSyncHelper store when offline; pull-to-refresh repeats the
 * load. A successful response replaces the shared chapters list and is saved locally. When the
 * screen was opened from My Class, it also triggers a second request whose per-chapter status
 * objects drive the adapter's tick and homework badges. Tapping an unlocked chapter records its
 * ids and, depending on the intent extras and topic count, opens another screen or returns the
 * chapter to the caller. Screens opened with request code 11 pass an OK result back up through
 * this screen.
 */
package com.soldedor.teacheronline.chapterlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.util.NetworkUtils;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.landing.purchase.ExpireDialogs;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.MyClassActivity;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TOChapterActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * The same list instance is handed to the adapter, so every update is made in place rather
     * than by replacing it.
     */
    ArrayList<ChapterEntity> chapters = null;
    ChapterListAdapter adapter;
    /**
     * The launching intent; onActivityResult merges the returned extras into it and hands it back
     * through setResult.
     */
    Intent parentIntent;
    /**
     * Static, so its value is shared by every instance; it holds the "textpost" extra and is null
     * when that extra is absent.
     */
    public static String textPost = "";
    private DbSyncHelper chapterStorage;

    {
        // Instance initializer, so the store exists before initialize or any load runs.
        chapterStorage = new DbSyncHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        parentIntent = getIntent();
        chapters = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must be built after chapters is created, because it keeps that list
        // reference.
        adapter = new ChapterListAdapter(this, chapters);
        adapter.setOnItemClickListener((viewIndex, view, object) -> onChapterClicked(viewIndex, view, object));
        mlistView.setAdapter(adapter);

        try {
            textPost = getIntent().getStringExtra("textpost");
        } catch (Exception ignored) {}

        reload.setOnRefreshListener(this::loadChapters);
        // Posting runs the first load on the UI thread once the layout is attached, and the
        // refresh listener reuses the same method.
        reload.post(this::loadChapters);
    }

    private void onChapterClicked(int viewIndex, View view, Object object) {
        ChapterEntity chapter = (ChapterEntity) object;
        // Stored before the lock check; loadChapters later reads "tempSubject", so a reload uses
        // the tapped chapter's subject.
        PrefsHelper.putString(getActivity(), "tempChapter", chapter.getChapterId());
        PrefsHelper.putString(getActivity(), "tempSubject", chapter.getSubjectId());

        // This is the activity's own intent, reused with setClass, so the next screen receives
        // every original extra plus the ones added below.
        Intent intent = getActivity().getIntent();
        String subscriptionType = SubscriptionHelper.getSubscriptionType(getActivity());
        // Locked when the type is lockAll, or when it is lockSome and the chapter type is "2";
        // locked taps show the expire dialog instead of navigating.
        if (subscriptionType.equalsIgnoreCase("lockAll")||
                (subscriptionType.equalsIgnoreCase("lockSome") && chapter.getChapterType().equalsIgnoreCase("2"))) {

            ExpireDialogs.showExpireDialog(getActivity(), null);
        } else {
            // Branch order matters: fromMyClass wins over isChapterPick, which wins over the
            // topic-count checks.
            if (getIntent().getBooleanExtra("fromMyClass", false)) {
                startActivity(new Intent(getActivity(), MyClassActivity.class)
                        .putExtra("chapterId", chapter.getChapterId())
                        .putExtra("chapterName", chapter.getChapterName())
                        .putExtra("subjectName", getIntent().getStringExtra("subjectName"))
                        .putExtra("subjectId", chapter.getSubjectId()));
            } else if (getIntent().getBooleanExtra("isChapterPick", false)) {
                // In pick mode the chapter goes back to the caller as the result instead of
                // opening another screen.
                Intent intent1 = new Intent();
                intent1.putExtra("chapterId", chapter.getChapterId());
                intent1.putExtra("chapterName", chapter.getChapterName());
                intent1.putExtra("subjectName", getIntent().getStringExtra("subjectName"));
                intent1.putExtra("subjectId", chapter.getSubjectId());
                setResult(RESULT_OK, intent1);
                finish();

            } else if (chapter.getTopicCount() == 0) {
                // A chapter with no topics opens the forum when the "chaptertopic" extra is empty
                // and the ask screen otherwise.
                if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("chaptertopic"))) {
                    openForum();
                } else {
                    intent.setClass(getActivity(), AskForumActivity.class);
                    intent.putExtra("topiccount", chapter.getTopicCount());
                    intent.putExtra("clear", "yes");
                    intent.putExtra("textpost", textPost);
                    intent.putExtra("suggestion", "true");
                    // Request code 11 is the one onActivityResult matches.
                    getActivity().startActivityForResult(intent, 11);
                }

            } else {
                intent.setClass(getActivity(), EclassTopicActivity.class);
                intent.putExtra("clear", "yes");
                intent.putExtra("textpost", textPost);
                intent.putExtra("suggestion", "true");
                getActivity().startActivityForResult(intent, 11);
            }
        }

    }

    private void openForum() {
        // Forwards this screen's intent, with all its extras, to ForumActivity.
        Intent intent = getIntent();
        intent.setClass(getActivity(), ForumActivity.class);
        startActivity(intent);
    }

    private void loadChapters() {
        // With no network, the stored chapters are shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            loadOfflineChapters();
            return;
        }
        reload.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).eclassHomeChapter(getStringPref("tempSubject"), null, "Y"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() != null)
                            handleChaptersResponse(response.toString());
                    }

                    @Override
                    public void onError(String error, String type, int errorCode) {
                        if (getActivity() != null) {
                            // The error view only appears when the list is empty, so an earlier
                            // list stays visible after a failed refresh.
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showErrorIfEmpty(error);
                        }
                    }

                });
    }

    private void loadOfflineChapters() {
        reload.setRefreshing(false);
        chapters.clear();
        // Loads the stored chapters for the current subject, replacing whatever the list held.
        chapters.addAll(chapterStorage.getChaptersBySubject(getStringPref("tempSubject")));
        // The notice board entry is only listed when opened from My Class
        if (chapters.size() > 0 && !getIntent().getBooleanExtra("fromMyClass",false)
                && chapters.get(0).getChapterName().toLowerCase().contains("notice board"))
            chapters.remove(0);
        adapter.notifyDataSetChanged();
        if (chapters.size() > 0) {
            error_msg.setVisibility(View.GONE);
        } else {
            error_msg.setError(getString(R.string.no_connection));
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gson parses the response into ChapterFragment.ChapterResponse, and the type is compared
     * after lowercasing, so "Success" also counts.
     */
    private void handleChaptersResponse(String responseString) {
        ChapterFragment.ChapterResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(responseString, ChapterFragment.ChapterResponse.class);
        reload.setRefreshing(false);
        if (response.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            chapters.clear();
            adapter.notifyDataSetChanged();
            chapters.addAll(response.getResponse());
            // The notice board entry is only listed when opened from My Class
            if (chapters.size() > 0 && !getIntent().getBooleanExtra("fromMyClass",false))
            if (chapters.get(0).getChapterName().toLowerCase().contains("notice board"))
                chapters.remove(0);

            // The status request runs only from My Class and only when there is at least one
            // chapter.
            if (chapters.size() > 0 && getIntent().getBooleanExtra("fromMyClass",false)){
                loadMyClassContent();
            }

            adapter.notifyDataSetChanged();
            // Saves the full response, including any notice board row removed above, which is why
            // the offline path filters it again.
            chapterStorage.saveChapters(response.getResponse());
        } else {
            chapters.clear();
            adapter.notifyDataSetChanged();
            // Type "S" is passed to the error view along with the server message.
            error_msg.setType("S");
            showErrorIfEmpty(response.getMessage());
        }
    }

    private void loadMyClassContent() {
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).myClassCheckContent( getStringPref("tempSubject"),
                        getStringPref("childclassid"), getStringPref("temsectionid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.getString("type").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                // Keyed by "chapterid", so a duplicate id keeps the last object in
                                // the array.
                                HashMap<String, JSONObject> jsonObjectHashMap = new HashMap<>(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    jsonObjectHashMap.put(obj.getString("chapterid"), obj);
                                }
                                adapter.setChapterStatusMap(jsonObjectHashMap);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            // Any parse failure is logged and leaves the adapter's current status
                            // map unchanged.
                            DownloadLogger.log("checkContentAvailable ex", ex.getMessage());
                        }
                    }

                    // Errors are ignored, so the badges simply stay as they were.
                    @Override
                    public void onError(String errorMessage, String type, int errorCode) {

                    }
                });
    }

    /**
     * Shows the message only when no chapters are listed.
     */
    private void showErrorIfEmpty(String error) {
        if (chapters.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExpireDialogs.handleActivityResult(getActivity(), requestCode, resultCode, data);

        // Only results for request code 11 with RESULT_OK are passed up, with the returned extras
        // merged into the launching intent before this screen finishes.
        if (resultCode == RESULT_OK && requestCode == 11) {
            Bundle bundle = data.getExtras();
            Parcelable obj = bundle.getParcelable("forumobj");
            bundle.putParcelable("forumobj", obj);
            parentIntent.putExtras(bundle);
            setResult(RESULT_OK, parentIntent);
            getActivity().finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which the helpers and callbacks above use as their context.
        return this;
    }

}
