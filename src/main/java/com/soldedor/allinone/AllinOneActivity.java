/*
 * Shows one chapter's learning resources as tabs over a ViewPager, with one fragment per tab
 * chosen from the tab's title. Loading starts in initialize. Story mode first picks the chapter
 * from the subject's chapter list. checkContentAndLoad then chooses between the stored
 * availability record, locally downloaded material and a fresh availability request. The build
 * methods fill the shared tabs list, and showTabs hands it to TabPagerAdapter. In search mode the
 * toolbar holds a search box whose picks reload the tabs for another chapter; otherwise the menu
 * offers a performance screen and a live class check that can open a web view dialog.
 */
package com.soldedor.allinone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.allinone.animatedvideosfragment.AnimatedVideoFragment;
import com.soldedor.allinone.customizedlessions.CustomizeLessonFragment;
import com.soldedor.allinone.forumfragment.QATopicFragment;
import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseFragment;
import com.soldedor.allinone.references.ReferenceFragment;
import com.soldedor.allinone.teacherresources.TeacherResourcesFragment;
import com.soldedor.allinone.testexamfragment.TestResultFragment;
import com.soldedor.allinone.tutorialclassfragment.TutorialClassFragment;
import com.soldedor.allinone.worksheet.WorkSheetListFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.eclasslanding.features.SearchResultAdapter;
import com.soldedor.eclasslanding.features.qa.SearchQAFragment;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.eclasslanding.search.SearchItem;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.myclass.LessonPerformanceActivity;
import com.soldedor.myclass.MyClassDiscussionFrag;
import com.soldedor.offlinedownload.DownloadFolders;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineLoadHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.ClassRecord;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AllinOneActivity extends BaseActivity {

    /**
     * Default tab codes that initialize adds as titles for non-story chapters. Both build methods
     * clear the list before refilling it, so these only stand until availability is known.
     */
    private static final String[] tabCodes = new String[]{"T", "LC", "RV", "HH", "QE", "TE"};
    @BindView(R.id.errorView)
    ErrorView errorView;
    TabPagerAdapter pagerAdapter;
    SearchResultAdapter searchAdapter;
    String classId;
    /**
     * isFromSearch selects the search-bar menu and the search variant of the Questions and Answers
     * tab. zoomOpened is set only when a meeting link was handed to the Zoom app.
     */
    boolean isFromSearch, zoomOpened;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    MenuItem liveVideoItem;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    /**
     * Set once the live class dialog has opened, so checkLiveClass opens it automatically at most
     * once.
     */
    boolean liveDialogShown;
    boolean liveClassAvailable;
    @BindView(R.id.profile_viewpager)
    ViewPager viewPager;
    /**
     * Holds tab display titles, not codes, in pager order. Each rebuild is followed by showTabs,
     * which installs a fresh adapter over this list; getItem turns a title back into a code with
     * getTabCode.
     */
    private ArrayList<String> tabs;
    private String subjectId, chapterId;
    private AlertDialog liveClassDialog;
    /**
     * The same list object is passed to searchAdapter, so showSearchResults changes it in place
     * instead of replacing it.
     */
    ArrayList<SearchItem> searchResults = new ArrayList<>();
    /**
     * The current search text; fetchSearchSuggestions and the search Q&A fragment read it.
     */
    String searchKeyword = " ";
    private List<ChapterEntity> chapters;
    /**
     * These are compile-time String constants because they are final and set from literals, which
     * is what lets TabPagerAdapter.getItem use them as case labels.
     */
    private final String lessonCode = "NLAD", homeworkCode = "NLAH", examPrepCode = "EP";
    /**
     * True for the "SA" app type; selects the ten-tab layout in buildTabsFromCache and the SA
     * order in buildTabsFromJson.
     */
    boolean isSaRegion = false;
    /**
     * Local store used for chapter lists, availability records, offline quiz counts, forum
     * questions and search items.
     */
    DbSyncHelper repository = new DbSyncHelper();

    @Override
    public int getLayoutId() {
        return R.layout.activity_allin_one;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);

        isSaRegion = AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA");

        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);

        tabs = new ArrayList<>();

        // Mirrors "Chapterid" into the lowercase "chapterid" extra. The forum lookup in
        // buildTabsFromCache reads the lowercase key, and every later chapter change writes both
        // spellings.
        getIntent().putExtra("chapterid", getIntent().getStringExtra("Chapterid"));

        chapterId = getIntent().getStringExtra("Chapterid");
        subjectId = getIntent().getStringExtra("Subjectid");
        classId = getIntent().getStringExtra("classid");

        // Pull-to-refresh calls loadContent(true), which skips the cached record and asks the
        // server. showTabs disables the gesture once tabs are on screen.
        reload.setOnRefreshListener(this::reloadData);

        // Story chapters start with no tabs; checkContentAndLoad adds the two story tabs later.
        if (!getIntent().getBooleanExtra("isStory", false)) {
            for (String tabCode : tabCodes) {
                tabs.add(getTabTitle(tabCode));
            }
        }

        loadContent(false);

        if (isTabBackgroundEnabled()) {
            tabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.tab_background));
        }

        // The live class check runs only for the "SA" app type.
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            checkLiveClass();
        }
    }

    private void reloadData() {
        loadContent(true);
    }

    // Moves the pager to the Quizzes & Exercises tab, where the chapter's practice is.
    public void openPractice() {
        // indexOf gives -1 when the Quizzes & Exercises tab was not built, for example offline
        // with no stored quizzes, and the pager then stays where it is.
        int practiceTab = tabs.indexOf(getTabTitle("QE"));
        if (practiceTab >= 0) {
            viewPager.setCurrentItem(practiceTab);
        }
    }

    // The tab strip gets its focus background on TV, where it is reached with the remote.
    private boolean isTabBackgroundEnabled() {
        return isTvMode();
    }

    // A submitted search asks for suggestions for the whole query at once.
    private void handleSearchQuery(String query) {
        searchKeyword = query;
        fetchSearchSuggestions();
    }

    /**
     * isUpdate true makes checkContentAndLoad ignore the stored record and fetch again. Story mode
     * resets the chapter list because the current chapter is chosen from it first.
     */
    private void loadContent(boolean isUpdate) {
        if (getIntent().getBooleanExtra("isStory", false)) {
            chapters = new ArrayList<>();
            loadStoryChapters(isUpdate);
        } else {
            checkContentAndLoad(isUpdate);
        }
    }

    // Moves the pager back by one tab.
    public void showPreviousTab() {
        // On the first tab this asks for index -1, which ViewPager clamps to the first page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * Resolves the current chapter for a story subject, then continues with checkContentAndLoad.
     * Offline it uses the chapters stored for the subject; online it fetches the list and stores
     * it for later offline use.
     */
    private void loadStoryChapters(boolean forceRefresh) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            chapters = repository.getChaptersBySubject(subjectId);
            // With no chapters, showTabs sees an empty tabs list and shows the error view.
            if (chapters.size() == 0) {
                showTabs();
                return;
            }
            // The first chapter in the list becomes the current one. It is written to both extra
            // spellings before the content check.
            chapterId = chapters.get(0).getChapterId();
            getIntent().putExtra("chapterid", chapterId);
            getIntent().putExtra("Chapterid", chapterId);
            checkContentAndLoad(forceRefresh);
            return;
        }

        new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).eclassHomeChapter(subjectId, chapterId, "N"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject toJsonObject) {
                        ChapterFragment.ChapterResponse chapterResponse = AppController.fromActivity(AllinOneActivity.this)
                                .getGson().fromJson(toJsonObject, ChapterFragment.ChapterResponse.class);
                        chapters = chapterResponse.getResponse();

                        // Saved before the empty check, so even an empty answer replaces what the
                        // offline branch would read next time.
                        repository.saveChapters(chapterResponse.getResponse());

                        if (chapters.size() == 0) {
                            showTabs();
                            return;
                        }
                        chapterId = chapters.get(0).getChapterId();
                        getIntent().putExtra("chapterid", chapterId);
                        getIntent().putExtra("Chapterid", chapterId);
                        checkContentAndLoad(forceRefresh);
                    }

                    @Override
                    public void onError(String title, String message, int errorType) {
                    }
                });
    }

    /**
     * Decides where the tab set comes from. Story chapters get fixed tabs. An offline-marked URL
     * uses the cache unless forced. A stored record is shown at once while a request refreshes it
     * in the background. With no record, or when forced, the request's answer builds the tabs
     * itself.
     */
    private void checkContentAndLoad(boolean forceRefresh) {
        // Appends "Stories" and "References Videos" without any availability check.
        if (getIntent().getBooleanExtra("isStory", false)) {
            tabs.add(getTabTitle("T"));
            tabs.add(getTabTitle("RV"));
            showTabs();
            return;
        }

        // The spinner is cleared by buildTabsFromCache or by either request callback.
        reload.setRefreshing(true);

        // This Call is built only to read its request URL. The offline-state key is that URL plus
        // "&chapId=" and the chapter id, so the markUrlLoaded call below must build the key the
        // same way.
        Call<JsonObject> apiCheckContentAvailable = AppController.getPrimaryApiFrom(getActivity()).checkContentAvailable(chapterId);
        ClassRecord offlineSaved = repository.getChapterContent(chapterId);

        if (OfflineLoadHelper.shouldLoadOffline(getActivity(), apiCheckContentAvailable.request().url().toString() + "&chapId=" + chapterId) && !forceRefresh) {
            DownloadLogger.log("onOfflineLoad", "is TRUE");
            // The record may be null here, and buildTabsFromCache then falls back to downloads or
            // a fixed list.
            buildTabsFromCache(offlineSaved);
        } else {
            boolean tempShowTabs = false;

            // When a stored record is shown now, the request below only refreshes the stored copy
            // and leaves the visible tabs alone.
            if (offlineSaved != null && !forceRefresh) {
                buildTabsFromCache(offlineSaved);
            } else {
                tempShowTabs = true;
            }

            // Copied into a variable that is never reassigned, because the anonymous callback can
            // only capture effectively final locals.
            boolean showTabs = tempShowTabs;

            new RetrofitRequestHandler()
                    .attachActivity(this)
                    .setJsonCall(AppController.getPrimaryApiFrom(this).checkContentAvailable(chapterId))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject toJsonObject) {
                            reload.setRefreshing(false);
                            // Pull-to-refresh stays disabled after a successful check, also in the
                            // case where the visible tabs came from the cache.
                            reload.setEnabled(false);

                            // The stored record keeps the chapter id as title, the subject id as
                            // code, the raw JSON answer as category and the save time in
                            // milliseconds as expiry. getChapterContent(chapterId) reads it back
                            // on the next visit.
                            ClassRecord onlineSaved = new ClassRecord();
                            onlineSaved.setTitle(chapterId);
                            onlineSaved.setCode(subjectId);
                            onlineSaved.setCategory(toJsonObject.toString());
                            onlineSaved.setExpiryDate(System.currentTimeMillis());
                            repository.saveChapterContent(onlineSaved);

                            if (showTabs) {
                                buildTabsFromJson(onlineSaved.getCategory());
                            }

                            // Marked only after a successful answer was stored, so
                            // shouldLoadOffline can later serve this chapter from the record.
                            OfflineLoadHelper.markUrlLoaded(getActivity(), apiCheckContentAvailable.request().url().toString() + "&chapId=" + chapterId);
                        }

                        @Override
                        public void onError(String title, String message, int errorType) {
                            reload.setRefreshing(false);
                            // On failure the record read before the request is used. A null record
                            // leads to the download-based or fixed fallback.
                            buildTabsFromCache(offlineSaved);
                        }
                    });
        }
    }

    /**
     * Builds tabs from a stored availability record when it can, otherwise from what is known
     * locally. A record is used when the app is not ready or the device is online. Otherwise, in a
     * non-SA build that is ready but offline, tabs come from downloaded files, stored quizzes and
     * forum questions. Fixed lists cover the rest.
     */
    private void buildTabsFromCache(ClassRecord classRecord) {
        reload.setRefreshing(false);

        // The record wins unless the app is ready and offline. In that case the local checks below
        // decide instead, even when a record exists.
        if (classRecord != null && (!AppController.getInstance().ready || NetworkUtils.isNetworkAvailable(getActivity()))) {
            buildTabsFromJson(classRecord.getCategory());
            return;
        }

        tabs.clear();

        // For non-SA builds this holds when the app is not ready or offline. The inner test then
        // splits off the ready-and-offline case, so the else branch runs only when the app is not
        // ready, which also means the record was null.
        if (!isSaRegion && (!AppController.getInstance().ready || !NetworkUtils.isNetworkAvailable(getActivity()))) {
            if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(getActivity())) {
                boolean flagPassed = false;
                // Topics stored for this subject and chapter. Each is checked for at least one
                // animated-video file present on disk.
                List<TopicObject> list = AppController.getDaoSession()
                        .getTopicObjectDao()
                        .queryBuilder()
                        .where(TopicObjectDao.Properties.Subjectid.eq(subjectId))
                        .where(TopicObjectDao.Properties.Chapterid.eq(chapterId))
                        .list();
                for (TopicObject topicObject : list) {
                    String downloadPath = DownloadFolders.getDownloadFolderPath(getApplicationContext(),
                            topicObject.getSubjectCode(), topicObject.getChapterTopicCode());

                    // A topic's files live in its download folder under the storage root, which
                    // may be on the SD card.
                    File chapterTopicFolder = new File(StorageUtils.getRootWithSdCardCheck(this) + "/" + downloadPath);

                    boolean hasAnimatedVideo = false;
                    for (FlashFile file : topicObject.getFlashFiles()) {
                        if ((new File(chapterTopicFolder.getPath() + "/" + file.getFileName())).exists()) {
                            hasAnimatedVideo = true;
                            break;
                        }
                    }
                    // One topic with one existing file is enough to add the animated-video tab.
                    if (hasAnimatedVideo) {
                        flagPassed = true;
                        break;
                    }
                }

                if (flagPassed) {
                    tabs.add(getTabTitle("T"));
                }

                long numOfflineQuiz = repository.countOfflineQuizzesByChapter(subjectId, chapterId);
                if (numOfflineQuiz > 0) {
                    tabs.add(getTabTitle("QE"));
                }

                // Reads the lowercase "chapterid" extra, which initialize, loadStoryChapters and
                // the search pick keep equal to the current chapter.
                if (repository.getForumQuestions(getIntent().getStringExtra("chapterid"), 2).size() > 0) {
                    tabs.add(getTabTitle("HH"));
                }
            } else {
                // Not ready and no record, so all seven non-SA tabs are offered without checking
                // availability.
                tabs.add(getTabTitle("T"));
                tabs.add(getTabTitle("LC"));
                tabs.add(getTabTitle("QE"));
                tabs.add(getTabTitle("TE"));
                tabs.add(getTabTitle("HH"));
                tabs.add(getTabTitle("RV"));
                tabs.add(getTabTitle("WS"));
            }
        } else {
            // Reached in SA builds, or when the app is ready and online with no record. The full
            // SA set is offered in this fixed order.
            tabs.add(getTabTitle("T"));
            tabs.add(getTabTitle(lessonCode));
            tabs.add(getTabTitle("LC"));
            tabs.add(getTabTitle(homeworkCode));
            tabs.add(getTabTitle("QE"));
            tabs.add(getTabTitle("TE"));
            tabs.add(getTabTitle("HH"));
            tabs.add(getTabTitle("WS"));
            tabs.add(getTabTitle("RV"));
            tabs.add(getTabTitle(examPrepCode));
        }

        // Example: non-SA, ready, offline, one topic file on disk, no offline quizzes and two
        // forum questions give the tabs "Animated Videos" and "Questions and Answers".
        showTabs();
    }

    /**
     * Reads the "response" object of an availability answer and adds a tab for each flag equal to
     * "Y", in any letter case. For example, non-SA {"T":"Y","LC":"N","RV":"y",...} starts with
     * "Animated Videos" and then "References Videos".
     */
    private void buildTabsFromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            tabs.clear();

            if (isSaRegion) {
                // SA builds always get Lesson first, Homework after the quiz flag and Exam
                // Preparation last, whatever the flags say. Only the flags in between decide the
                // other tabs.
                tabs.add(getTabTitle(lessonCode));

                if (json.getJSONObject("response").getString("HH").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("HH"));
                }

                if (json.getJSONObject("response").getString("T").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("T"));
                }

                if (json.getJSONObject("response").getString("LC").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("LC"));
                }

                if (json.getJSONObject("response").getString("RV").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("RV"));
                }

                if (json.getJSONObject("response").getString("QE").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("QE"));
                }
                tabs.add(getTabTitle(homeworkCode));

                if (json.getJSONObject("response").getString("WS").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("WS"));
                }

                if (json.getJSONObject("response").getString("TE").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("TE"));
                }

                tabs.add(getTabTitle(examPrepCode));
            } else {

                if (json.getJSONObject("response").getString("T").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("T"));
                }

                if (json.getJSONObject("response").getString("LC").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("LC"));
                }

                if (json.getJSONObject("response").getString("RV").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("RV"));
                }

                if (json.getJSONObject("response").getString("QE").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("QE"));
                }

                if (json.getJSONObject("response").getString("TE").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("TE"));
                }

                if (json.getJSONObject("response").getString("HH").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("HH"));
                }

                if (json.getJSONObject("response").getString("WS").equalsIgnoreCase("Y")) {
                    tabs.add(getTabTitle("WS"));
                }
            }
        } catch (JSONException ex) {
            DownloadLogger.log("checkContentAvailable res ex", ex.getMessage());
        }
        showTabs();
    }

    /**
     * With no tabs only the error view is shown and pull-to-refresh stays available. Otherwise
     * refreshing is turned off and the pager is rebuilt.
     */
    private void showTabs() {
        if (tabs.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setError("No learning resources found for this chapter");
        } else {
            reload.setEnabled(false);
            setupViewPager();
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupViewPager() {
        // A new adapter on every call, so the pager re-reads the current tabs list.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        // The tab strip takes its labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        selectSavedTab();
    }

    /**
     * The "tempSel" preference holds a tab code; it is upper-cased and trimmed before lookup. For
     * example, " qe" becomes "QE", then "Quizzes & Exercises", then that title's index. An unknown
     * code maps to "", which is not a title, so indexOf gives -1 and ViewPager clamps it to the
     * first tab.
     */
    private void selectSavedTab() {
        String tempSel = PrefsHelper.getString(this, "tempSel", "");
        viewPager.setCurrentItem(tabs.indexOf(getTabTitle(tempSel.toUpperCase().trim())));
    }

    /**
     * Code to display title. "T" depends on story mode. Unknown codes, including "", give "". Each
     * title returned here must map back to its code in getTabCode, or its page becomes an empty
     * fragment.
     */
    public String getTabTitle(String code) {
        switch (code) {
            case "T":
                if (getIntent().getBooleanExtra("isStory", false)) {
                    return "Stories";
                }
                return "Animated Videos";

            case "LC":
                return "Tutorial Videos";

            case "RV":
                return "References Videos";

            case "HH":
                return "Questions and Answers";

            case "QE":
                return "Quizzes & Exercises";

            case "TR":
                return "Teacher Resources";

            case "TE":
                return "Test";

            case "WS":
                return "Work Sheets";

            case "CL":
                return "Customized Lesson";

            case "NLAD":
                return "Lesson";

            case "NLAH":
                return "Homework";

            case "EP":
                return "Exam Preparation";

            default:
                return "";
        }
    }

    /**
     * Title to code for TabPagerAdapter.getItem. Besides the titles from getTabTitle it accepts a
     * few other labels, such as "Practice" for "QE". Anything unknown gives "", which getItem
     * turns into an empty fragment.
     */
    public String getTabCode(String value) {
        switch (value) {
            case "Animated Videos":
            case "Stories":
                return "T";

            case "Tutorial Videos":
            case "Tutorial Classes":
                return "LC";

            case "References Videos":
            case "References":
                return "RV";

            case "Questions and Answers":
            case "QA":
                return "HH";

            case "Quizzes & Exercises":
            case "Practice":
                return "QE";

            case "Teacher Resources":
                return "TR";

            case "Test":
                return "TE";

            case "Work Sheets":
                return "WS";

            case "Customized Lesson":
                return "CL";

            case "Lesson":
                return "NLAD";

            case "Homework":
                return "NLAH";

            case "Exam Preparation":
                return "EP";

            default:
                return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Outside search mode the menu offers live class and performance items. liveVideoItem is
        // kept so the live icon methods can recolour it; they do nothing until this has run.
        if (!isFromSearch) {
            getMenuInflater().inflate(R.menu.menu_my_class, menu);
            liveVideoItem = menu.findItem(R.id.menuLiveVideo);
            menu.findItem(R.id.menuPerformance).setVisible(true);
            return super.onCreateOptionsMenu(menu);
        }

        getMenuInflater().inflate(R.menu.search_bar, menu);

        final SearchView view = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.app_bar_menu_search));
        // The search box is pre-filled from the "searchKeyword" extra. The text listener is
        // attached further down, so neither listener method runs for this pre-filled text.
        view.setQuery(getIntent().getStringExtra("searchKeyword"), true);
        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) view.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setBackgroundColor(0);
        searchText.setTextColor(-16777216);
        searchText.setDropDownBackgroundResource(R.color.gray);
        view.setIconified(false);
        view.clearFocus();
        // The adapter shows the searchResults list directly. It is stored in the field that
        // showSearchResults notifies, so suggestions can only be fetched after this menu exists.
        SearchResultAdapter mAdapter =
                new SearchResultAdapter(AllinOneActivity.this,
                        R.layout.row_search, searchResults);

        searchAdapter = mAdapter;
        searchText.setAdapter(searchAdapter);
        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked suggestion carries class, subject and chapter ids. They become current
                // and are written to both chapter extras, then the tabs are rebuilt. The rebuild
                // is not forced, so a stored record for that chapter is shown at once.
                SearchItem searchItem = (SearchItem) parent.getAdapter().getItem(position);

                String searchValue = searchItem.getSearchValue();
                searchText.setText("" + searchValue);
                searchKeyword = searchValue;
                classId = searchItem.getClassId();
                subjectId = searchItem.getSubjectId();
                chapterId = searchItem.getChapterId();
                getIntent().putExtra("chapterid", chapterId);
                getIntent().putExtra("Chapterid", chapterId);
                checkContentAndLoad(false);
            }
        });

        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String constraint) {
                // Submitting fetches suggestions for the whole text. The query is set again
                // without submitting, so this does not loop.
                handleSearchQuery(constraint);
                view.setQuery(constraint, false);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String constraint) {

                searchKeyword = constraint;

                // Suggestions are fetched only from two characters on: "a" clears the list, "ab"
                // fetches. Returning false leaves the SearchView's own handling in place.
                if (searchKeyword.length() > 1) {
                    fetchSearchSuggestions();
                } else {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuLiveVideo) {
            // liveClassAvailable is set only by the live icon methods, so before a successful
            // check this shows the toast.
            if (liveClassAvailable) {
                showLiveClassDialog();
            } else {
                Toast.makeText(getActivity(), "No Live Class Available", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.menuPerformance) {
            LessonPerformanceActivity.launch(getActivity(), subjectId, chapterId);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server for the class's live sessions using the "childclassid" preference and skips
     * the request when offline. The response path response.subject_sessions holds entries keyed by
     * subject id with an "_L" or "_O" suffix, whose value is a chapter id.
     */
    private void checkLiveClass() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.fromActivity(getActivity())
                        .getPrimaryApiService1()
                        .checkLiveClass(getStringPref("childclassid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject toJsonObject) {
                        try {
                            JSONObject responseObject = new JSONObject(toJsonObject.toString());
                            responseObject = responseObject.getJSONObject("response");
                            responseObject = responseObject.getJSONObject("subject_sessions");

                            new ClassInfo();

                            // Example: subject "12" and chapter "34" match {"12_L":"34"} or
                            // {"12_O":"34"}, and the value is compared ignoring case.
                            boolean found = false;
                            // A live ("_L") or other ("_O") session for this subject must point at the current chapter
                            found = (responseObject.has(subjectId + "_" + "L")
                                    && responseObject.getString(subjectId + "_" + "L").equalsIgnoreCase(chapterId));
                            if (responseObject.has(subjectId + "_" + "O")
                                    && responseObject.getString(subjectId + "_" + "O").equalsIgnoreCase(chapterId)) {
                                found = true;
                            }
                            if (found) {
                                showLiveIcon();
                                // The dialog opens by itself only the first time a session is
                                // found; later checks only recolour the icon.
                                if (!liveDialogShown) {
                                    showLiveClassDialog();
                                }
                            } else {
                                hideLiveIcon();
                            }
                        } catch (Exception ex) {
                            DownloadLogger.log("liveClassTask res ex", ex.getMessage());
                            hideLiveIcon();
                        }
                    }

                    @Override
                    public void onError(String title, String message, int errorType) {
                    }
                });
    }

    /**
     * Does nothing until the menu is inflated; liveClassAvailable is set only when the item
     * exists. The icon is wrapped so the tint can be applied to it.
     */
    private void showLiveIcon() {
        if (liveVideoItem == null) {
            return;
        }
        liveVideoItem.setEnabled(true);
        liveClassAvailable = true;
        Drawable originalDrawable = liveVideoItem.getIcon();
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(AllinOneActivity.this, R.color.red));
        liveVideoItem.setIcon(wrappedDrawable);
        liveVideoItem.setVisible(true);
    }

    /**
     * Keeps the item visible and enabled with a gray tint, so a tap shows the "No Live Class
     * Available" toast.
     */
    private void hideLiveIcon() {
        if (liveVideoItem == null) {
            return;
        }
        liveVideoItem.setEnabled(true);
        liveClassAvailable = false;
        Drawable originalDrawable = liveVideoItem.getIcon();
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(AllinOneActivity.this, R.color.gray));
        liveVideoItem.setIcon(wrappedDrawable);
        liveVideoItem.setVisible(true);
    }

    /**
     * Builds the live class dialog around a WebView that posts the student's details as a form. A
     * new dialog is made on each call and replaces the one stored in liveClassDialog, which
     * handleZoomUrl dismisses.
     */
    private void showLiveClassDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_my_class, null, false);
        builder.setView(dialogView);
        liveClassDialog = builder.create();
        dialogView.findViewById(R.id.btnClose).setOnClickListener(v -> {
            liveClassDialog.dismiss();
        });
        WebView webView = (WebView) dialogView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DownloadLogger.log("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DownloadLogger.log("onPageFinished", url);
            }

            // This String overload is the one older API levels call. Returning true means the
            // WebView never navigates on its own: a URL handleZoomUrl passes back is loaded
            // explicitly, and any other link goes to another app.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                String admittanceUrl = handleZoomUrl(url);
                if (!admittanceUrl.isEmpty()) {
                    webView.loadUrl(admittanceUrl);
                }

                return true;
            }

            // This request-based overload is the one used on API 24 and newer; it handles URLs the
            // same way as the String overload.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                String admittanceUrl = handleZoomUrl(request.getUrl().toString());
                if (!admittanceUrl.isEmpty()) {
                    view.loadUrl(admittanceUrl);
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // The detailed request and error log is written only on API 24 and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    DownloadLogger.log("onReceivedError", "URL : " + request.getUrl().toString() +
                            "\nREQ METHOD :: " + request.getMethod() +
                            "\nREQ HEADERS :: " + request.getRequestHeaders() +
                            "\nREQ isRedirect :: " + request.isRedirect() +
                            "\nERROR :: " + error.toString() +
                            "\nERROR CODE :: " + error.getErrorCode() +
                            "\nDESC :: " + error.getDescription());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    DownloadLogger.log("onReceivedHttpError", "URL : " + request.getUrl().toString() +
                            "\nREQ METHOD :: " + request.getMethod() +
                            "\nREQ HEADERS :: " + request.getRequestHeaders() +
                            "\nREQ isRedirect :: " + request.isRedirect() +
                            "\nERROR :: " + errorResponse.toString() +
                            "\nERROR CODE :: " + errorResponse.getStatusCode() +
                            "\nERROR RESPONSE HEADER :: " + errorResponse.getResponseHeaders() +
                            "\nERROR REASON :: " + errorResponse.getReasonPhrase());
                }
            }
        });

        // The form is posted only when a chapter is set; the dialog opens either way.
        if (chapterId != null) {
            String postParams = "";
            String key1 = "orgid", val1 = PrefsHelper.getString(this, "orgId", "");
            String key2 = "classid", val2 = PrefsHelper.getString(this, "childclassid", "");
            String key3 = "subjectid", val3 = subjectId;
            String key4 = "chapterid", val4 = chapterId;
            String key5 = "username", val5 = PrefsHelper.getString(this, "parentMobile", "");
            String key6 = "name", val6 = PrefsHelper.getString(this, "childname", "");
            String key7 = "sectionid", val7 = PrefsHelper.getString(this, "temsectionid", "");
            String key8 = "userid", val8 = PrefsHelper.getString(this, "tempchildid", "");

            // Each value is percent-encoded so '&' or '=' in names cannot split fields. Missing
            // preferences are sent as empty values.
            postParams += key1 + "=" + Uri.encode(val1) + "&";
            postParams += key2 + "=" + Uri.encode(val2) + "&";
            postParams += key3 + "=" + Uri.encode(val3) + "&";
            postParams += key4 + "=" + Uri.encode(val4) + "&";
            postParams += key5 + "=" + Uri.encode(val5) + "&";
            postParams += key6 + "=" + Uri.encode(val6) + "&";
            postParams += key7 + "=" + Uri.encode(val7) + "&";
            postParams += key8 + "=" + Uri.encode(val8) + "&";

            String key9 = "studentid", val9 = PrefsHelper.getString(this, "tempuserid", "");
            String key10 = "teacher", val10 = "0";

            postParams += key9 + "=" + Uri.encode(val9) + "&";
            // The fixed "teacher=0" is the last field and has no trailing '&'.
            postParams += key10 + "=" + val10;

            String vidyoUrl = "https://www.school-portal.example/teacherend/vidyoview";

            DownloadLogger.log("LIVE CLASS", "URL = " + vidyoUrl + "\nPOST PARAMS : " + postParams);

            // Sent as a POST form body, so the details are not in the URL.
            webView.postUrl(vidyoUrl, postParams.getBytes());
        }

        liveClassDialog.show();
        // Cleared after show so the layout's own background and edges show instead of the default
        // dialog frame.
        liveClassDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Stops checkLiveClass from opening the dialog again automatically.
        liveDialogShown = true;
    }

    // Opens Zoom links and non-web URLs outside the app; returns the URL to load in place, or "" when handled.
    public String handleZoomUrl(String connectUrl) {
        // Matches the Zoom meeting-link prefix or any non-http(s) URL, such as a custom scheme.
        // First it tries the Zoom app package, then any app that can open the URL, then shows a
        // toast. "" is returned even when both launches fail, so the WebView never loads such a
        // URL.
        if (connectUrl.startsWith("https://us02web.zoom.us/j") || !URLUtil.isNetworkUrl(connectUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(connectUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("us.zoom.videomeetings");
                startActivity(intent);
                // Set only when the Zoom app itself accepted the link, not after the fallback
                // launch.
                zoomOpened = true;

                if (liveClassDialog != null) {
                    liveClassDialog.dismiss();
                }
            } catch (Exception zoomE) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(connectUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    if (liveClassDialog != null) {
                        liveClassDialog.dismiss();
                    }
                } catch (Exception webE) {
                    Toast.makeText(getApplicationContext(), "Please install a browser or zoom app", Toast.LENGTH_SHORT).show();
                }
            }

            return "";
        }

        // Any other http or https address is passed back for the WebView to load.
        return connectUrl;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows stored matches at once, then asks the server. A successful answer is saved and the
     * stored search runs again, so the list becomes the local result with the new items. A failure
     * just repeats the local result.
     */
    private void fetchSearchSuggestions() {
        showSearchResults(repository.searchItems(searchKeyword, subjectId));
        new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getAutocomplete(classId, searchKeyword))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject toJsonObject) {
                        if (getActivity() != null) {
                            HomeSearchActivity.SearchResult response = AppController.fromActivity(AllinOneActivity.this)
                                    .getGson().fromJson(toJsonObject.toString(), HomeSearchActivity.SearchResult.class);
                            repository.saveSearchItems(response.getResults());
                            showSearchResults(repository.searchItems(searchKeyword, subjectId));
                        }
                    }

                    @Override
                    public void onError(String title, String message, int errorCode) {
                        if (getActivity() != null) {
                            showSearchResults(repository.searchItems(searchKeyword, subjectId));
                        }
                    }
                });
    }

    /**
     * Refills the list shared with searchAdapter in place; replacing the list object would leave
     * the adapter showing the old items.
     */
    private void showSearchResults(List<SearchItem> list) {
        this.searchResults.clear();
        this.searchResults.addAll(list);
        this.searchAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one fragment per entry in tabs. The state-saving base adapter is created fresh in
     * setupViewPager on each rebuild.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // The title at this position is turned back into a code with getTabCode. Every
            // fragment gets the current subject and chapter under "Subjectid" and "Chapterid",
            // read at creation time.
            String title = getTabCode(tabs.get(position));
            Bundle bundleResource = new Bundle();

            switch (title) {
                case "T":

                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);

                    fragment = new AnimatedVideoFragment();
                    break;

                case "LC":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);

                    fragment = new TutorialClassFragment();
                    break;

                case "CL":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);

                    fragment = new CustomizeLessonFragment();
                    break;

                case "RV":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);

                    fragment = new ReferenceFragment();
                    break;

                case "QE":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);
                    bundleResource.putString("title", getIntent().getStringExtra("title"));
                    bundleResource.putString("classid", classId);
                    bundleResource.putString("chapcode", getIntent().getStringExtra("chapcode"));
                    fragment = new QuizesAndExerciseFragment();
                    break;


                case "TR":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);

                    fragment = new TeacherResourcesFragment();
                    break;

                case "TE":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);
                    bundleResource.putString("chaptername", getIntent().getStringExtra("chaptername"));
                    bundleResource.putString("title", getIntent().getStringExtra("title"));
                    bundleResource.putString("classid", classId);

                    fragment = new TestResultFragment();
                    break;

                case "WS":
                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);
                    bundleResource.putString("chaptername", getIntent().getStringExtra("chaptername"));
                    bundleResource.putString("subjectname", getIntent().getStringExtra("subjectname"));
                    bundleResource.putString("title", getIntent().getStringExtra("title"));
                    bundleResource.putString("subject", getIntent().getStringExtra("subject"));
                    bundleResource.putString("classid", classId);
                    fragment = new WorkSheetListFragment();
                    break;

                // Lesson, Homework and Exam Preparation share one fragment, told apart by the two
                // flags below.
                case lessonCode:
                case homeworkCode:
                case examPrepCode:
                    // The ids are also written into the activity's intent under camel-case keys,
                    // besides the fragment arguments.
                    getIntent().putExtra("subjectId", subjectId);
                    getIntent().putExtra("chapterId", chapterId);

                    bundleResource.putString("Subjectid", subjectId);
                    bundleResource.putString("Chapterid", chapterId);

                    bundleResource.putBoolean("isHomework", title.equalsIgnoreCase(homeworkCode));
                    bundleResource.putBoolean("isExamPreparation", title.equalsIgnoreCase(examPrepCode));
                    // isLesson is true for all three codes in this group.
                    bundleResource.putBoolean("isLesson", true);

                    fragment = new MyClassDiscussionFrag();
                    break;

                case "HH":
                    // Outside search mode this is the chapter topic Q&A list. In search mode the
                    // search Q&A fragment also gets the current keyword and class id.
                    if (!isFromSearch) {
                        bundleResource.putString("Subjectid", subjectId);
                        bundleResource.putString("Chapterid", chapterId);
                        bundleResource.putString("title", getIntent().getStringExtra("title"));
                        bundleResource.putString("subjectmessage", getIntent().getStringExtra("subjectmessage"));
                        bundleResource.putString("searchtype", "chaptertopic");

                        fragment = new QATopicFragment();
                    } else {
                        bundleResource.putString("keyword", searchKeyword);
                        bundleResource.putString("classid", classId);
                        bundleResource.putString("Subjectid", subjectId);
                        bundleResource.putString("Chapterid", chapterId);
                        bundleResource.putString("title", getIntent().getStringExtra("title"));
                        bundleResource.putString("subjectmessage", getIntent().getStringExtra("subjectmessage"));
                        bundleResource.putString("searchtype", "chaptertopic");

                        fragment = new SearchQAFragment();
                    }
                    break;

                default:
                    // A code with no case, including "" from an unknown title, gets a blank
                    // fragment.
                    fragment = new Fragment();
                    break;
            }

            fragment.setArguments(bundleResource);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo only matters when tabs is non-empty; showTabs installs an adapter only in
            // that case.
            return tabs.get(position % tabs.size());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Lets anonymous callbacks and inner classes use getActivity() for this activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
