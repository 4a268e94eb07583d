/*
 * Shows a learner's home screen: a grid of subjects for the selected child and class, a header
 * with the child's avatar and name, points and coin counts, a notification badge, and a live-class
 * indicator that is polled while the screen is resumed. Subjects come from a local file or
 * database first and are then refreshed by a setup sync. Live-class data comes from an API call
 * and is cached per org for offline use. initialize wires the grid and listeners once. onResume
 * refreshes the child, badge, coins and live state, and onPause stops the polling. The items list
 * is shared with the adapter, and liveData is shared with the adapter, the host menu and the
 * subject picker.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.base.BaseFragment;
import com.soldedor.challenge.activities.ChallengeListActivity;
import com.soldedor.challenge.activities.RankingActivity;
import com.soldedor.creation.CreationDialog;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.SelectSubActivity;
import com.soldedor.eclasslanding.landingfragments.adapter.CoursesAdapter;
import com.soldedor.eclasslanding.landingfragments.model.LandingItem;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.myclass.MyClassActivity;
import com.soldedor.myclass.OfflineCommentSync;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.pointnreward.LevelModel;
import com.soldedor.pointnreward.MedalModel;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.pointnreward.ShopCategoryActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.SubjectItem;
import com.soldedor.tables.TableNameListener;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FileUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursesFragment extends BaseFragment {
    @BindView(R.id.user_select)
    public RelativeLayout user_select;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.holderResumeLearning)
    View holderResumeLearning;
    @BindView(R.id.holderBelow)
    View holderBelow;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_img)
    ImageView main_img;
    @BindView(R.id.dfill)
    ImageView dfill;
    @BindView(R.id.imgShop)
    ImageView imgShop;
    @BindView(R.id.searchHolder)
    View searchHolder;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv_new_listings)
    RecyclerView mlistView;
    @BindView(R.id.progress_icon)
    View progress_icon;
    @BindView(R.id.search_btn)
    View search_btn;
    @BindView(R.id.holderChallenge)
    View holderChallenge;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Set in initialize; when true, the header buttons are hidden and the subject grid is filled
     * from the live-class response rather than from the setup sync.
     */
    public boolean isLandingTab;
    public boolean fromMyClass;
    private me.toptas.fancyshowcase.FancyShowCaseQueue showcase;
    /**
     * Backing list owned jointly with the adapter, so it is always cleared and refilled in place;
     * replacing the reference would detach it from the grid.
     */
    private ArrayList<LandingItem> items = new ArrayList<>();
    private CoursesAdapter adapter;
    /**
     * Compared in refreshChild against the stored temp class id to decide whether the subject list
     * must be reloaded.
     */
    public String classId = "";
    public String className = "";
    @BindView(R.id.tvNotiCount)
    TextView tvNotiCount;
    @BindView(R.id.liveIndicator)
    InsLoadingView liveIndicator;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.tvLevelName) TextView tvLevelName;
    @BindView(R.id.tvPoints) TextView tvPoints;
    @BindView(R.id.tvSilverCoin) TextView tvSilverCoin;
    @BindView(R.id.tvGoldCoin) TextView tvGoldCoin;
    @BindView(R.id.tvBronzeCoin) TextView tvBronzeCoin;
    @BindView(R.id.tvResumeBelow) TextView tvResumeBelow;
    @BindView(R.id.holderLevel) View holderLevel;
    @BindView(R.id.holderCoins) View holderCoins;
    @BindView(R.id.holderLiveClass) View holderLiveClass;
    @BindView(R.id.holderTvMyClass) View holderTvMyClass;
    /**
     * Remembers the last image value loaded, so loadChildImage calls Glide only when the stored
     * image preference changes; the first call loads unless the preference happens to equal this
     * starting text.
     */
    private String lastChildImage = "this value will load for first time also";
    private DbSyncHelper subjectRepository;
    int spanCount = 2;
    GridLayoutManager layoutManager;
    private boolean resumeChecked;
    /**
     * Filled by handleLiveClassResponse and handed to the adapter filter, the host's menu and the
     * subject picker, so all three see the same object.
     */
    public ClassInfo liveData = new ClassInfo();
    /**
     * Carries only liveRefreshTask; every scheduling path removes pending copies before posting a
     * new one.
     */
    private Handler handler = new Handler();
    /**
     * Becomes true after the first successful online live-class check and is never reset here.
     */
    public boolean liveLoaded;
    /**
     * Runs one live-class check and then re-posts itself 10 s later, so the check repeats until
     * something removes it from the handler: onPause, startLiveRefresh, or a live-class
     * response with no subjects.
     */
    private Runnable liveRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadLiveClasses();
            handler.postDelayed(liveRefreshTask, 10000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courses;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        classId = "";
    }

    @Override
    public void initialize() {
        // The class and name come from preferences that other screens update when the child or
        // class changes.
        classId = getStringPreference("childtempclassid");
        className = getStringPreference("childtempclassName");
        if (getHostActivity() instanceof LandingTabActivity) {
            isLandingTab = ((LandingTabActivity) getHostActivity()).isSeniorClass;
        } else
            isLandingTab = LandingTabActivity.isSeniorLevel(className);
        subjectRepository = new DbSyncHelper();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 2;
        } else spanCount = 4;
        // Grid width depends on orientation: in portrait the span count is 2, so type-2 items sit
        // two per row and all others fill a row; in landscape it is 4, so type-2 items sit four
        // per row and the others two per row.
        layoutManager = new GridLayoutManager(getHostActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 2 take a single column, all others two
                if (adapter.getItemViewType(position) == 2) {
                    return 1;
                }
                return 2;
            }
        });
        mlistView.setLayoutManager(layoutManager);
        // Scrolling is left to the surrounding NestedScrollView, which also drives the resume hint
        // in showBelowHolder.
        mlistView.setNestedScrollingEnabled(false);
        adapter = new CoursesAdapter(this, items);
        mlistView.setAdapter(adapter);
        // The spinner's start and end offsets mix units: 50 dp converted to pixels, plus 64 raw
        // pixels for the end; at a density of 2 that is 100 px to 164 px.
        reload.setProgressViewOffset(true, AppUtils.dpToPx(getHostActivity(), 50), AppUtils.dpToPx(getHostActivity(), 50) + 64);
        reload.setOnRefreshListener(this::onReloadRefresh);
        user_select.setOnClickListener(this::onUserSelectClick);
        holderLevel.setOnClickListener(this::onRankingClick);
        // Senior-class layout: drops the shop, search, challenge and progress buttons, shrinks the
        // notification container to a 40 dp square and pins the remaining circle buttons to the
        // right edge.
        if (isLandingTab) {
            imgShop.setVisibility(View.GONE);
            search_btn.setVisibility(View.GONE);
            holderChallenge.setVisibility(View.GONE);
            progress_icon.setVisibility(View.GONE);
            View holderNoti = getView().findViewById(R.id.notification_container);
            holderNoti.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.dpToPx(getHostActivity(), 40), AppUtils.dpToPx(getHostActivity(), 40)));
            View holderCircleBtns = getView().findViewById(R.id.holderCircleBtns);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holderCircleBtns.setLayoutParams(params);
        }
        {
            // The "SA" app type hides the shop and the app bar and switches the search area to
            // gray backgrounds; this applies after the landing-tab changes and can combine with
            // them.
            if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
                imgShop.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                searchHolder.setBackgroundResource(R.color.gray);
                search_btn.setBackgroundResource(R.color.bg_gray_1);
                holderChallenge.setBackgroundResource(R.color.bg_gray_1);
            }
        }
    }

    /**
     * A pull-to-refresh reload: landing-tab or "SA" screens only recheck live classes, while
     * others force a subject sync and restart live polling.
     */
    private void onReloadRefresh() {
        if (isLandingTab || AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            loadLiveClasses();
        } else {
            loadSubjects(true);
            // Live polling restarts only when the childorg preference has at least two characters
            // and orgId is not that one fixed value.
            if (getStringPreference("childorg").length() >= 2 && !getStringPreference("orgId").equals("10000002")) {
                startLiveRefresh();
            }
        }

        if (getHostActivity() instanceof LandingTabActivity) {
            // The flag is stored before checkForUpdates runs; the callback ignores its result.
            setBooleanPreference("should_chk_updated", Boolean.valueOf(true));
            ((BaseActivity) getHostActivity()).checkForUpdates(false, aBoolean -> {

            });
        }
    }

    private void onUserSelectClick(View view) {
        // Parents with the "My Children" mode open the child picker with request code 23, and an
        // OK result recreates the host activity in onActivityResult.
        if (getStringPreference("multichild").equalsIgnoreCase("My Children")) {
            startActivityForResult(new Intent(getHostActivity(), CreationDialog.class), 23);
        } else {
            showShowcase(true);
        }
    }

    private void onRankingClick(View view) {
        // Only the tab host can open ranking, and only when ensureSchoolInfo returns true.
        if (getHostActivity() instanceof LandingTabActivity) {
            if (LandingTabActivity.ensureSchoolInfo((LandingTabActivity) getHostActivity()))
                startActivity(new Intent(getHostActivity(), RankingActivity.class));
        }
    }

    private void loadLiveClasses() {
        // With the app controller's ready flag set, no live check is made at all, cached or
        // online.
        if (AppController.getInstance().ready) return;
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            // Offline, the last response saved for this org is replayed with cache=true so it is
            // not written back, and the spinner is stopped because no request will end it.
            String res = OfflineCommentSync.getMyClassOrg(getHostActivity(), getStringPreference("orgId"));
            if (!TextUtils.isEmpty(res)) {
                handleLiveClassResponse(res, true);
            }
            reload.setRefreshing(false);
            return;
        }
        // The online check is keyed by the childclassid preference, not the childtempclassid one
        // used for subjects.
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.fromActivity(getHostActivity()).getPrimaryApiService1().checkLiveClass(getStringPreference("childclassid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject res) {
                        handleLiveClassResponse(res.toString(), false);
                        liveLoaded = true;
                    }

                    @Override
                    public void onError(String s, String message, int code) {
                        // One retry chain at most, and none once paused: onResume checks again.
                        handler.removeCallbacks(liveRefreshTask);
                        if (isResumed()) handler.postDelayed(liveRefreshTask, 10 * 1000);
                    }
                });
    }

    /**
     * Any JSON error in the block below is logged and skips the rest of that block, so liveData
     * keeps whatever subjects an earlier check set, and the checks after the block use those.
     */
    private void handleLiveClassResponse(String res, boolean cache) {
        try {
            JSONObject response = new JSONObject(res);
            JSONArray subjects = response.getJSONObject("response").getJSONArray("subject");
            ArrayList<SubjectItem> subs = new ArrayList<>();
            for (int i = 0; i < subjects.length(); i++) {
                JSONObject data = subjects.getJSONObject(i);
                SubjectItem item = new SubjectItem();
                // Each field is read with getString, so a subject missing any of these six keys
                // throws and aborts the whole parse.
                item.setClassId(data.getString("classid"));
                item.setSubjectId(data.getString("subjectid"));
                item.setSubjectName(data.getString("subjectname"));
                item.setStatus(data.getString("status"));
                item.setPriority(data.getString("priority"));
                item.setIcon(data.getString("icon"));
                subs.add(item);
            }
            liveData.setSubjects(subs);
            // On landing-tab and "SA" screens the live subjects are the subject grid itself.
            if (isLandingTab || AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA"))
                showSubjects(subs);
            // Each key of "subject_sessions" becomes a tag, and its value becomes an attachment at
            // the same position, replacing those of the last check. If a value can't be read as a
            // string, its tag is still added without a matching attachment.
            liveData.getTags().clear();
            liveData.getAttachments().clear();
            JSONObject subjectSession = response.getJSONObject("response").getJSONObject("subject_sessions");
            Iterator<String> it = subjectSession.keys();

            while (it.hasNext()) {
                String key = it.next();
                liveData.getTags().add(key);
                try {
                    liveData.getAttachments().add(subjectSession.getString(key));
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }
            adapter.setLiveFilter(liveData);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            DownloadLogger.log("liveClassTask res ex", e.getMessage());
        }
        // A non-empty subject list marks isMyClass, updates the header indicator on regular
        // screens and caches the response with false; an empty one caches it with true and stops
        // the 10 s polling.
        if (liveData.getSubjects().size() > 0) {
            setBooleanPreference("isMyClass", true);
            if (!isLandingTab && !AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA"))
                updateLiveIndicator();
            if (!cache)
                OfflineCommentSync.updateMyClassOrg(getHostActivity(), getStringPreference("orgId"), res.toString(), false);
        } else {
            if (!cache)
                OfflineCommentSync.updateMyClassOrg(getHostActivity(), getStringPreference("orgId"), res.toString(), true);
            handler.removeCallbacks(liveRefreshTask);
        }
        // The host menu is refreshed on every call, including after a failed parse.
        if (getHostActivity() instanceof LandingTabActivity)
            ((LandingTabActivity) getHostActivity()).updateMyClassMenu(liveData);
    }

    /**
     * Only the first tag the key iterator returned decides the icon; a tag containing L, U or P is
     * checked before V and E, so a tag "LV" shows the online-class icon.
     */
    private void updateLiveIndicator() {
        if (liveData.getTags().size() == 0) {
            // With no tags, the idle icon and unclicked status are shown.
            liveIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_present));
            liveIndicator.setStatus(InsLoadingView.Status.UNCLICKED);
        } else if (liveData.getTags().get(0).contains("L") || liveData.getTags().get(0).contains("U") || liveData.getTags().get(0).contains("P")) {
            liveIndicator.setImageDrawable(getResources().getDrawable(R.drawable.online_class));
            liveIndicator.setStatus(InsLoadingView.Status.LOADING);
        } else if (liveData.getTags().get(0).contains("V")) {
            liveIndicator.setImageDrawable(getResources().getDrawable(R.drawable.liveclass));
            liveIndicator.setStatus(InsLoadingView.Status.LOADING);
        } else if (liveData.getTags().get(0).contains("E")) {
            holderLiveClass.setVisibility(View.GONE);
        }
        holderTvMyClass.setVisibility(View.VISIBLE);
        holderLiveClass.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.holderTvMyClass, R.id.liveIndicator, R.id.holderLiveProgress})
    void onLiveClass() {
        // Request code 437 routes the picked chapter back through onActivityResult to
        // navigateToClass.
        startActivityForResult(new Intent(getHostActivity(), SelectSubActivity.class)
                .putExtra("isChapterPick", true)
                .putExtra("fromMyClass", true)
                .putExtra("liveObj", liveData)
                .putExtra("subList", liveData.getSubjects()), 437);
    }

    /**
     * Called from onResume and by other code; the isAdded guard keeps it from touching views or
     * preferences of a detached fragment.
     */
    public void refreshChild() {
        if(!isAdded()) return;
        String classidTemp = classId;
        classId = getStringPreference("childtempclassid");
        className = getStringPreference("childtempclassName");
        tv_name.setText(getStringPreference("childname") + " (" + className + ")");

        // A reload happens when the class changed or, on regular screens, when no subjects are
        // shown yet; landing-tab screens get theirs from the live-class response instead.
        if (!classidTemp.equals(classId) || (items.isEmpty() && !isLandingTab)) {
            // Posting onto the refresh layout defers the load until the current frame has been
            // handled.
            reload.post(this::reloadSubjects);
        }

        // The dfill overlay appears only in the "My Children" mode.
        if (getStringPreference("multichild").equalsIgnoreCase("My Children"))
            dfill.setVisibility(View.VISIBLE);
        else dfill.setVisibility(View.GONE);
    }

    private void reloadSubjects() {
        loadSubjects(false);
    }

    private void loadChildImage() {
        String cImg = getStringPreference("childimage");
        // The comparison ignores case, so an image value that differs only in letter case is not
        // reloaded.
        if (!lastChildImage.equalsIgnoreCase(cImg)) {
            Glide.with(getHostActivity())
                    .load(getStringPreference("childimage"))
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.default_user))
                    .into(main_img);
            lastChildImage = cImg;
        }
    }

    @OnClick(R.id.main_img)
    void onImgClick() {
        // When ensureAddressUpdated returns true nothing opens; the notification, shop, progress
        // and search handlers below follow the same rule.
        if (LandingTabActivity.ensureAddressUpdated(getHostActivity())) return;
        startActivity(new Intent(getHostActivity(), ProfileActivity.class));
    }

    @OnClick(R.id.notification_container)
    void notification_container() {
        if (LandingTabActivity.ensureAddressUpdated(getHostActivity())) return;
        startActivity(new Intent(getHostActivity(), NotificationActivity.class));
    }

    @OnClick(R.id.imgShop)
    void shopClick() {
        if (LandingTabActivity.ensureAddressUpdated(getHostActivity())) return;
        startActivity(new Intent(getHostActivity(), ShopCategoryActivity.class));
    }

    @OnClick(R.id.progress_icon)
    void progress_icon() {
        if (LandingTabActivity.ensureAddressUpdated(getHostActivity())) return;
        startActivity(new Intent(getHostActivity(), ProgressActivity.class));
    }

    @OnClick(R.id.search_btn)
    void onSearch() {
        if (LandingTabActivity.ensureAddressUpdated(getHostActivity())) return;
        Intent i = new Intent(getHostActivity(), HomeSearchActivity.class);
        // Search is scoped to the class currently shown.
        i.putExtra("classid", classId);
        startActivity(i);
    }

    @OnClick(R.id.holderBelow)
    void onBelow() {
        // Posted so the collapse and scroll run after pending layout; the app bar must collapse
        // first for fullScroll to reach the resume card at the bottom.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                appBarLayout.setExpanded(false);
                holderBelow.setVisibility(View.GONE);
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    /**
     * Shows the "Resume/Start Learning" hint with a bobbing motion and hides it once the resume
     * card is visible enough.
     */
    private void showBelowHolder() {
        holderBelow.clearAnimation();
        animateBelowHolder(holderBelow, 8.0f, true);
        holderBelow.setVisibility(View.VISIBLE);
        // hide the hint once the resume card has scrolled into view
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocalVisibleRect overwrites this rect with the visible part of the resume
                // card; for example, with a 48 px tall hint, the hint hides once 48 px of the card
                // are on screen.
                Rect nestedScrollBounds = new Rect();
                nestedScrollView.getHitRect(nestedScrollBounds);
                if (holderResumeLearning.getLocalVisibleRect(nestedScrollBounds)) {
                    if (nestedScrollBounds.height() >= holderBelow.getHeight()) {
                        holderBelow.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Each 200 ms move ends by starting the opposite one, so an 8 px offset bobs down then up and
     * keeps going; with animate false nothing moves.
     */
    private void animateBelowHolder(View view, float offset, boolean animate) {
        if (animate) {
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            view.animate()
                    .translationYBy(offset)
                    .setDuration(200)
                    .setInterpolator(decelerateInterpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animateBelowHolder(view, -offset, true);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isNepali preference is reset to "n" every time this screen resumes.
        setStringPreference("isNepali", "n");
        refreshChild();
        try {
            // A missing or non-numeric count throws and hides the badge, as does a count of zero
            // or less.
            int notiCount = Integer.parseInt(getStringPreference("notificationCount"));
            if (notiCount > 0) {
                tvNotiCount.setText(String.valueOf(notiCount));
                tvNotiCount.setVisibility(View.VISIBLE);
            } else
                tvNotiCount.setVisibility(View.GONE);
        } catch (Exception e) {
            tvNotiCount.setVisibility(View.GONE);
        }
        loadChildImage();
        // The showcase call waits 100 ms on a fresh handler, so it runs after the rest of
        // onResume.
        new Handler().postDelayed(this::showShowcaseOnResume, 100);
        // Skipped until updateResumeLearning has run once with items present, because it reads the
        // first item.
        if (resumeChecked && !items.isEmpty())
            updateResumeLearning();
        // For the "S" app type on regular screens, polling starts after 3 s; otherwise a single
        // live check runs now, and "SA" also hides the level badge.
        if (!isLandingTab && AppTypeHelper.getDefaultAppType().equalsIgnoreCase("S")) {
            updateCoinCounts();
            startLiveRefresh();
        } else {
            if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA"))
                holderLevel.setVisibility(View.GONE);
            else
                updateCoinCounts();
            loadLiveClasses();
        }
    }

    private void showShowcaseOnResume() {
        showShowcase(true);
        DownloadLogger.log("showcase", "show on resume");
    }

    /**
     * Removing first keeps at most one pending task, so repeated calls don't stack poll loops; the
     * first check runs after 3 s and later ones every 10 s.
     */
    private void startLiveRefresh() {
        if (AppController.getInstance().ready) return;
        handler.removeCallbacks(liveRefreshTask);
        handler.postDelayed(liveRefreshTask, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while not visible; onResume starts it again.
        handler.removeCallbacks(liveRefreshTask);
    }

    /**
     * Shows the level icon and total points, then splits the unspent points into gold, silver and
     * bronze coins by each medal's point value.
     */
    private void updateCoinCounts() {
        if (AppController.getInstance().ready) return;
        double points = PointsManager.getTotalPoints(getHostActivity());
        LevelModel lvm = PointsManager.getLevelForPoints(points);
        if (lvm != null) {
            Glide.with(getHostActivity().getApplicationContext())
                    .load(lvm.getLevelIcon())
                    .into(new DrawableImageViewTarget(imgLevel));
        } else {
            DownloadLogger.log("LEVEL point :: ", "LEVEL IS NULL FOR POINT :: " + " " + points);
        }
        // The label shows the full total truncated to a whole number, before spent points are
        // subtracted; 1250.7 shows as 1250.
        tvPoints.setText("Points: " + (long) points);

        try {
            // A missing or non-numeric points_spent value subtracts nothing.
            double spentPoints = Double.parseDouble(getStringPreference("points_spent"));
            points = points - spentPoints;
        } catch (Exception e) {
        }

        MedalModel goldMedal = null;
        MedalModel silverMedal = null;
        MedalModel bronzeMedal = null;
        List<MedalModel> rewards = subjectRepository.getRewardModels();

        // Medal id "1" is gold, "2" is silver, and any other id is taken as bronze; with several
        // others, the last one wins.
        for (MedalModel medal : rewards) {
            if (medal.getMedalId().equalsIgnoreCase("1")) {
                goldMedal = medal;
            } else if (medal.getMedalId().equalsIgnoreCase("2")) {
                silverMedal = medal;
            } else
                bronzeMedal = medal;
        }
        // Greedy split: 1150 unspent points with gold at 500, silver at 100 and bronze at 20 give
        // 2 gold (150 left), 1 silver (50 left) and 2 bronze. A missing medal or a non-numeric
        // value throws here, so no coin label changes.
        try {
            int gold = 0, silver = 0, bronze = 0;

            if (points >= Double.parseDouble(goldMedal.getPoints())) {
                gold = (int) (points / Double.parseDouble(goldMedal.getPoints()));
                points = points % Double.parseDouble(goldMedal.getPoints());
            }
            if (points >= Double.parseDouble(silverMedal.getPoints())) {
                silver = (int) (points / Double.parseDouble(silverMedal.getPoints()));
                points = points % Double.parseDouble(silverMedal.getPoints());
            }

            if (points >= Double.parseDouble(bronzeMedal.getPoints())) {
                bronze = (int) (points / Double.parseDouble(bronzeMedal.getPoints()));
                points = points % Double.parseDouble(bronzeMedal.getPoints());
            }

            tvGoldCoin.setText(String.valueOf(gold));
            tvBronzeCoin.setText(String.valueOf(bronze));
            tvSilverCoin.setText(String.valueOf(silver));
        } catch (Exception e) {
            DownloadLogger.log("calculate coin ex", e.getMessage());
        }
    }

    /**
     * Delivered on the main thread, so the view updates inside updateCoinCounts are run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PointsManager.PointsSetupEvent pointsSetupEvent) {
        updateCoinCounts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so point events posted while stopped are not
        // delivered to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subject loading: an offline file when the ready flag is set, then saved database rows, then
     * a network sync that redraws from the database when it finishes; force skips drawing the
     * saved rows before the sync.
     */
    private void loadSubjects(boolean force) {
        if (!isAdded()) return;
        reload.setRefreshing(true);
        if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(getHostActivity())) {
            // This file path is used only when the ready flag is set and there is no network; rows
            // are kept only for the current class and status "Y", and the sync is skipped.
            String data = FileUtils.readFromPath(AppController.getInstance().getUserDataPath() + "/madata/subjects.txt");
            if (!TextUtils.isEmpty(data)) {
                ArrayList<SubjectItem> subList = AppController.getInstance().getGson().fromJson(data, new com.google.gson.reflect.TypeToken<List<SubjectItem>>() {
                }.getType());
                List<SubjectItem> mySublis = new ArrayList<>();
                for (SubjectItem item : subList) {
                    if (item.getClassId().equalsIgnoreCase(classId) && item.getStatus().equalsIgnoreCase("Y"))
                        mySublis.add(item);
                }
                showSubjects(mySublis);
                return;
            }
        }
        List<SubjectItem> savedSubjects = subjectRepository.getSubjectsByClass(classId);
        // Saved rows are drawn at once so the grid isn't empty while the sync runs.
        if (!force && savedSubjects.size() > 0) {
            showSubjects(savedSubjects);
        }
        // An empty local copy always forces the sync, whatever the caller asked.
        if (savedSubjects.isEmpty()) force = true;
        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
            subjectRepository.syncSetupData(getHostActivity(), force, new TableNameListener() {
                @Override
                public void onTableAdded(String tableName) {
                    if(!isAdded()) return;
                    if (getHostActivity() != null) {
                        reload.setRefreshing(false);
                        // The list is reread after the sync, which may differ from savedSubjects.
                        List<SubjectItem> list = subjectRepository.getSubjectsByClass(classId);
                        showSubjects(list);
                    }
                }

                @Override
                public void onTableRemoved(String errorMsg) {
                    if(!isAdded()) return;
                    if (getHostActivity() != null) {
                        reload.setRefreshing(false);
                        // On sync failure the earlier saved rows are redrawn, and the error
                        // snackbar shows only when the grid stays empty.
                        if (savedSubjects.size() > 0) {
                            showSubjects(savedSubjects);
                        }
                        if (items.size() == 0)
                            SnackbarHelper.show(reload, errorMsg);
                    }
                }
            });
        } else {
            if(!isAdded()) return;
            reload.setRefreshing(false);
            // The no-connection toast shows only the first time; a preference flag suppresses it
            // afterwards.
            if (!getBooleanPreference(TeacherPrefKeys.firstTimeInternetMsgShownKey)) {
                Toast.makeText(getHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                setBooleanPreference(TeacherPrefKeys.firstTimeInternetMsgShownKey, true);
            }
        }

    }

    private void showSubjects(List<SubjectItem> list) {
        try {
            reload.setRefreshing(false);
            // Both notify calls refresh the adapter: once for the cleared list, then again after
            // refilling and sorting.
            items.clear();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                items.add(new LandingItem("subject", list.get(i)));
            }
            // A priority that isn't an integer makes the sort throw into the catch, skipping the
            // image and resume steps below.
            Collections.sort(items, (first, second) -> compareSubjects(first, second));
            adapter.notifyDataSetChanged();
            String pic = getStringPreference("childimage");

            String manTime = getStringPreference("image_time");
            // An image_time shorter than 5 characters is replaced with the current time in
            // milliseconds; it serves as the Glide signature, so the cached avatar is reused until
            // image_time changes.
            if (manTime.length() < 5) {
                setStringPreference("image_time", "" + System.currentTimeMillis());
                manTime = "" + System.currentTimeMillis();
            }

            Logger.log("pic:::" + pic);
            if (!getStringPreference("childimage").isEmpty() && !pic.equals("")) {
                // Only "male" and "female" load here, each with its own placeholder; any other
                // gender leaves the image from loadChildImage in place.
                if (getStringPreference("gender").toLowerCase().equals("male")) {
                    RequestBuilder<Drawable> requestBuilderThumbnail = Glide.with(getHostActivity()).load(pic);
                    requestBuilderThumbnail = requestBuilderThumbnail.apply(RequestOptions.signatureOf(new ObjectKey(manTime)));
                    requestBuilderThumbnail.apply(((RequestOptions) new RequestOptions().circleCrop()).placeholder(R.drawable.ic_profile_male))
                            .into(main_img);
                } else if (getStringPreference("gender").toLowerCase().equals("female")) {
                    RequestBuilder<Drawable> requestBuilderThumbnail = Glide.with(getHostActivity()).load(pic);
                    requestBuilderThumbnail = requestBuilderThumbnail.apply(RequestOptions.signatureOf(new ObjectKey(manTime)));
                    requestBuilderThumbnail.apply(((RequestOptions) new RequestOptions().circleCrop()).placeholder(R.drawable.ic_profile_female))
                            .into(main_img);
                }
            }

            // Reads items.get(0), so an empty list throws into the catch and no resume hint is
            // shown.
            updateResumeLearning();
        } catch (Exception e) {

        }
        // Runs after the try block, so it happens even when drawing the subjects failed.
        DownloadScheduler.scheduleBgMusicCheck(getHostActivity(), getStringPreference("childtempclassid"));
    }

    /**
     * Ascending by numeric priority: priorities "3" and "1" give 2, so the "1" subject comes
     * first; the subtraction assumes priorities far from int overflow.
     */
    private static int compareSubjects(LandingItem first, LandingItem second) {
        int a = Integer.parseInt(first.getSubject().getPriority());
        int b = Integer.parseInt(second.getSubject().getPriority());
        return a - b;
    }

    /**
     * The hint follows the first subject after sorting, the one with the lowest priority; status 0
     * shows "Resume Learning", 2 shows "Start Learning", and any other status shows no hint.
     */
    private void updateResumeLearning() {
        if (!AppController.getInstance().ready) {
            if (!AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
                int status = ResumeLearningHelper.showResumeCardForChapter(getHostActivity(), items.get(0).getSubject().getSubjectId(), "");
                if (status == 0) {
                    tvResumeBelow.setText("Resume Learning");
                    showBelowHolder();
                } else if (status == 2) {
                    tvResumeBelow.setText("Start Learning");
                    showBelowHolder();
                }
                // Set only on this path, so the resume check in onResume runs only after a first
                // successful check here.
                resumeChecked = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled: 2 switches class from the returned extras, 23 recreates the
        // host after the child picker, and 437 opens the chosen chapter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    classId = data.getStringExtra("classid");
                    className = data.getStringExtra("classname");
                    loadSubjects(false);
                    adapter.notifyDataSetChanged();
                    break;
                case 23:
                    getActivity().recreate();
                    break;
                case 437:
                    navigateToClass(data);
                    break;
            }
        }
    }

    @OnClick(R.id.holderChallenge)
    public void search() {
        // The challenge list opens only if ensureSchoolInfo allows it, but the walkthrough flag is
        // stored in the activity's own preferences either way.
        if (LandingTabActivity.ensureSchoolInfo((BaseActivity) getHostActivity()))
            startActivity(new Intent(getHostActivity(), ChallengeListActivity.class));
        getHostActivity().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("isWalkthroughShown", true).apply();
        showShowcase(true);
    }

    private void navigateToClass(Intent intent) {
        // Forwards the four chapter and subject extras returned by the picker unchanged.
        startActivity(new Intent(getHostActivity(), MyClassActivity.class)
                .putExtra("chapterId", intent.getStringExtra("chapterId"))
                .putExtra("chapterName", intent.getStringExtra("chapterName"))
                .putExtra("subjectName", intent.getStringExtra("subjectName"))
                .putExtra("subjectId", intent.getStringExtra("subjectId")));
    }

    @OnClick(R.id.holderCoins)
    void onCoin() {
        showShowcase(true);
    }

    /**
     * When a showcase queue exists and showNow is true, hides its current step; showNow false does
     * nothing, and any exception is swallowed.
     */
    public void showShowcase(boolean showNow) {
        if (AppController.getInstance().ready) return;
        try {
            if (showcase != null && showNow) {
                DownloadLogger.log("showcase", "show right now");
                if (showcase.getCurrent() != null) {
                    showcase.getCurrent().hide();
                    DownloadLogger.log("showcase", "current showcase hidden and next shown");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike refreshChild, always reloads and touches no views itself; loadSubjects does its own
     * isAdded check.
     */
    public void reloadChild() {
        classId = getStringPreference("childtempclassid");
        className = getStringPreference("childtempclassName");
        loadSubjects(false);
    }
}
