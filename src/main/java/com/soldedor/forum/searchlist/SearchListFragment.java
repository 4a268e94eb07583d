/*
 * Shows the user's search history, loaded page by page from the API with a string cursor in which
 * "0" means the first page. The first load and pull-to-refresh both call loadHistory. A success
 * whose next page differs from the cursor sent appends the rows, clearing them first on a first
 * page, and stores the new cursor. Rows go to a SearchHistoryAdapter that shares the searchHistory
 * list, and the error view shows only while that list is empty.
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
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

public class SearchListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    SearchHistoryAdapter resultsAdapter;
    ArrayList<SearchHistoryItem> searchHistory = new ArrayList<>();
    /**
     * Cursor sent with the next request; a refresh sets it back to "0".
     */
    String pageCursor = "0";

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
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        resultsAdapter = new SearchHistoryAdapter(searchHistory, getHostActivity());
        recyclerView.setAdapter(resultsAdapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCursor = "0";
                loadHistory();
            }
        });
        // Posted so the first load starts after initialize returns, with the spinner on.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadHistory();
            }
        });

    }

    /**
     * Errors are hidden while any rows are listed; the callers stop the spinner.
     */
    void showError(String error) {
        if (searchHistory.isEmpty()) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setError(error);
        }
    }

    public void loadHistory() {
        reload.setRefreshing(true);

        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getSearchHistory(pageCursor)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject responseCode) {
                if (getHostActivity() != null) {
                    reload.setRefreshing(false);
                    // A success hides the error view before any rows change.
                    error_msg.setVisibility(View.GONE);

                    RetrofitResponseTypes.ForumSearchCallback forumSearchCallback = AppController.fromActivity(getHostActivity()).getGson().fromJson(responseCode, RetrofitResponseTypes.ForumSearchCallback.class);

                    // a repeated cursor means no new page was returned
                    if (!pageCursor.equals(forumSearchCallback.getNextPage())) {
                        // Example: sending "0" and receiving next page "20" clears the list,
                        // appends the rows and stores "20". Sending "20" and receiving "20" again
                        // leaves the list as it is.
                        if (pageCursor.equals("0"))
                            searchHistory.clear();

                        searchHistory.addAll(forumSearchCallback.getResponse());
                        resultsAdapter.notifyDataSetChanged();
                        pageCursor = forumSearchCallback.getNextPage();
                    }
                }
            }

            @Override
            public void onError(String message, String errorType, int errCode) {
                if (getHostActivity() != null) {
                    reload.setRefreshing(false);
                    showError(message);
                }
            }
        });
    }

}
