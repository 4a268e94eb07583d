/*
 * Shows a paged list of the users who have seen one message; the message id and text come in as
 * intent extras. setupList connects the RecyclerView to a SeenListAdapter that shares the
 * seenUsers list, then refreshList appends a loading row and fetchSeenList requests the page named
 * by nextPage. parseSeenList removes the loading row, appends the page's rows and stores the
 * server's next page token. Scrolling to the bottom repeats the request while that token is
 * non-empty. Failures go to the ErrorView, either with the server's message or with a retry text
 * when no rows are listed.
 */
package com.soldedor.myclass.messenger.seenby;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.options.StudentItem;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SeenListActivity extends BaseActivity {
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * Backing list shared with the adapter by reference; a row whose view type is "load" marks the
     * trailing spinner, and addLoadingItem and removeLoadingItem keep at most one of them, always
     * at the end.
     */
    ArrayList<StudentItem> seenUsers = null;
    /**
     * Page token sent with each request: it starts at "0", is replaced by the response's nextpage,
     * and an empty value stops further paging in loadNextPage.
     */
    String nextPage = "0";
    SeenListAdapter adapter;
    Call<JsonObject> call;

    @Override
    public void initialize() {
        // The toolbar title is the message text passed by the caller in the msg_txt extra.
        initToolbar(getIntent().getStringExtra("msg_txt"), null, true);
        setupList();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seen_list;
    }


    private void setupList() {
        seenUsers = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SeenListAdapter(this, seenUsers);
        mListView.setAdapter(adapter);
        // The first page is requested before the scroll listener is attached, so it loads without
        // any scrolling.
        refreshList();
        mListView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reached the bottom of the list: load the next page
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(+1)) {
                    loadNextPage();
                }
            }
        });

    }

    private void loadNextPage() {
        // An empty token means the last response reported no further page.
        if (!nextPage.equals("")) {
            refreshList();
        }
    }

    private void refreshList() {
        // The spinner row is added before the request so it is shown while the call is in flight.
        addLoadingItem();

        fetchSeenList();

    }

    private void showError(String error) {

        error_msg.setError(error);
        error_msg.setVisibility(View.VISIBLE);

    }

    /**
     * Removes the last row only when it is a loading row; an empty list or a data row at the end
     * is left alone. After the removal the new size equals the removed index, which is what
     * notifyItemRemoved receives.
     */
    public void removeLoadingItem() {

        if (seenUsers.size() > 0) {
            if (seenUsers.get(seenUsers.size() - 1).getViewType().equals("load")) {

                seenUsers.remove(seenUsers.size() - 1);
                adapter.notifyItemRemoved(seenUsers.size());
            }
        }


    }

    /**
     * Appends one loading row unless the list already ends with one, so repeated calls never stack
     * spinners.
     */
    public void addLoadingItem() {
        if (seenUsers.size() > 0) {
            if (!seenUsers.get(seenUsers.size() - 1).getViewType().equals("load")) {
                seenUsers.add(new StudentItem("load"));
                adapter.notifyItemInserted(seenUsers.size() - 1);
            }
        } else {
            seenUsers.add(new StudentItem("load"));
            adapter.notifyItemInserted(seenUsers.size() - 1);
        }
    }

    private void fetchSeenList() {
        // The message id comes from the msg_id extra and is sent together with the current
        // nextPage token.
        String msg_id = getIntent().getStringExtra("msg_id");

        new RetrofitRequestHandler()
                .attachActivity(this.getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(this.getActivity()).getSeenList(nextPage, msg_id))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() == null)
                            return;
                        parseSeenList(response.toString());
                    }

                    @Override
                    public void onError(String error, String type, int
                            progressOrDialog) {
                        if (getActivity() == null)
                            return;
                        // A progressOrDialog of 1 shows the callback's own error text; any other
                        // value falls back to showFetchError, which shows a retry text only when
                        // no rows are listed.
                        if (progressOrDialog == 1) {
                            error_msg.setType(type);
                            showError(error);
                        } else {
                            error_msg.setType(type);
                            showFetchError();
                        }
                    }
                });
    }

    /**
     * Drops the spinner row, then shows the try_again string only when the list holds no rows;
     * when rows are already shown, the error view stays hidden so the loaded pages remain usable.
     */
    private void showFetchError() {
        removeLoadingItem();
        error_msg.setVisibility(View.GONE);
        if (seenUsers.isEmpty()) {
            error_msg.setError(this.getResources().getString(R.string.try_again));
            error_msg.setVisibility(View.VISIBLE);
        } else {
            error_msg.setVisibility(View.GONE);
        }
    }

    private void parseSeenList(String data) {

        removeLoadingItem();

        try {
            ArrayList<StudentItem> temp = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            // The type field is compared case-insensitively with success; any other type shows the
            // response's message.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {

                // Rows are appended only when the returned nextpage differs from the stored token.
                // Example: with "0" stored, a response with nextpage "2" stores "2" and appends
                // its rows; a later response that again carries "2" adds nothing.
                if (!nextPage.equals(jsonObject.getString("nextpage"))) {

                    nextPage = jsonObject.getString("nextpage");

                    JSONArray responseArray = jsonObject.getJSONArray("response");

                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject obj = responseArray.getJSONObject(i);
                        // Each row is built from username and image, plus date and time joined by
                        // one space.
                        temp.add(new StudentItem(obj.getString("username"), obj.getString("image"),
                                obj.getString("date") + " " + obj.getString("time")));
                    }
                    seenUsers.addAll(temp);
                    adapter.notifyDataSetChanged();

                }

                // After a successful response that leaves the list empty, the server's message is
                // shown instead of an empty list.
                if (seenUsers.isEmpty()) {
                    showError(jsonObject.getString("message"));
                }

            } else {
                showError(jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            // A missing or mistyped field in the JSON ends up here and is handled like a failed
            // fetch.
            e.printStackTrace();
            showFetchError();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the screen stops, the request held in the call field is cancelled if one is set.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Activity getActivity() {
        return SeenListActivity.this;
    }

}
