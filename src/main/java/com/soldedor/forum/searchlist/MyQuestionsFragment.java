/*
 * Shows a paged list of forum questions for one scope; subclasses choose the scope by overriding
 * getQuestionScope, and this class uses ONLYME. The first load and pull-to-refresh make the same
 * choice. In bookmark scope with no network the list comes from the local database; otherwise
 * loadQuestions calls the API and handleResponse merges the result. The questions list is shared
 * with ForumAdapter, so each change to it is followed by an adapter notification. The error view
 * appears only while the list is empty.
 */
package com.soldedor.forum.searchlist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumAdapter;
import com.soldedor.forum.ForumPost;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class MyQuestionsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    private ForumAdapter adapter;
    /**
     * A single space marks the first page. After a non-empty success it holds the last post's page
     * cursor, and a refresh resets it.
     */
    private String lastPageKey = " ";
    private ArrayList<ForumPost> questions = new ArrayList<>();
    /**
     * Set from the scope in initialize; it turns on the offline bookmark path.
     */
    private boolean bookmarksOnly = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_list;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // Calls the overridable scope method, so a subclass's value decides the mode.
        bookmarksOnly = getQuestionScope().equals("BOOKMARKED");
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new ForumAdapter(getHostActivity(), questions);
        adapter.setShowSubject(true);
        recyclerView.setAdapter(adapter);

        // bookmarks are read from the local database while offline
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastPageKey = " ";
                if (bookmarksOnly && !NetworkUtils.isNetworkAvailable(getHostActivity()))
                    loadBookmarks();
                else
                    loadQuestions();
            }
        });

        // Posted so the first load runs after initialize returns, with the spinner on. It uses the
        // same offline check as a refresh but keeps the current page key.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                if (bookmarksOnly && !NetworkUtils.isNetworkAvailable(getHostActivity()))
                    loadBookmarks();
                else
                    loadQuestions();
            }
        });


    }


    private void loadBookmarks() {
        reload.setRefreshing(false);
        questions.clear();
        // Read synchronously from the local store by the class id preference, replacing whatever
        // was shown.
        questions.addAll(new DbSyncHelper().getBookmarkedForumQuestionsByClass(getStringPreference("childclassid")));
        if (questions.size() == 0) {
            adapter.notifyDataSetChanged();
            showError("No bookmarks");
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void showError(String error) {
        // Rows already shown take precedence: while any question is listed, the message is dropped
        // and the spinner is left to the caller.
        if (questions.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }

    public void loadQuestions() {
        reload.setRefreshing(true);
        // Sends the page key, the scope, and the temporary subject and chapter preferences; the
        // other filters are null or empty.
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getQuestions(null, null, null, null, lastPageKey, getQuestionScope(), getStringPreference("tempSubject"), getStringPreference("tempChapter"), ""))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject responseCode) {

                        // getHostActivity returns null once the fragment is detached, so a late
                        // response touches no views.
                        if (getHostActivity() != null) {
                            removeLoadingItem();
                            handleResponse(responseCode.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int errCode) {
                        if (getHostActivity() != null) {
                            removeLoadingItem();
                            error_msg.setType(errorType);
                            reload.setRefreshing(false);
                            showError(message);
                        }
                    }
                });

    }


    public void removeLoadingItem() {
        // Example: with five items whose last has type "load", index 4 is removed, the size
        // becomes 4, and notifyItemRemoved(4) names the removed slot.
        if (questions.size() > 0 && questions.get(questions.size() - 1).getType().equals("load")) {
            questions.remove(questions.size() - 1);
            adapter.notifyItemRemoved(questions.size());
        }
    }


    private void handleResponse(String jsonObject) {

        ForumActivity.QuestionsResponse questionsResponse = AppController.fromActivity(getHostActivity()).getGson().fromJson(jsonObject, ForumActivity.QuestionsResponse.class);

        reload.setRefreshing(false);

        // The response type is compared case-insensitively to "success".
        if (questionsResponse.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // A null page key, which a post without a page cursor can leave behind, is treated as
            // the first page through the caught exception.
            try {
                if (lastPageKey.equals(" ")) {
                    clearQuestions();
                }
            } catch (NullPointerException e) {
                clearQuestions();
            }

            questions.addAll(questionsResponse.getResponse());
            adapter.notifyDataSetChanged();
            // An empty page leaves the key unchanged.
            if (!questionsResponse.getResponse().isEmpty())
                lastPageKey = questionsResponse.getResponse().get(questionsResponse.getResponse().size() - 1).getPageCursor();

        } else {
            // A failed first page empties the list so showError can display the server message; a
            // failed later page keeps the loaded rows and shows no message.
            if (lastPageKey.equals(" ")) {
                clearQuestions();
            }
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(questionsResponse.getMessage());

        }

    }

    public void clearQuestions() {

        questions.clear();
        adapter.notifyDataSetChanged();

    }


    /**
     * Sent to the server as the scope and compared with "BOOKMARKED" in initialize; subclasses
     * override it.
     */
    public String getQuestionScope() {
        return "ONLYME";
    }
}
