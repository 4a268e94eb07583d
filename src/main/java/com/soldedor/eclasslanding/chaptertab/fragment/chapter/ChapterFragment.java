/*
 * Shows the chapters of one subject, taken from the host activity's intent, in a swipe-to-refresh
 * list. A tapped row opens either a nested chapter tab or the content screen. On start it builds
 * the adapter, then loads chapters from the local store when the offline helper has marked the
 * request as already loaded. Otherwise it loads them from the network and saves the fresh list
 * back to the store. Two side requests feed the same adapter: content-availability statuses for
 * ticks and homework labels, and live-class data for LIVE/ONLINE labels. The chapters list is
 * shared with the adapter by reference, so each change to it is followed by notifyDataSetChanged.
 * onResume may start an update check that rebuilds all of this.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.landing.purchase.ExpireDialogs;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.myclass.LessonPerformanceActivity;
import com.soldedor.myclass.OfflineCommentSync;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineLoadHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.SubjectItem;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class ChapterFragment extends BaseFragment {

    /**
     * Kept as a field because the delayed showcase step in showChapters asks it for the first
     * visible row.
     */
    private LinearLayoutManager layoutManager;
    private ChapterAdapter adapter;
    /**
     * Filled in initialize from the extras "Subjectid", "Chapterid" and "subjectname". An absent
     * extra leaves null, and chapterId is still sent to the API and joined into the cache key as
     * "null".
     */
    private String subjectId, chapterId, subjectName;

    @BindView(R.id.chapllist)
    RecyclerView chapllist;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.tvResumeLearning)
    TextView tvResumeLearning;
    @BindView(R.id.error_msg)
    ErrorView errview;

    /**
     * This is the same list object the adapter renders. showChapters clears and refills it and
     * never replaces it.
     */
    private ArrayList<ChapterEntity> chapters = new ArrayList<>();

    /**
     * Read for the offline path and for the error fallback, and rewritten after each successful
     * fetch.
     */
    private DbSyncHelper chapterStore;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }


    @Override
    public void initialize() {

        // Must exist before the posted load runs, because that load reads chapters from it.
        chapterStore = new DbSyncHelper();

        subjectId = getHostActivity().getIntent().getStringExtra("Subjectid");
        chapterId = getHostActivity().getIntent().getStringExtra("Chapterid");
        subjectName = getHostActivity().getIntent().getStringExtra("subjectname");

        // The adapter must exist before the posted load and checkContentAvailability run, since
        // both write into it.
        setupAdapter();

        // The first load runs on a later pass of the main thread and may use stored chapters. A
        // pull-to-refresh always goes to the network.
        reload.post(this::loadChaptersCached);
        reload.setOnRefreshListener(this::refreshChapters);

        search_btn.setText("Search on " + subjectName);
        // Search is hidden under the same ready-and-offline condition the adapter uses to switch
        // to local icons.
        if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(getHostActivity())) {
            search_btn.setVisibility(View.GONE);
        }

        checkContentAvailability();
    }

    private void loadChaptersCached() {
        fetchChapters(false);
    }

    private void refreshChapters() {
        fetchChapters(true);
    }

    /**
     * Requests per-chapter status objects for the subject, the child class and the section stored
     * in preferences. On a "success" type, each object in "response" is keyed by its "chapterid",
     * and a repeated id keeps the last object. The new map replaces the adapter's whole map, so
     * chapters missing from it lose their ticks. Request errors are ignored and parse failures are
     * only logged.
     */
    private void checkContentAvailability() {
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .myClassCheckContent(subjectId, getStringPreference("childclassid"), getStringPreference("temsectionid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        try {
                            JSONObject mainObj = new JSONObject(jsonObject.toString());
                            if (mainObj.getString("type").equalsIgnoreCase("success")) {
                                JSONArray array = mainObj.getJSONArray("response");
                                HashMap<String, JSONObject> objectsMap = new HashMap<String, JSONObject>(array.length());
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    objectsMap.put(object.getString("chapterid"), object);
                                }
                                adapter.setChapterStatuses(objectsMap);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex2) {
                            DownloadLogger.log("checkContentAvailable ex", ex2.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int errorCode) {

                    }
                });
    }

    /**
     * Does nothing when the app is ready. Offline, it parses the stored my-class response for the
     * organisation id. Online, it queries the live-class endpoint for the child class. An empty
     * stored response or a request error leaves the adapter's live data unchanged.
     */
    private void fetchLiveClasses() {
        if (AppController.getInstance().ready) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            String jsResponse = OfflineCommentSync.getMyClassOrg(getHostActivity(), getStringPreference("orgId"));
            if (!TextUtils.isEmpty(jsResponse)) {
                parseLiveClasses(jsResponse, true);
            }
        } else {
            new RetrofitRequestHandler().attachActivity(getHostActivity())
                    .setJsonCall(AppController.fromActivity(getHostActivity())
                            .getPrimaryApiService1()
                            .checkLiveClass(getStringPreference("childclassid")))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            parseLiveClasses(jsonObject.toString(), false);
                        }

                        @Override
                        public void onError(String s, String s1, int i) {

                        }
                    });
        }
    }

    /**
     * Expects response.subject as an array of subject objects and response.subject_sessions as an
     * object. Each key of subject_sessions becomes a tag and its string value becomes an
     * attachment. For example, {"12_L":"345"} makes chapter 345 of subject 12 show LIVE. A missing
     * field in any subject object aborts the whole parse and leaves the adapter as it was.
     */
    private void parseLiveClasses(String jsResponse, boolean saveToStore) {
        try {
            JSONObject mainObj = new JSONObject(jsResponse);
            JSONArray response = mainObj.getJSONObject("response").getJSONArray("subject");
            ArrayList<SubjectItem> subjects = new ArrayList<>();
            ClassInfo classInfo = new ClassInfo();
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                SubjectItem item = new SubjectItem();
                item.setClassId(obj.getString("classid"));
                item.setSubjectId(obj.getString("subjectid"));
                item.setSubjectName(obj.getString("subjectname"));
                item.setStatus(obj.getString("status"));
                item.setPriority(obj.getString("priority"));
                item.setIcon(obj.getString("icon"));
                subjects.add(item);
            }
            classInfo.setSubjects(subjects);
            JSONObject jObj = mainObj.getJSONObject("response").getJSONObject("subject_sessions");
            Iterator itr = jObj.keys();
            while (itr.hasNext()) {
                String subjectId = (String) itr.next();
                classInfo.getTags().add(subjectId);
                try {
                    // If reading the value throws, the tag is still kept, but without an
                    // attachment.
                    classInfo.getAttachments().add(jObj.getString(subjectId));
                } catch (JSONException ex) {
                    //do nothing
                }
            }
            // The adapter redraws every row with the new labels.
            adapter.setLiveClassData(classInfo);
        } catch (Exception ex) {
            DownloadLogger.log("liveClassTask res ex", ex.getMessage());
        }
    }

    /**
     * Builds a fresh adapter over the same chapters list, so the subscription type is read again.
     * Live data comes from the "liveObj" parcelable extra when present, and otherwise from
     * fetchLiveClasses, which reaches whichever adapter the field holds when its reply arrives. A
     * rebuilt adapter starts with no statuses, so callers that rebuild also need
     * checkContentAvailability.
     */
    private void setupAdapter() {
        adapter = new ChapterAdapter(getHostActivity(), chapters);
        if (getHostActivity().getIntent().getParcelableExtra("liveObj") != null) {
            adapter.setLiveClassData((ClassInfo) getHostActivity().getIntent().getParcelableExtra("liveObj"));
        } else {
            fetchLiveClasses();
        }
        adapter.setItemClickListener((i, view1, data) -> onChapterClick(i, view1, data));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses a two-column grid. GridLayoutManager extends LinearLayoutManager, so
            // the field type and findFirstVisibleItemPosition work for both layouts.
            layoutManager = new GridLayoutManager(getHostActivity(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }

        chapllist.setLayoutManager(layoutManager);
        chapllist.setAdapter(adapter);
        chapllist.setNestedScrollingEnabled(false);
    }

    /**
     * Chapters with child chapters open another chapter tab for that parent. Leaf chapters go
     * through the subscription lock check before opening content. A copy of the host activity's
     * intent is used, so its existing extras travel with the new one.
     */
    private void onChapterClick(int i, View view1, Object data) {
        ChapterEntity c = (ChapterEntity) data;
        Intent i2 = new Intent(getHostActivity().getIntent());
        // The value is upper-cased and trimmed, so " y " also counts as having children. The
        // nested tab receives the tapped chapter as "parentid".
        if (c.getHasChild().toUpperCase().trim().equals("Y")) {
            i2.putExtra("title", c.getChapterName());
            i2.putExtra("subjectname", subjectName);
            i2.setClass(getHostActivity(), ChapterTabActivity.class);
            i2.putExtra("Subjectid", c.getSubjectId());
            i2.putExtra("parentid", c.getChapterId());
            getHostActivity().startActivity(i2);
        } else {

            // These preferences are written before the lock check, so they change even when the
            // expire dialog opens instead of content.
            PrefsHelper.putString(getHostActivity(), "tempChapter", c.getChapterId());
            PrefsHelper.putString(getHostActivity(), "tempSubject", c.getSubjectId());

            String subType = SubscriptionHelper.getSubscriptionType(getHostActivity());
            // Locked when the subscription is "lockAll", or when it is "lockSome" and the chapter
            // type is "2". A locked chapter opens the expire dialog for that chapter.
            if (subType.equalsIgnoreCase("lockAll") ||
                    (subType.equalsIgnoreCase("lockSome") && c.getChapterType().equalsIgnoreCase("2"))) {
                ExpireDialogs.showExpireDialog(getHostActivity(), c);

            } else {
                c.setLastUpdated(System.currentTimeMillis());
                new DbSyncHelper().saveChapter(c);

                PrefsHelper.putString(getHostActivity(), "tempChapter", c.getChapterId());
                PrefsHelper.putString(getHostActivity(), "tempSubject", c.getSubjectId());


                i2.setClass(getHostActivity(), AllinOneActivity.class);
                i2.putExtra("Subjectid", c.getSubjectId());
                i2.putExtra("Chapterid", c.getChapterId());
                i2.putExtra("chaptername", c.getChapterName());
                i2.putExtra("subjectname", subjectName);
                i2.putExtra("title", c.getChapterName());
                i2.putExtra("chapcode", c.getChapterCode());
                i2.putExtra("subject", subjectName);
                i2.putExtra("classid", c.getClassId());
                startActivity(i2);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when the "should_chk_updated" preference is set, the device is online and the
        // host is a BaseActivity. The list is hidden with the spinner on while the check runs, and
        // reloadAfterUpdate rebuilds it whatever the outcome.
        if (getBooleanPreference("should_chk_updated")
                && NetworkUtils.isNetworkAvailable(getHostActivity())
                && getHostActivity() instanceof BaseActivity) {
            chapllist.setVisibility(View.GONE);
            reload.setRefreshing(true);
            ((BaseActivity) getHostActivity()).checkForUpdates(false, this::reloadAfterUpdate);
        }
    }

    /**
     * The success flag is not read. Every path rebuilds the adapter, reloads statuses and forces a
     * network fetch that bypasses the stored chapters.
     */
    private void reloadAfterUpdate(boolean isSuccess) {
        setupAdapter();
        checkContentAvailability();
        fetchChapters(true);
    }

    /**
     * isMyClass defaults to "N" and is forced to "Y" for the "SA" app type. The cache key is the
     * request URL plus the subject and chapter ids, for example "...&subID=12&chapId=null" when
     * there is no chapter extra. When forceReload is false and that key is marked loaded, stored
     * chapters are shown with no request. An empty store still falls through to the network.
     */
    private void fetchChapters(boolean forceReload) {
        errview.setVisibility(View.GONE);
        reload.setRefreshing(true);

        String isMyClass = getHostActivity().getIntent().getStringExtra("isMyClass");
        if (isMyClass == null) {
            isMyClass = "N";
        }
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            isMyClass = "Y";
        }

        Call call = AppController.getPrimaryApiFrom(getHostActivity())
                .eclassHomeChapter(subjectId, chapterId, isMyClass);

        // Read before the request so the error callback can show these chapters as a fallback.
        List<ChapterEntity> chapterList = chapterStore.getChaptersBySubject(subjectId);
        if (OfflineLoadHelper.shouldLoadOffline(getHostActivity(),
                call.request().url().toString() + "&subID=" + subjectId + "&chapId=" + chapterId)
                && !forceReload) {
            if (chapterList.size() > 0) {
                showChapters(chapterList);
                return;
            }
        }

        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(call)
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        OfflineLoadHelper.markUrlLoaded(getHostActivity(),
                                call.request().url().toString() + "&subID=" + subjectId + "&chapId=" + chapterId);
                        reload.setRefreshing(false);
                        // The reply can arrive after the host is gone. Parsing, storing and
                        // showing are then skipped, although the cache key has already been
                        // marked.
                        if (getHostActivity() != null) {
                            ChapterResponse response = AppController.fromActivity(getHostActivity())
                                    .getGson()
                                    .fromJson(jsonObject, ChapterResponse.class);
                            // Old rows for this subject and chapter are deleted before saving, so
                            // chapters the server dropped do not stay in the store.
                            chapterStore.deleteChapters(subjectId, chapterId);
                            chapterStore.saveChapters(response.getResponse());
                            showChapters(response.getResponse());
                        }
                    }

                    @Override
                    public void onError(String message, String workerMsg, int errorcode) {
                        reload.setRefreshing(false);
                        showChapters(chapterList);
                        if (chapters.isEmpty()) {
                            errview.setVisibility(View.VISIBLE);
                            errview.setError(message);
                            errview.setType(workerMsg);
                        }
                    }
                });
    }


    /**
     * Gson target for the chapter endpoint. Its getResponse supplies the list that is stored and
     * shown.
     */
    public static class ChapterResponse extends HelpResponse<ChapterEntity> {

    }

    /**
     * Returns the third chapter's id when there are more than two chapters, and the first
     * chapter's id otherwise. For example, 2 chapters give index 0 and 5 chapters give index 2. An
     * empty list gives null.
     */
    public String getDefaultChapterId() {
        if (chapters == null || chapters.isEmpty())
            return null;
        if (chapters.size() > 2) {
            return chapters.get(2).getChapterId();
        }
        return chapters.get(0).getChapterId();
    }

    /**
     * Only the first row is checked for a notice board title, in either of the two spellings. It
     * is dropped unless isMyClass resolves to "Y". On any exception, including a null response,
     * the list shows what it holds, and the error view when that is nothing.
     */
    private void showChapters(List<ChapterEntity> response) {
        try {
            chapters.clear();
            // Notifying right after the clear keeps the adapter in step with the now-empty list if
            // addAll then throws, as it does for a null response.
            adapter.notifyDataSetChanged();
            chapters.addAll(response);
            if (chapters.size() > 0) {
                String isMyClass = getHostActivity().getIntent().getStringExtra("isMyClass");
                if (isMyClass == null) {
                    isMyClass = "N";
                }
                if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
                    isMyClass = "Y";
                }
                if ((chapters.get(0).getChapterName().toLowerCase().contains("notice board")
                        || chapters.get(0).getChapterName().contains("सुचना पाटी"))
                        && !isMyClass.equalsIgnoreCase("Y")) {
                    chapters.remove(0);
                }
            }
            adapter.notifyDataSetChanged();

            // After 3000 ms, if the host is a ChapterTabActivity with no showcase yet, the
            // showcase is anchored on the view of the first visible row. That view can be null
            // when no row is laid out.
            chapllist.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getHostActivity() instanceof ChapterTabActivity
                            && ((ChapterTabActivity) getHostActivity()).showCaseView == null) {
                        ((ChapterTabActivity) getHostActivity())
                                .showCase(layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()));
                    }
                }
            }, 3000);

            updateResumeLearningText();
            errview.setVisibility(View.GONE);
            reload.setRefreshing(false);
            chapllist.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            DownloadLogger.log("showChapters ex", ex.getMessage());
            adapter.notifyDataSetChanged();
            reload.setRefreshing(false);
            chapllist.setVisibility(View.VISIBLE);
            if (chapters.isEmpty()) {
                errview.setVisibility(View.VISIBLE);
                errview.setError(getString(R.string.try_again));
            }
        }
    }

    /**
     * Skipped when the app is ready or is the "SA" type. Status 0 gives "Resume Learning" and
     * status 2 gives "Start Learning". Any other value leaves the label as it was.
     */
    private void updateResumeLearningText() {
        if (AppController.getInstance().ready || AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            return;
        }
        int status = ResumeLearningHelper.showResumeCard(getHostActivity(), subjectId);
        if (status == 0) {
            tvResumeLearning.setText("Resume Learning");
        } else if (status == 2) {
            tvResumeLearning.setText("Start Learning");
        }
    }

    @OnClick(R.id.imgPerformance)
    public void performance() {
        LessonPerformanceActivity.launch(getHostActivity(), subjectId, null);
    }

    @OnClick(R.id.search_btn)
    public void search() {
        // "classid" and "Subjectid" are read straight from the host intent rather than from the
        // fields set in initialize.
        Intent i = new Intent(getHostActivity(), HomeSearchActivity.class);
        i.putExtra("title", subjectName);
        i.putExtra("classid", getHostActivity().getIntent().getStringExtra("classid"));
        i.putExtra("subjectid", getHostActivity().getIntent().getStringExtra("Subjectid"));
        startActivity(i);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results that reach this fragment to the expire dialog flow, which onChapterClick
        // opens for locked chapters.
        ExpireDialogs.handleActivityResult(getHostActivity(), requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter;
    }
}
