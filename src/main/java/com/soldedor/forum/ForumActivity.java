/*
 * Shows a paged list of forum questions for a chapter or topic, fetched from the server when a
 * network is available and read from the local DbSyncHelper store when not. initialize reads the
 * intent extras, builds the RecyclerView over the shared questions list, selects the filter button
 * and posts the first load. Reaching the bottom of the list calls loadMore. A top swipe, the
 * filter buttons and the update banner reset pageCursor to " " and call fetchQuestions, whose
 * handleResponse merges each page into questions, advances pageCursor and saves the page locally.
 * A Pusher channel raises a toast or the update banner, a text-to-speech engine lives from onStart
 * to onStop, and an uptime timer adds up viewing time that onDestroy reports.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.pusher.client.channel.SubscriptionEventListener;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.forum.similarques.ForumSearchChapterActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingCategoryHash;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ForumActivity extends BaseActivity {

    /**
     * Static, so it is reachable without an instance of this class; onStart replaces it with a new
     * engine each time and onStop shuts it down, so it is only usable between those two calls.
     */
    public static TextToSpeech speechEngine;
    /**
     * Read from the "topiccount" extra, which falls back to 0 when the extra is absent.
     */
    static Integer topicCount = 0;

    /**
     * Both are static and overwritten by initialize from the "title" and "chapterid" extras, so a
     * missing extra leaves them null rather than at these starting values.
     */
    public static String chapterId = " ", title = "Select a chapter";


    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.linear_layout_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;


    /**
     * Wraps linear_layout_bottom_sheet; the filter menu item expands it, and the backdrop and
     * every filter button collapse it.
     */
    BottomSheetBehavior bottomSheet;


    @BindView(R.id.all_btn)
    RadioButton all_btn;
    @BindView(R.id.all_class)
    RadioButton all_class;
    @BindView(R.id.me_btn)
    RadioButton me_btn;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.backdrop)
    View backdrop;
    @BindView(R.id.update)
    TextView update;


    LinearLayoutManager layoutManager;
    /**
     * The same instance is handed to ForumAdapter, so every add, set or remove here must be
     * followed by a notify call. Besides real posts it holds marker rows typed "new" (kept at
     * index 0 by resetList), "load" (a trailing row while a fetch is pending) and "title" (section
     * headers).
     */
    ArrayList<ForumPost> questions = null;

    /**
     * filterType is "ALL", "MYCLASS", "ONLYME" or whatever the "myfilter" extra held, and is sent
     * as-is to the server. A pageCursor of a single space marks a first-page request, which makes
     * the result replace the list instead of extending it.
     */
    String filterType = "ALL", pageCursor = " ";
    /**
     * loading is true from fetchQuestions until its callback runs; hasMore turns false after an
     * empty success page. Together they gate loadMore and the top swipe.
     */
    Boolean loading = false, hasMore = true;

    /**
     * Kept so the filter buttons can cancel the request still in flight before starting one for
     * the new filter.
     */
    Call<JsonObject> questionsCall;

    ForumAdapter adapter;
    com.pusher.client.Pusher pusher;
    NotificationManager notificationManager;


    /**
     * Sum of all finished sessions; pauseTimer adds each session's elapsed time here. Example: a
     * 30000 ms session, then a pause, leaves 30000; a second session running for 5000 ms makes
     * totalElapsedMillis 35000.
     */
    long accumulatedMillis = 0L;

    boolean timerRunning = false;

    /**
     * Uptime reading taken by startTimer; elapsedRunnable subtracts it from the current uptime.
     */
    private long sessionStartMillis = 0L;
    private Handler handler = new Handler();
    long sessionElapsedMillis = 0;
    long totalElapsedMillis = 0;

    /**
     * Header flags for topic-filtered lists: each header is inserted at most once, and resetList
     * sets both back to true.
     */
    boolean showChapterHeader = true;
    boolean showTopicHeader = true;
    /**
     * Restarts the timer whenever it is found stopped and reposts itself with no delay;
     * startTicking queues it, and stopTicking, which both startTimer and pauseTimer call, removes
     * it.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning)
                startTimer();
            handler.postDelayed(this, 0);
        }
    };

    /**
     * While the timer runs, recomputes the session and total times and reposts itself with no
     * delay; once timerRunning is false it stops reposting, and pauseTimer also removes any queued
     * copy.
     */
    private Runnable elapsedRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {
                sessionElapsedMillis = SystemClock.uptimeMillis() - sessionStartMillis;
                totalElapsedMillis = accumulatedMillis + sessionElapsedMillis;
                handler.postDelayed(this, 0);
            }
        }
    };

    @Override
    public void initialize() {

        // A missing "title" extra leaves title null, and that null goes to initToolbar.
        try {
            title = getIntent().getStringExtra("title");
            topicCount = getIntent().getIntExtra("topiccount", 0);
        } catch (NullPointerException e) {
            Logger.log("exception :" + e.toString());
        }

        initToolbar(title, null, true);

        try {
            // Only a "paidsubject" of "false", after trimming and ignoring case, shows the
            // purchase button with the "subjectmessage" text. If the extra is missing, the
            // resulting exception is caught and the button keeps its layout visibility.
            if (getIntent().getStringExtra("paidsubject").trim().toLowerCase().equals("false")) {
                purchase_btn.setVisibility(View.VISIBLE);
                purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
            } else {
                purchase_btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log("exception :" + e.toString());
        }

        notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        chapterId = getIntent().getStringExtra("chapterid");
        // BottomSheetBehavior.from needs the view to be a child of a CoordinatorLayout with this
        // behavior set, so the bottom sheet depends on the layout file.
        bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);


        questions = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        mlistView.setLayoutManager(layoutManager);
        adapter = new ForumAdapter(this, questions);
        mlistView.setAdapter(adapter);


        // Without a "myfilter" extra, the default "ALL" stays.
        if (getIntent().getStringExtra("myfilter") != null) {
            filterType = getIntent().getStringExtra("myfilter");
        }

        // The default branch sits before "ONLYME" but still only catches values matching neither
        // case. An unknown filterType checks all_btn while that unknown value is still sent to the
        // server.
        switch (filterType) {

            case "MYCLASS":

                group.check(all_class.getId());

                break;

            default:

                group.check(all_btn.getId());

                break;

            case "ONLYME":

                group.check(me_btn.getId());

                break;

        }

        reload.setOnRefreshListener(this::onSwipeRefresh);

        // Runs the first load on a later pass of the main thread rather than inside initialize, so
        // the refresh spinner is started on a laid-out view.
        reload.post(this::loadQuestions);

        mlistView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {

                    // Stop speech once the item being read scrolls out of view
                    if (layoutManager.findFirstVisibleItemPosition() > scrollTarget || layoutManager.findLastVisibleItemPosition() < scrollTarget) {
                        // Speech is stopped and every row still flagged as speaking is cleared and
                        // redrawn; an exception here, for example with no engine yet, is
                        // swallowed.
                        speechEngine.stop();
                        for (int i = 0; i < questions.size(); i++) {
                            if (questions.get(i).isSpeaking()) {
                                questions.get(i).setSpeaking(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }

                } catch (Exception e) {
                }

                // canScrollVertically(1) is false once the list cannot move further down, which is
                // the trigger for the next page.
                if (!recyclerView.canScrollVertically(1)) {


                    try {

                        // A trailing "load" row means a fetch is pending, and a trailing "new" row
                        // means only the placeholder is shown, so neither loads more. On an empty
                        // list the get throws and the catch leaves it without loading.
                        if (questions.get(questions.size() - 1).getType().equals("load") || questions.get(questions.size() - 1).getType().equals("new")) {

                        } else {

                            loadMore();

                        }

                    } catch (Exception e) {
                    }


                }

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }
        });

        // The client key comes from a string resource; all events below arrive on the
        // "ques_update" channel.
        pusher = new com.pusher.client.Pusher(getString(R.string.pusheridforum));
        final com.pusher.client.channel.Channel priv_channel = pusher.subscribe("ques_update");
        // The payload is JSON with a comma-separated "users" list and a "qid". A missing key
        // throws JSONException, so no toast is shown, and the qid value itself is not used.
        priv_channel.bind("data_update", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, String data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(data);
                            String sender = json.getString("users");
                            json.getString("qid");

                            String[] childids = sender.split(",");

                            // One toast per matching entry, so the stored "tempchildid" listed
                            // twice gives two toasts.
                            for (int i = 0; i < childids.length; i++) {
                                if (getStringPref("tempchildid").trim().equals(childids[i].trim()))
                                    Toast.makeText(ForumActivity.this, "Your question has been answered.", Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

        });

        // The event name is built from the stored subject and chapter, for example "s_12_c_7" for
        // tempSubject "12" and tempChapter "7". Only the banner is shown; the payload is ignored
        // and the list reloads when the banner is tapped.
        priv_channel.bind("s_" + getStringPref("tempSubject").trim() + "_c_" + getStringPref("tempChapter").trim(), new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, String data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update.setVisibility(View.VISIBLE);
                    }
                });


            }

        });


        // onPause and onResume disconnect and reconnect it, so events arrive only while the screen
        // is in the foreground.
        pusher.connect();

    }


    /**
     * Only a top swipe with no fetch in flight and hasMore still true reloads from the first page;
     * every other case just stops the spinner. Once an empty page has set hasMore false, a top
     * swipe no longer reloads.
     */
    private void onSwipeRefresh(SwipyRefreshLayoutDirection refresh) {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            reload.setRefreshing(false);
        } else {
            if (!loading && hasMore) {
                if (refresh == SwipyRefreshLayoutDirection.TOP) {
                    pageCursor = " ";
                    fetchQuestions();
                } else {
                    reload.setRefreshing(false);
                }

            } else {
                reload.setRefreshing(false);
            }
        }

    }

    /**
     * Row offset for the offline store, moved on by 50 after each offline chapter page.
     */
    int pageOffset = 0;

    /**
     * Offline, reads stored questions and builds the list the same way handleResponse does.
     * Online, shows the spinner and fetches the first page.
     */
    private void loadQuestions() {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            List<ForumPost> topics;
            DbSyncHelper dbSyncHelper = new DbSyncHelper();

            String topicId = getIntent().getStringExtra("topicid");

            // Without a topicid, chapter questions are read one page at a time. With one, all
            // the stored questions of that topic are read at once and the offset is not advanced.
            if (TextUtils.isEmpty(topicId)) {

                topics = dbSyncHelper.getForumQuestions(getIntent().getStringExtra("chapterid"), pageOffset);
                pageOffset += 50;


            } else {

                topics = dbSyncHelper.getForumQuestionsByChapterTopic(topicId);

            }
            // When the store returns nothing, the list is left as it was and only the empty check
            // below can show an error.
            if (topics.size() > 0) {

                DownloadLogger.log("Forum offline", "Loading from offline");

                error_msg.setVisibility(View.GONE);


                try {
                    // A " " cursor is a first load, so the list is reset; a null cursor throws and
                    // is reset the same way.
                    if (pageCursor.equals(" ")) {
                        resetList();
                    }
                } catch (NullPointerException ex) {
                    resetList();
                }

                for (int i = 0; i < topics.size(); i++) {

                    ForumPost post = topics.get(i);

                    // Headers appear only when a topicid was given. The first post with a topic id
                    // gets the topic header, and the first without one gets the chapter header.
                    // Each appears at most once until resetList resets the flags.
                    if (getIntent().getStringExtra("topicid") != null) {
                        if (showTopicHeader && post.getTopicId() != null) {
                            showTopicHeader = false;
                            questions.add(new ForumPost("title", "Questions from the selected topic/s"));
                        }
                        if (showChapterHeader && post.getTopicId() == null) {
                            showChapterHeader = false;
                            questions.add(new ForumPost("title", "Questions from the selected chapter"));
                        }
                    }

                    questions.add(post);

                }

                adapter.notifyDataSetChanged();
                // The cursor is taken from the last stored post, so a later online fetch continues
                // after it.
                pageCursor = topics.get(topics.size() - 1).getPageCursor();
            }

            // Offline with nothing to show, the no-connection message is shown.
            if (questions.size() < 1) {
                showError(getString(R.string.no_connection));
            }

        } else {

            reload.setRefreshing(true);
            fetchQuestions();
        }


    }


    /**
     * Clears every speaking flag and redraws those rows; onStop calls it after shutting down the
     * speech engine.
     */
    private void clearSelection() {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).isSpeaking()) {
                questions.get(i).setSpeaking(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Offline with AppController ready, the next 50 stored chapter rows are appended without
     * headers. Otherwise a server page is requested unless a fetch is pending or no more pages
     * exist.
     */
    private void loadMore() {


        if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(getActivity())) {

            DbSyncHelper dbSyncHelper = new DbSyncHelper();

            List<ForumPost> topics = dbSyncHelper.getForumQuestions(getIntent().getStringExtra("chapterid"), pageOffset);
            questions.addAll(topics);
            pageOffset += 50;
            adapter.notifyDataSetChanged();

            pageCursor = topics.get(topics.size() - 1).getPageCursor();

        } else {

            if (loading || !hasMore) {
                reload.setRefreshing(false);
            } else {
                // The cursor is read from the current last row, taking the place of the value
                // handleResponse stored.
                if (!questions.isEmpty())
                    pageCursor = questions.get(questions.size() - 1).getPageCursor();

                // With no network and AppController not ready, nothing is loaded.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    addLoadingItem();
                    fetchQuestions();
                }

            }
        }

    }

    /**
     * Tapping the banner hides it, jumps to the top and reloads the first page; handleResponse
     * resets the list because the cursor is " ".
     */
    @OnClick(R.id.update)
    public void notifychange() {

        update.setVisibility(View.GONE);

        layoutManager.scrollToPosition(0);

        pageCursor = " ";
        reload.setRefreshing(true);
        fetchQuestions();


    }

    /**
     * Clears the list and header flags, then puts back the "new" row at index 0 unless
     * forumpermission is "6", the landing category is a tutorial, or there is no network. Case 11
     * of onActivityResult inserts at index 1, right after this row when it is present.
     */
    public void resetList() {
        questions.clear();


        showChapterHeader = true;
        showTopicHeader = true;

        if (getStringPref("forumpermission").trim().equals("6") || LandingCategoryHash.isTutorialCategory()) {

        } else {
            if (NetworkUtils.isNetworkAvailable(getActivity()))
                questions.add(new ForumPost("new"));
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Appends at most one "load" row. The notify is posted so it does not run inside the
     * RecyclerView scroll callback that reaches here through loadMore, and its index is read from
     * the list size when the posted task runs.
     */
    public void addLoadingItem() {
        if (questions.size() > 0) {
            if (questions.get(questions.size() - 1).getType().equals("load")) {
                // a loading row is already shown
            } else {
                questions.add(new ForumPost("load"));
                mlistView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(questions.size() - 1);
                    }
                });
            }
        } else {
            questions.add(new ForumPost("load"));

            mlistView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemInserted(questions.size() - 1);
                }
            });


        }
    }

    /**
     * Removes only a trailing "load" row. After the remove, size equals the old last index: 11
     * rows with a load row at index 10 leave size 10, and index 10 is notified.
     */
    public void removeLoadingItem() {
        if (questions.size() > 0) {
            if (questions.get(questions.size() - 1).getType().equals("load")) {

                questions.remove(questions.size() - 1);
                adapter.notifyItemRemoved(questions.size());
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // When AppController is ready no menu is inflated, though true is still returned.
        if (AppController.getInstance().ready)
            return true;
        // The landing categories "CH", "CC", "K" and "NK" get no filter menu; every other value
        // inflates it and tints its filter icon white.
        switch (getStringPref("landingcat").toUpperCase()) {

            case "CH":
            case "CC":
            case "K":
            case "NK":

                break;

            default:
                getMenuInflater().inflate(R.menu.filter, menu);
                Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(menu.findItem(R.id.action_filter).getIcon());
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
                menu.findItem(R.id.action_filter).setIcon(drawable);
                break;

        }


        return true;
    }

    /**
     * Filter opens the bottom sheet and search opens the dialog; every other item finishes the
     * screen, and true marks the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_filter:
                showFilterSheet();
                break;

            case R.id.action_search:
                showSearchDialog();
                break;

            case R.id.home:
                finish();
                break;

            default:
                finish();
                break;
        }
        return true;
    }

    /**
     * Offers search by chapter or by keyword; either choice starts its screen and then dismisses
     * the dialog.
     */
    private void showSearchDialog() {

        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_forumsearch);
        LinearLayout chapters = (LinearLayout) dialog.findViewById(R.id.layout_chapters);
        LinearLayout keywords = (LinearLayout) dialog.findViewById(R.id.layout_keywords);
        chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ForumSearchChapterActivity.class));
                dialog.dismiss();
            }
        });
        keywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ForumSearch.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void showFilterSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Each filter handler sets the filter, resets the cursor to " ", cancels the previous call,
     * clears the list and fetches the first page. The empty catch covers questionsCall still being
     * null before any fetch.
     */
    @OnClick(R.id.all_btn)
    public void all_btn() {
        filterType = "ALL";
        pageCursor = " ";
        try {
            questionsCall.cancel();
        } catch (Exception e) {
        }
        resetList();
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.backdrop)
    public void backdrop() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_class)
    public void all_class() {
        filterType = "MYCLASS";
        pageCursor = " ";
        reload.setRefreshing(true);
        try {
            questionsCall.cancel();
        } catch (Exception e) {
        }
        resetList();
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.me_btn)
    public void me_btn() {
        filterType = "ONLYME";
        try {
            questionsCall.cancel();
        } catch (Exception e) {
        }

        resetList();
        pageCursor = " ";
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * loading stays true until a callback runs. The request carries the topic and search type
     * extras, the cursor, the filter and the stored subject and chapter, and questionsCall is
     * assigned inline so the filter buttons can cancel it.
     */
    private void fetchQuestions() {
        loading = true;

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(questionsCall = AppController.getPrimaryApiFrom(getActivity()).getQuestions(getIntent().getStringExtra("topicid"),
                        getIntent().getStringExtra("searchtype"),
                        null,
                        null,
                        pageCursor,
                        filterType,
                        getStringPref("tempSubject"),
                        getStringPref("tempChapter"),
                        ""))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() != null) {
                            removeLoadingItem();
                            handleResponse(jsonObject.toString());
                            loading = false;
                        }
                    }

                    // The error text is only shown when no real rows are present, because
                    // showError checks that; loading is reset either way.
                    @Override
                    public void onError(String message, String errorType, int code) {
                        if (getActivity() != null) {
                            removeLoadingItem();
                            error_msg.setType(errorType);
                            reload.setRefreshing(false);
                            showError(message);
                            loading = false;
                        }
                    }
                });
    }

    /**
     * Parses the body with Gson into QuestionsResponse; a type of "success", ignoring case, merges
     * the page and any other type shows the server message.
     */
    private void handleResponse(String jsonValue) {
        QuestionsResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(jsonValue, QuestionsResponse.class);
        reload.setRefreshing(false);

        if (response.getType().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);

            try {
                if (pageCursor.equals(" ")) {
                    resetList();
                }
            } catch (NullPointerException ex) {
                resetList();
            }


            // Redraws right after a possible reset so the adapter sees the cleared list before the
            // new rows are added.
            adapter.notifyDataSetChanged();

            for (int i = 0; i < response.getResponse().size(); i++) {

                ForumPost post = response.getResponse().get(i);

                if (getIntent().getStringExtra("topicid") != null) {
                    if (showTopicHeader && post.getTopicId() != null) {
                        showTopicHeader = false;
                        questions.add(new ForumPost("title", "Questions from the selected topic/s"));
                    }
                    if (showChapterHeader && post.getTopicId() == null) {
                        showChapterHeader = false;
                        questions.add(new ForumPost("title", "Questions from the selected chapter"));
                    }
                }

                questions.add(post);
            }
            adapter.notifyDataSetChanged();

            // An empty page ends paging. hasMore only turns true again on a later non-empty
            // success page, which the filter buttons or the update banner can still fetch.
            if (response.getResponse().isEmpty()) {
                hasMore = false;
            } else {
                hasMore = true;
                pageCursor = response.getResponse().get(response.getResponse().size() - 1).getPageCursor();
            }

            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            // The page is also saved to the local store, which is what loadQuestions and loadMore
            // read when offline.
            dbSyncHelper.saveForumQuestions(response.getResponse());

        } else {
            // A failed first page clears the list and shows the server message with error type
            // "S"; a failed later page keeps the rows, so showError shows nothing.
            if (pageCursor.equals(" ")) {
                resetList();
            }


            adapter.notifyDataSetChanged();


            error_msg.setType("S");
            showError(response.getMessage());

        }
    }

    /**
     * Shows the error only when no real rows are listed, whether the list is empty or holds just
     * the "new" placeholder.
     */
    private void showError(String message) {
        if (questions.isEmpty() || hasOnlyNewPlaceholder()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }


    /**
     * Adapter position of the item being read aloud; the scroll listener stops speech when it
     * leaves the visible range.
     */
    public static int scrollTarget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        this.finish();
    }


    /**
     * Handles results only on RESULT_OK: 22 replaces an edited post by question id, 2 replaces the
     * row at a returned position, and 11 adds a new post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle mBundle = data.getExtras();
            switch (requestCode) {
                case 22:

                    mBundle = data.getExtras();

                    if (mBundle != null) {

                        ForumPost post = mBundle.getParcelable("forumobj");

                        try {

                            for (int k = 0; k < questions.size(); k++) {

                                // Finds the first row with the returned post's question id, swaps
                                // in the returned post and redraws only that row.
                                if (questions.get(k).getQuestionId().equals(post.getQuestionId())) {

                                    questions.set(k, new ForumPost());
                                    questions.set(k, post);
                                    questions.get(k).setAnswers(post.getAnswers());
                                    adapter.notifyItemChanged(k);
                                    break;

                                }

                            }


                        } catch (Exception ex) {
                        }

                    }


                    break;


                case 2:

                    // A position of 0 is treated as absent, so row 0 is never replaced this way;
                    // otherwise the position is used directly as a list index.
                    if (data.getIntExtra("position", 0) != 0) {

                        mBundle = data.getExtras();

                        if (mBundle != null) {

                            ForumPost post = mBundle.getParcelable("forumobj");

                            try {
                                questions.set(data.getIntExtra("position", -1), post);
                                adapter.notifyDataSetChanged();
                            } catch (Exception ex) {

                            }


                        }

                    }

                    break;

                case 11:

                    mBundle = data.getExtras();

                    if (mBundle != null) {

                        ForumPost post = mBundle.getParcelable("forumobj");

                        try {
                            // Index 1 puts the new post just after the "new" row at index 0. An
                            // openAnswer of "y", ignoring case, also opens the answer screen with
                            // the same extras.
                            questions.add(1, post);
                            adapter.notifyDataSetChanged();

                            if (post.getOpenAnswer().toLowerCase().equals("y")) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ForumAnswerActivity.class);
                                intent.putExtras(mBundle);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.stay);
                            }

                        } catch (Exception ex) {

                        }


                    }

                    break;

            }


        }

    }

    /**
     * True only for exactly one row that is the "new" placeholder.
     */
    public boolean hasOnlyNewPlaceholder() {
        return questions.size() == 1 && questions.get(0).getType().equals("new");
    }


    @Override
    protected void onPause() {
        super.onPause();
        pusher.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pusher.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pusher.disconnect();
        // Reports totalElapsedMillis as a string of milliseconds, together with the stored subject
        // and chapter.
        TrackingHelper.trackProgress(this, getStringPref("tempSubject"), getStringPref("tempChapter"), "HH", "Question", String.valueOf(totalElapsedMillis));

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Folds the current session into accumulatedMillis before the screen is hidden; speech is
        // then stopped, released and its row flags cleared.
        pauseTimer();
        try {

            speechEngine.stop();
            speechEngine.shutdown();
            clearSelection();

        } catch (Exception e) {
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimer();
        // A new engine is built on every start, and the default locale is applied unless
        // initialisation reports an error.
        speechEngine = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {
                    speechEngine.setLanguage(Locale.getDefault());
                }

            }
        });
    }


    /**
     * Starts a new session from the current uptime, drops any queued tick and starts the elapsed
     * updates.
     */
    public void startTimer() {
        timerRunning = true;
        sessionStartMillis = SystemClock.uptimeMillis();
        stopTicking();
        handler.postDelayed(elapsedRunnable, 0);
    }

    public void pauseTimer() {
        timerRunning = false;
        // Adds the last value elapsedRunnable computed. Example: a start at uptime 1000 and a last
        // update at 6000 add 5000.
        accumulatedMillis += sessionElapsedMillis;
        handler.removeCallbacks(elapsedRunnable);
        stopTicking();
    }

    public void startTicking() {
        handler.postDelayed(tickRunnable, 0);
    }

    public void stopTicking() {
        handler.removeCallbacks(tickRunnable);
    }


    /**
     * Records the tap, opens the activity LaunchRouter returns for packages and closes this
     * screen.
     */
    @OnClick(R.id.purchase_btn)
    public void purchase_btn() {
        Intent intent = new Intent(getActivity(), LaunchRouter.getPackageRateActivity());
        TrackingHelper.trackScreen(getActivity(), "forum", "purchasenow");
        startActivity(intent);
        finish();
    }

    /**
     * Gives the HelpResponse type, message and response list ForumPost items so Gson can build a
     * typed list from the JSON.
     */
    public class QuestionsResponse extends HelpResponse<ForumPost> {

    }
}
