/*
 * Shows a searchable list of forum questions, fetched a page at a time from the primary API and
 * optionally limited to one chapter passed in the intent. A new search can come from typing, from
 * the "searchkey" extra or from the server's suggestion. Each new search resets the cursor to a
 * single space, fetchQuestions sends the query, cursor, subject preference and chapterId, and
 * parseResponse either replaces the rows or appends to them. Scrolling to the bottom moves the
 * cursor to the last question id and adds a "load" placeholder row before the next page is
 * fetched. The loading and hasMore flags gate fetches started by pulling or scrolling. The
 * text-to-speech engine held statically by ForumActivity is rebuilt on start, on resume and on
 * each response, and it is stopped when its row scrolls out of view.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.eclasslanding.SelectSubActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own SearchView listener, so submitting text or closing the field comes straight back
 * to onQueryTextSubmit and onClose.
 */
public class ForumSearch extends BaseActivity implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.askbtn)
    TextView askbtn;
    @BindView(R.id.searchbtn)
    TextView searchbtn;
    @BindView(R.id.askthis)
    TextView askthis;
    @BindView(R.id.meanthis)
    TextView meanthis;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.card_view)
    CardView card_view;
    /**
     * Set while a request is in flight and cleared only once a response is handled, so scroll and
     * pull events cannot start a second fetch.
     */
    Boolean loading = false;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    LinearLayoutManager layoutManager;
    ForumAdapter adapter;
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call for
     * the rows to update.
     */
    ArrayList<ForumPost> items = null;
    String query;
    /**
     * A single space marks a first-page request, which clears the list when the response arrives;
     * otherwise this holds the id of the last question already shown.
     */
    String cursor = "";
    String chapterId = "";
    /**
     * Turns false when a page comes back empty; only searchFor turns it true again.
     */
    Boolean hasMore = true;
    /**
     * Filled from the "suggestions" field of an error response and re-submitted by meanthis.
     */
    String suggestion = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_search;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        // When a chapter id is present, the list loads straight away; otherwise a search has to
        // start it.
        chapterId = getIntent().getStringExtra("chapterid");
        if (chapterId != null) {
            initToolbar(LandingLabels.getChapterSearchHint(getActivity()), null, true);
            cursor = " ";
            // Posting defers the fetch until initialize has returned, so the items list and
            // adapter created further down already exist when fetchQuestions and its callbacks use
            // them.
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reload.setRefreshing(true);
                    fetchQuestions();
                }
            });
        } else {
            initToolbar(LandingLabels.getQuestionSubheading(getActivity()), null, true);
            // An empty string rather than null keeps the request parameter and the TextUtils
            // checks consistent.
            chapterId = "";
        }

        // When the intent carries a forum post that is already answered ("y" in any case), its
        // answer screen opens on top of this one.
        if (getIntent().getStringExtra("forumid") != null) {
            Bundle b = getIntent().getExtras();
            b.putParcelable("forumobj", b.getParcelable("forumobj"));
            ForumPost forum = b.getParcelable("forumobj");
            String is_answered = forum.getAnswered();
            if (is_answered.toLowerCase().equals("y")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ForumAnswerActivity.class);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.stay);
            }
        }

        // Must exist before clearItems and before the adapter is built on it.
        items = new ArrayList<>();
        styleSearchView();
        clearItems();

        layoutManager = new LinearLayoutManager(getActivity());
        mlistView.setLayoutManager(layoutManager);
        adapter = new ForumAdapter(ForumSearch.this, items);
        mlistView.setAdapter(adapter);

        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);
        // styleSearchView expands the field with setIconified(false), and the focus is then
        // dropped from it.
        search.clearFocus();

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // This also stops the spinner, so a pull ignored during a fetch or after the last
                // page does not leave it spinning.
                if (loading || !hasMore) {
                    reload.setRefreshing(false);
                    return;
                }
                // A pull at the top reloads from the first page. A pull at the bottom only stops
                // the spinner, because further pages are loaded by scrolling.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    cursor = " ";
                    fetchQuestions();
                } else {
                    reload.setRefreshing(false);
                }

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
                try {
                    // Stop reading aloud once the spoken item leaves the visible range
                    if (layoutManager.findFirstVisibleItemPosition() > ForumActivity.scrollTarget
                            || layoutManager.findLastVisibleItemPosition() < ForumActivity.scrollTarget) {
                        ForumActivity.speechEngine.stop();
                        // Every row flagged as speaking is reset and redrawn, so no row keeps
                        // showing the speaking state after the engine stops.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSpeaking()) {
                                items.get(i).setSpeaking(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // canScrollVertically(1) is false at the bottom of the list. When the list is
                // empty, items.get(-1) throws and the exception is swallowed, so nothing loads.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        if (!items.get(items.size() - 1).getType().equals("load")) {
                            loadMore();
                        }
                    } catch (Exception e) {
                    }

                }


            }
        });

        // The field stays hidden unless "searchkeyvisible" is also passed; searchFor puts the key
        // into the field without submitting it.
        if (getIntent().getStringExtra("searchkey") != null) {
            if (getIntent().getStringExtra("searchkeyvisible") == null) {
                card_view.setVisibility(View.GONE);
            }
            searchFor(getIntent().getStringExtra("searchkey"));
        }
        // This runs after searchFor, so the prompt quotes the key that searchFor has just put into
        // the field.
        if (getIntent().getStringExtra("allowpost") != null) {
            if (getIntent().getStringExtra("allowpost").equals("list")) {
                askthis.setText("Do you want to ask '" + search.getQuery().toString() + "' to Brightpath?");
                msg.setVisibility(View.VISIBLE);
                askthis.setVisibility(View.VISIBLE);
                askbtn.setVisibility(View.VISIBLE);
            } else {
                askthis.setVisibility(View.GONE);
                askbtn.setVisibility(View.GONE);
            }
        } else {
            askthis.setVisibility(View.GONE);
            askbtn.setVisibility(View.GONE);
        }


    }


    /**
     * Picks where a question is asked. With no "tempChapter" preference it goes to the chapter
     * list if a subject is stored, or to the subject picker if not. A stored chapter with topics
     * goes to the topic screen, and any other stored chapter goes to the ask form. Each route
     * passes the query as "textpost" under request code 11.
     */
    @OnClick({R.id.askbtn, R.id.askthis})
    public void askthis() {

        String topicsPref=getStringPref("tempChapter");
        if(TextUtils.isEmpty(topicsPref))
        {
            String temp_subject = getStringPref("tempSubject");
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(temp_subject)) {
                intent.setClass(getActivity(), TOChapterActivity.class);
            } else {
                intent.setClass(getActivity(), SelectSubActivity.class);
            }
            intent.putExtra("textpost", search.getQuery().toString());
            intent.putExtra("suggestion", "true");
            if (TextUtils.isEmpty(temp_subject)) {
                intent.putExtra("title", "Select a subject");
            } else {
                intent.putExtra("title", "Select a chapter");
            }
            startActivityForResult(intent, 11);
        }
        else {
            ChapterEntity chapter = new DbSyncHelper().getChapter(topicsPref);
            if(chapter!=null&&chapter.getTopicCount()>0)
            {
                // Reuses this screen's own intent, so its incoming extras such as "chapterid" and
                // "searchkey" travel along with the ones added here.
                Intent intent = getIntent();
                intent.setClass(getActivity(), EclassTopicActivity.class);
                intent.putExtra("clear", "yes");
                intent.putExtra("textpost", search.getQuery().toString());
                intent.putExtra("suggestion", "true");
                getActivity().startActivityForResult(intent, 11);
            }
            else {
                Intent intent = getIntent();
                intent.setClass(getActivity(), AskForumActivity.class);
                intent.putExtra("clear", "yes");
                intent.putExtra("textpost", search.getQuery().toString());
                intent.putExtra("suggestion", "true");
                getActivity().startActivityForResult(intent, 11);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from any request-code-11 flow is handed back to this screen's
        // caller, and this screen then closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @OnClick({R.id.searchbtn, R.id.meanthis})
    public void meanthis() {
        hideViews();
        // Submitting with true fires onQueryTextSubmit, which runs searchFor with the suggested
        // text.
        search.setQuery(suggestion, true);
    }

    private void hideViews() {
        msg.setVisibility(View.GONE);
        askthis.setVisibility(View.GONE);
        askbtn.setVisibility(View.GONE);
        meanthis.setVisibility(View.GONE);
        searchbtn.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    /**
     * The cursor is read before showLoading adds the placeholder, so it takes the id of a real
     * question and not of the "load" row.
     */
    private void loadMore() {
        if (loading || !hasMore) {
            reload.setRefreshing(false);
            return;
        }
        if (!items.isEmpty()) {
            cursor = items.get(items.size() - 1).getQuestionId();
        }
        showLoading();
        fetchQuestions();
    }

    /**
     * The inner text view and the plate are found by their framework id names. The hint depends on
     * chapterId, so initialize must set chapterId before calling this method.
     */
    private void styleSearchView() {
        int searchTextId = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = (TextView) search.findViewById(searchTextId);
        searchText.setTypeface(FontHelper.getLightFont(this));
        if (!TextUtils.isEmpty(chapterId)) {
            search.setQueryHint("Enter question");
        } else {
            search.setQueryHint("Ask your question to Brightpath.");
        }
        int plateId = search.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        search.findViewById(plateId).setBackgroundResource(android.R.color.white);
        search.setIconified(false);
    }

    // Appends a "load" placeholder row unless one is already last
    public void showLoading() {
        if (items.size() > 0) {
            if (!items.get(items.size() - 1).getType().equals("load")) {
                items.add(new ForumPost("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new ForumPost("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }

    }

    /**
     * After the removal the size equals the old last index. For example, with five rows including
     * the placeholder, index 4 is removed, the size becomes 4, and notifyItemRemoved(4) matches
     * that.
     */
    public void hideLoading() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getType().equals("load")) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    private void fetchQuestions() {
        hideViews();
        // This is set before the request is queued and cleared in both callbacks, and it is what
        // loadMore and the pull handler check.
        loading = true;

        (new RetrofitRequestHandler()).attachActivity(getActivity())
                .setJsonCall(
                AppController.getPrimaryApiFrom(getActivity()).getQuestion("true", cursor, "ALL", getStringPref("tempSubject"), chapterId, query, "false")
                )
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callbacks can arrive after the screen is gone, so the views are only
                        // touched while an activity is still returned.
                        if (getActivity() != null) {
                            hideLoading();
                            searchbtn.setVisibility(View.GONE);
                            askthis.setVisibility(View.GONE);
                            parseResponse(response.toString());
                            loading = false;
                        }
                    }

                    @Override
                    public void onError(String message, String flag, int statusCode, JsonObject jsonObject) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            hideLoading();
                            showError(message);
                            loading = false;

                            // The prompts appear only when nothing is listed. If the error body
                            // has no "suggestions" string, the exception skips the suggestion
                            // views and only the ask prompt shows.
                            if (items.isEmpty()) {
                                askthis.setText("Do you want to ask '" + search.getQuery().toString() + "' to Brightpath?");
                                try {
                                    meanthis.setText("Do you mean '" + jsonObject.get("suggestions").getAsString() + "'?");
                                    suggestion = jsonObject.get("suggestions").getAsString();
                                    meanthis.setVisibility(View.VISIBLE);
                                    searchbtn.setVisibility(View.VISIBLE);
                                } catch (Exception e) {

                                }

                                msg.setVisibility(View.VISIBLE);
                                askthis.setVisibility(View.VISIBLE);
                                askbtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        // Points are only recorded for the first page of a search
        if (TextUtils.isEmpty(cursor.trim())) {

            // This runs right after the request is queued, without waiting for its result. Both
            // the initial empty cursor and the single-space reset cursor trim to empty; a question
            // id does not.
            PointsManager.recordActivityPoints(getActivity(), "searchquestion", 1L);

        }
    }

    private void parseResponse(String json) {
        // Every response rebuilds the speech engine, which discards whatever it was reading for
        // the old rows.
        resetSpeech();
        SearchResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(json, SearchResponse.class);

        reload.setRefreshing(false);
        if (response.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            try {
                // A null cursor is caught as a NullPointerException and treated like a first page.
                if (cursor.equals(" ")) {
                    clearItems();
                }
            } catch (NullPointerException e) {
                clearItems();
            }
            items.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
            // An empty page ends paging until the next searchFor.
            if (response.getResponse().isEmpty()) {
                hasMore = false;
            }
        } else {
            // On a non-success type, a first-page request still clears the old rows, while a later
            // page keeps them. showError then shows the message only if the list is empty.
            if (cursor.equals(" ")) {
                clearItems();
            }
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    /**
     * The message is ignored when rows are already showing, so a failed later page leaves the list
     * visible.
     */
    private void showError(String message) {
        if (items.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
            msg.setVisibility(View.VISIBLE);
        }

    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchFor(query);
        return true;
    }

    /**
     * Resets the list, query, cursor and hasMore together, so a new search never appends to old
     * results. setQuery with false does not submit again, so there is no loop back to
     * onQueryTextSubmit.
     */
    private void searchFor(String str) {
        clearItems();
        adapter.notifyDataSetChanged();
        query = str;
        cursor = " ";
        hasMore = true;
        search.setQuery(str, false);
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                fetchQuestions();
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the field hides the ask prompt. Returning false leaves the default SearchView
        // handling in place.
        if (newText.length() < 1) {
            askthis.setVisibility(View.GONE);
            askbtn.setVisibility(View.GONE);

        }
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * The shared engine is released while this screen is not visible; exceptions, such as an
     * engine that was never created, are ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            ForumActivity.speechEngine.stop();
            ForumActivity.speechEngine.shutdown();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        resetSpeech();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetSpeech();
    }

    /**
     * Shuts down the old engine before creating a new one on the application context. The
     * default-locale language is applied only when initialisation did not report ERROR.
     */
    private void resetSpeech() {
        try {
            ForumActivity.speechEngine.stop();
            ForumActivity.speechEngine.shutdown();
        } catch (Exception e) {
        }
        ForumActivity.speechEngine = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    ForumActivity.speechEngine.setLanguage(Locale.getDefault());
                }
            }
        });
    }

    /**
     * Gives Gson a concrete ForumPost type argument for the generic HelpResponse when parsing a
     * response.
     */
    private class SearchResponse extends HelpResponse<ForumPost> {

    }
}
