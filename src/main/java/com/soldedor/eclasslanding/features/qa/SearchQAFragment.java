/*
 * Shows a paged, filterable list of forum questions in a RecyclerView, loaded from the primary API
 * by cursor and refreshed by a top pull or by scrolling to the bottom. Radio buttons in a bottom
 * sheet set the filter, cancel any pending call, clear the list and fetch again from the top.
 * fetchQuestions sends the request, and parseResponse appends the posts, inserts section headers
 * and stores the next cursor. A pageToken of a single space marks a reload, which clears the list
 * before rows are appended. The static text-to-speech engine is created in onResume and shut down
 * in onPause, and a Handler-driven timer tracks visible time, which onStop reports.
 */
package com.soldedor.eclasslanding.features.qa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumAdapter;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.ForumSearch;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.forum.similarques.ForumSearchChapterActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingCategoryHash;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class SearchQAFragment extends BaseFragment {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.ask)
    FloatingActionButton ask;

    //bottom sheet view ids
    @BindView(R.id.linear_layout_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;
    @BindView(R.id.all_btn)
    RadioButton all_btn;
    @BindView(R.id.all_school)
    RadioButton all_school;
    @BindView(R.id.all_class)
    RadioButton all_class;
    @BindView(R.id.me_btn)
    RadioButton me_btn;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.backdrop)
    View backdrop;

    /**
     * Backing list shared with the adapter, holding real posts plus placeholder rows whose type is
     * "load", "title" or "new"; it stays null until initialize runs.
     */
    ArrayList<ForumPost> questions = null;
    ForumAdapter adapter;
    /**
     * Filter sent to the API: ALL, MYSCHOOL, MYCLASS or ONLYME from the radio buttons, or any
     * value passed in the myfilter extra.
     */
    String filter = "ALL";
    /**
     * Cursor for the next page; a single space means a reload from the top, which parseResponse
     * takes as the cue to clear the list first.
     */
    String pageToken = "";
    /**
     * Latest request, kept so a filter change can cancel it; before the first fetch it is null,
     * and the empty catch blocks around cancel absorb that.
     */
    Call<JsonObject> call;
    /**
     * loading stays true from fetchQuestions until a callback handles the result; while it is set,
     * loadMore and pull-to-refresh start nothing. hasMore turns false once a page comes back
     * empty.
     */
    Boolean loading = false;
    Boolean hasMore = true;
    LinearLayoutManager layoutManager;

    /**
     * Row index compared with the visible range while scrolling; once that row leaves the screen,
     * speech is stopped.
     */
    public static int pauseIndex;

    BottomSheetBehavior bottomSheet;
    /**
     * Both are overwritten from intent extras in initialize.
     */
    public static String chapterId = " ", chapterTitle = "Select a chapter";
    public static TextToSpeech textToSpeech;

    /**
     * elapsedBase sums finished sessions, sessionMillis is the running session, and totalMillis is
     * their sum, which onStop reports.
     */
    long elapsedBase = 0;
    boolean timing = false;
    private long startTime = 0L;
    private Handler handler = new Handler();
    long sessionMillis = 0, totalMillis = 0;

    /**
     * Opens the filter sheet or the search dialog, and returns true for every item, so no item
     * falls through to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_filter) {

            expandSheet();

        } else if (id == R.id.action_search) {

            showSearchDialog();
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The upper-cased hash is computed and its result is not kept.
        String landingID = getStringPreference("landingcat");
        landingID.toUpperCase().hashCode();
        inflater.inflate(R.menu.filter, menu);

        // The icon is wrapped before setTint so the tint applies through the compat layer, then
        // set back on the menu item.
        Drawable drawable = DrawableCompat.wrap(menu.findItem(R.id.action_filter).getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getHostActivity(), android.R.color.white));
        menu.findItem(R.id.action_filter).setIcon(drawable);
    }

    /**
     * Offers two search routes, by chapter or by keyword; each starts its screen and then closes
     * the dialog.
     */
    private void showSearchDialog() {

        Dialog dialog = new Dialog(getHostActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_forumsearch);
        LinearLayout layout_chapter = (LinearLayout) dialog.findViewById(R.id.layout_chapters);
        LinearLayout layout_keywords = (LinearLayout) dialog.findViewById(R.id.layout_keywords);

        layout_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getHostActivity(), ForumSearchChapterActivity.class));
                dialog.dismiss();
            }
        });


        layout_keywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getHostActivity(), ForumSearch.class));
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    private void expandSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum;
    }

    /**
     * Cancelling the old request before the reset makes its onError return early, because that
     * callback checks isCanceled, so it cannot stop the spinner or show an error over the new
     * filter's load.
     */
    @OnClick(R.id.all_btn)
    public void all_btn() {
        filter = "ALL";
        pageToken = " ";
        try {
            call.cancel();
        } catch (Exception e) {
        }
        resetList();
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Same sequence as all_btn, with the MYSCHOOL filter.
     */
    @OnClick(R.id.all_school)
    public void all_school() {
        filter = "MYSCHOOL";
        pageToken = " ";
        reload.setRefreshing(true);
        try {
            call.cancel();
        } catch (Exception e) {
        }
        resetList();
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.backdrop)
    public void backdrop() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Same sequence as all_btn, with the MYCLASS filter.
     */
    @OnClick(R.id.all_class)
    public void all_class() {
        filter = "MYCLASS";
        pageToken = " ";
        reload.setRefreshing(true);
        try {
            call.cancel();
        } catch (Exception e) {
        }
        resetList();
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Same sequence as all_btn, with the ONLYME filter.
     */
    @OnClick(R.id.me_btn)
    public void me_btn() {
        filter = "ONLYME";
        try {
            call.cancel();
        } catch (Exception e) {
        }
        resetList();
        pageToken = " ";
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Reads the intent extras, labels the filter buttons, builds the list and adapter, checks the
     * radio button for the current filter, wires refresh and scroll handling, and starts the first
     * load.
     */
    @Override
    public void initialize() {
        try {
            // A NullPointerException here, for example when getActivity() returns null, is only
            // logged. A missing topiccount extra leaves topicCount at 0.
            chapterTitle = getActivityIntent().getStringExtra("title");
            topicCount = getActivityIntent().getIntExtra("topiccount", 0);
        } catch (NullPointerException e) {
            Logger.log("exception :" + e.toString());
        }
        // Parent accounts get the same four filters, with labels phrased around the child.
        if (getBooleanPreference("isparent")) {

            all_btn.setText("All \n" + "All Students");
            all_school.setText("My child's school \n" + "All students of my child's school");
            all_class.setText("My child's grade \n" + "All students of my child's grade");
            me_btn.setText("Only from my child");
        } else {
            all_btn.setText("All \n" + "All Students");
            all_school.setText("My School \n" + "All students of my school");
            all_class.setText("My Class \n" + "All students of my class");
            me_btn.setText("Only Me");
        }


        chapterId = getActivityIntent().getStringExtra("chapterid");

        bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);

        questions = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getHostActivity());

        mlistView.setLayoutManager(layoutManager);

        adapter = new ForumAdapter(getHostActivity(), questions
        );

        mlistView.setAdapter(adapter);


        // The myfilter extra replaces the default "ALL". An unknown value still goes to the API,
        // but the switch then checks the All button.
        if (getActivityIntent().getStringExtra("myfilter") != null) {
            filter = getActivityIntent().getStringExtra("myfilter");
        }

        switch (filter) {
            case "ONLYME":
                group.check(me_btn.getId());

                break;
            case "MYCLASS":
                group.check(all_class.getId());

                break;
            case "MYSCHOOL":
                group.check(all_school.getId());

                break;

            default:
                group.check(all_btn.getId());

                break;
        }

        // A top pull reloads from the first page only when idle and hasMore is true; a bottom
        // pull, a busy fetch or an exhausted list only hides the spinner.
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (!loading && hasMore) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {

                        pageToken = " ";
                        fetchQuestions();
                    } else {
                        reload.setRefreshing(false);
                    }
                } else {
                    reload.setRefreshing(false);
                }
            }
        });


        // Posting defers the first spinner and fetch until the view's message queue runs this,
        // after initialize returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                fetchQuestions();
            }
        });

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

                // check if the text to speech is playing on current screen, if not then stop the texttospeech.
                try {
                    // When the pauseIndex row lies above the first visible row or below the last
                    // one, speech stops and every speaking flag is cleared; exceptions, such as a
                    // null engine, are ignored.
                    if (layoutManager.findFirstVisibleItemPosition() > pauseIndex ||
                            layoutManager.findLastVisibleItemPosition() < pauseIndex) {
                        textToSpeech.stop();
                        for (int i = 0; i < questions.size(); i++) {
                            if (questions.get(i).isSpeaking()) {
                                questions.get(i).setSpeaking(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {

                }


                // canScrollVertically(1) is false at the bottom. More is loaded unless the last
                // row is already a "load" or "new" row; on an empty list the index throws, the
                // catch swallows it, and nothing loads.
                if (!recyclerView.canScrollVertically(1)) {

                    try {
                        if (!(questions.get(questions.size() - 1).getType().equals("load") || questions.get(questions.size() - 1).getType().equals("new")))
                            loadMore();
                    } catch (Exception e) {

                    }

                }
            }
        });


        // The ask button is hidden when the stored forumpermission, trimmed, equals "6", or for a
        // tutorial category.
        if ((getStringPreference("forumpermission").trim().equals("6")) || LandingCategoryHash.isTutorialCategory())
            ask.hide();
        else
            ask.show();

    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Saves ForumActivity.chapterId as tempChapter, the value fetchQuestions sends. With no
     * chapter it opens the chapter picker; with a chapter it asks directly when topicCount is 0,
     * otherwise it opens the topic screen. All three use request code 11, which onActivityResult
     * handles by inserting the new question.
     */
    @OnClick(R.id.ask)
    public void ask() {

        PrefsHelper.putString(getHostActivity(), "tempChapter", ForumActivity.chapterId);

        if (ForumActivity.chapterId.length() < 1) {

            Intent intent = new Intent();
            intent.setClass(getHostActivity(), TOChapterActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("title", ForumActivity.title);
            startActivityForResult(intent, 11);
        } else {
            if (topicCount == 0) {

                Intent intent = new Intent();
                intent.setClass(getHostActivity(), AskForumActivity.class);
                intent.putExtra("topiccount", topicCount);
                startActivityForResult(intent, 11);
            } else {

                Intent intent = new Intent();
                intent.setClass(getHostActivity(), EclassTopicActivity.class);
                startActivityForResult(intent, 11);

            }
        }
    }

    /**
     * Clears every speaking flag and refreshes just the rows that changed.
     */
    private void deselectAll() {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).isSpeaking()) {
                questions.get(i).setSpeaking(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Takes the cursor from the current last row before showLoadingItem appends the "load" row, so
     * the placeholder's cursor is never read.
     */
    private void loadMore() {

        if (!loading && hasMore) {
            if (!questions.isEmpty()) {
                pageToken = questions.get(questions.size() - 1).getPageCursor();
            }
            showLoadingItem();
            fetchQuestions();

        } else {
            reload.setRefreshing(false);

        }

    }

    //reload the questions
    private void fetchQuestions() {

        // Set before the request starts, so another scroll or pull event cannot start a second
        // fetch while this one runs.
        loading = true;

        // Sends the current filter and pageToken plus the stored subject and chapter. Both
        // callbacks do nothing once the fragment has no activity, and onError nothing for a call
        // that a filter change cancelled.
        final Call<JsonObject> thisCall = call = AppController.getPrimaryApiFrom(getHostActivity()).getQuestions(
                        getActivityIntent().getStringExtra("topicid"),
                        getActivityIntent().getStringExtra("searchtype"),
                        null,
                        null,
                        pageToken,
                        filter,
                        getStringPreference("tempSubject"),
                        getStringPreference("tempChapter"),
                        ""
                );
        // The callbacks check thisCall rather than the call field, because a later fetch replaces
        // the field and would make the cancel check read the wrong request.
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(thisCall)
                .enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {

                // The "load" row is removed before parsing so new posts are appended after real
                // rows only. This callback does not check whether the call was cancelled.
                if (getHostActivity() != null) {
                    removeLoadingItem();
                    parseResponse(response.toString());
                    loading = false;
                }
            }

            @Override
            public void onError(String s, String errorType, int code) {

                if (getHostActivity() != null && !thisCall.isCanceled()) {
                    removeLoadingItem();
                    error_msg.setType(errorType);
                    reload.setRefreshing(false);
                    showError(s);
                    loading = false;
                }
            }
        });
    }


    /**
     * Parses with Gson and compares the status to "success" in any case. With a topicid extra, the
     * first post that has a topic id gets a topic header and the first post without one gets a
     * chapter header, e.g. [T1, T2, C1] becomes [topic header, T1, T2, chapter header, C1].
     * resetList re-arms the flags, so later pages add no repeat headers.
     */
    private void parseResponse(String response) {

        ForumActivity.QuestionsResponse obj = AppController.fromActivity(
                getHostActivity()).getGson().fromJson(response, ForumActivity.QuestionsResponse.class);

        reload.setRefreshing(false);

        if (obj.getStatus().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);
            // clear all in case of forced refresh (forced if the pagetoken is blank)
            try {
                // A null pageToken, from a row whose cursor was null, also counts as a reload and
                // clears the list.
                if (pageToken.equals(" ")) {
                    resetList();
                }
            } catch (NullPointerException e) {
                resetList();
            }

            // Notifies after a possible clear and before rows are added, so the adapter sees the
            // emptied list first.
            adapter.notifyDataSetChanged();

            for (int i = 0; i < obj.getResponse().size(); i++) {
                ForumPost question = (ForumPost) obj.getResponse().get(i);
                if (getActivityIntent().getStringExtra("topicid") != null) {
                    if (topicTitleShown && question.getTopicId() != null) {
                        topicTitleShown = false;
                        questions.add(new ForumPost("title", "Questions from the selected topic/s"));
                    }
                    if (chapterTitleShown && question.getTopicId() == null) {
                        chapterTitleShown = false;
                        questions.add(new ForumPost("title", "Questions from the selected chapter"));
                    }
                }
                questions.add(question);
            }

            adapter.notifyDataSetChanged();


            // An empty page ends paging; otherwise the next cursor is the last post's cursor from
            // this page.
            if (obj.getResponse().isEmpty()) {
                hasMore = false;
            } else {
                hasMore = true;
                pageToken = ((ForumPost) obj.getResponse().get(obj.getResponse().size() - 1)).getPageCursor();
            }

        } else {
            // clear when there is some error also
            if (pageToken.equals(" ")) {
                resetList();
            }
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(obj.getMessage());

        }
    }

    /**
     * Clears the rows and re-arms both header flags, but does not notify the adapter; callers must
     * notify themselves.
     */
    public void resetList() {

        questions.clear();
        chapterTitleShown = true;
        topicTitleShown = true;
    }

    private Intent getActivityIntent() {
        return getActivity().getIntent();
    }

    /**
     * An error is shown only over an empty list or a lone "new" row, so a failed later page leaves
     * the loaded rows in place.
     */
    private void showError(String s) {

        if (questions.isEmpty() || hasOnlyNewPlaceholder()) {
            error_msg.setError(s);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }


    }

    /**
     * Appends a single "load" row unless the last row is already one, so at most one is present at
     * the end.
     */
    public void showLoadingItem() {
        if (questions.size() > 0) {
            if (!questions.get(questions.size() - 1).getType().equals("load")) {
                questions.add(new ForumPost("load"));
                adapter.notifyItemInserted(questions.size() - 1);
            }
        } else {
            questions.add(new ForumPost("load"));
            adapter.notifyItemInserted(questions.size() - 1);
        }
    }

    /**
     * After removal the size equals the removed row's old index: with 11 rows, index 10 is
     * removed, the size becomes 10, and position 10 is notified.
     */
    public void removeLoadingItem() {
        if (questions.size() > 0) {
            if (questions.get(questions.size() - 1).getType().equals("load")) {
                questions.remove(questions.size() - 1);
                adapter.notifyItemRemoved(questions.size());
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 2 replaces an updated row, code 11 inserts a newly
     * asked question, and code 22 replaces the row whose question id matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity act = getHostActivity();
        if (resultCode == act.RESULT_OK) {

            Bundle extra = data.getExtras();
            switch (requestCode) {
                case 2:

                    // A position of 0, whether passed or defaulted, skips the update, so row 0 is
                    // never replaced here.
                    if (data.getIntExtra("position", 0) != 0) {
                        Bundle datas = data.getExtras();
                        if (datas != null) {

                            ForumPost answers = datas.getParcelable("forumobj");
                            try {
                                questions.set(data.getIntExtra("position", -1),
                                        answers);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }
                    }

                    break;
                case 11://Add Question

                    if (extra != null) {
                        ForumPost questionObj = extra.getParcelable("forumobj");
                        try {
                            // The new question goes in at index 1 so row 0 keeps its place. If the
                            // list is empty, it goes in at index 0.
                            questions.add(Math.min(1, questions.size()), questionObj);
                            adapter.notifyDataSetChanged();
                            // When showAnswer is "y" in any case, the answer screen opens with the
                            // same extras, using the enter and stay animations.
                            if (questionObj.getShowAnswer().toLowerCase().equals("y")) {
                                Intent intent = new Intent();
                                intent.setClass(act, ForumAnswerActivity.class);
                                intent.putExtras(extra);
                                startActivity(intent);
                                getHostActivity().overridePendingTransition(R.anim.enter, R.anim.stay);
                            }

                        } catch (Exception e) {
                        }
                    }

                    break;
                case 22:
                    Bundle answerBundle = data.getExtras();

                    if (answerBundle != null) {
                        ForumPost answer = answerBundle.getParcelable("forumobj");
                        try {

                            for (int i = 0; i < questions.size(); i++) {
                                // Only the first row with a matching question id is replaced; the
                                // break ends the search there.
                                if (questions.get(i).getQuestionId().equals(answer.getQuestionId())) {

                                    questions.set(i, new ForumPost());
                                    questions.set(i, answer);
                                    questions.get(i).setAnswers(answer.getAnswers());
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
            }

        }


    }

    /**
     * True only when the sole row is the "new" placeholder, which showError treats the same as an
     * empty list.
     */
    public boolean hasOnlyNewPlaceholder() {
        return questions.size() == 1 && questions.get(0).getType().equals("new");
    }

    /**
     * Taken from the topiccount extra; ask() uses it to choose between asking directly and picking
     * topics.
     */
    static Integer topicCount = 0;

    /**
     * Header flags for parseResponse, each cleared once its header is inserted and re-armed by
     * resetList.
     */
    boolean chapterTitleShown = true, topicTitleShown = true;

    /**
     * Starts a new timing session and creates a fresh engine, because onPause shut down the
     * previous one.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTimer();
        textToSpeech = new TextToSpeech(getHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only when the engine did not report ERROR.
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.getDefault());
                }
            }
        });

    }

    /**
     * Banks the session time, then stops and shuts down the engine and clears speaking flags;
     * failures, such as a null engine, are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseTimer();
        try {
            textToSpeech.stop();
            textToSpeech.shutdown();
            deselectAll();
        } catch (Exception e) {

        }
    }

    /**
     * Reports totalMillis, as a string, with the stored subject and chapter.
     */
    @Override
    public void onStop() {
        super.onStop();
        TrackingHelper.trackProgress(getHostActivity(), getStringPreference("tempSubject"), getStringPreference("tempChapter"), "HH", "Question", "" + totalMillis);

    }

    /**
     * Records the session start in uptime milliseconds, removes any pending tickTask, and posts
     * timerTask at once.
     */
    public void startTimer() {
        timing = true;
        startTime = SystemClock.uptimeMillis();
        cancelTick();
        handler.postDelayed(timerTask, 0);
    }

    /**
     * Adds the current session to the banked total, e.g. elapsedBase 30000 plus sessionMillis 5000
     * gives 35000, then stops both runnables.
     */
    public void pauseTimer() {
        timing = false;
        elapsedBase += sessionMillis;
        handler.removeCallbacks(timerTask);
        cancelTick();
    }

    public void scheduleTick() {
        handler.postDelayed(tickTask, 0);
    }

    public void cancelTick() {
        handler.removeCallbacks(tickTask);
    }

    // restarts the timer whenever it is not running
    private Runnable tickTask = new Runnable() {
        public void run() {

            if (!timing) {
                startTimer();
            }
            // Reposts itself with a zero delay.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(0));
        }
    };

    /**
     * While timing is true it recomputes both totals and reposts itself with a zero delay; once
     * pauseTimer clears timing, the next run stops reposting. E.g. startTime 1000, now 6000 and
     * elapsedBase 30000 give sessionMillis 5000 and totalMillis 35000.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (timing) {
                sessionMillis = SystemClock.uptimeMillis() - startTime;
                totalMillis = elapsedBase + sessionMillis;
                handler.postDelayed(this, TimeUnit.SECONDS.toMillis(0));
            }
        }
    };


}
