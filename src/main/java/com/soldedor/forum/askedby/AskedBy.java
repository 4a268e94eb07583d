/*
 * Loads the people who asked one forum question and lists them, a pull to refresh sending the same
 * request again. initialize wires the views and an adapter over the askers list, then posts the
 * first load. loadAskers sends the askedby call for the "id" extra. On a reply it refills that
 * same list in place and notifies the adapter, or it shows the error view. The adapter and both
 * reply handlers share the askers list, so the list is cleared and refilled rather than
 * reassigned.
 */
package com.soldedor.forum.askedby;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.forum.ForumPost;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists who asked the forum question given by the "id" extra. Started from a question row's asker picture.
 * The getAskedBy reply's rows are not named anywhere else; they are read as the askers' own posts of
 * the question (ForumPost: "username", "postedtime"), one row each, or the server's message.
 */
public class AskedBy extends BaseActivity {

    RecyclerView mlistView;
    ErrorView error_msg;
    SwipeRefreshLayout reload;

    /**
     * The one list the adapter reads. Assigning a new list here would leave the adapter showing
     * the old rows.
     */
    List<ForumPost> askers = new ArrayList<>();
    AskerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getString(R.string.forum_asked_by), null, true);
        mlistView = findViewById(R.id.mlistView);
        error_msg = findViewById(R.id.error_msg);
        reload = findViewById(R.id.reload);
        error_msg.setVisibility(View.GONE);
        mlistView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AskerAdapter(this, askers);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(this::loadAskers);
        // Posted rather than called directly, so the first load, and its setRefreshing(true), runs
        // once the refresh layout has been laid out. Later loads come from the pull gesture.
        reload.post(this::loadAskers);
    }

    private void loadAskers() {
        reload.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).askedby(getIntent().getStringExtra("id")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The reply can arrive after the screen has started closing. Its views are
                        // then left alone.
                        if (isFinishing()) {
                            return;
                        }
                        reload.setRefreshing(false);
                        RetrofitResponseTypes.ForumListCallback callback = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(response, RetrofitResponseTypes.ForumListCallback.class);
                        // Cleared before filling, so a reload replaces the rows instead of
                        // appending to them. A null or empty list leaves no rows and shows the
                        // server's message in their place.
                        askers.clear();
                        if (callback.getResponse() != null && !callback.getResponse().isEmpty()) {
                            askers.addAll(callback.getResponse());
                            error_msg.setVisibility(View.GONE);
                        } else {
                            error_msg.setError(callback.getMessage());
                            error_msg.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (isFinishing()) {
                            return;
                        }
                        reload.setRefreshing(false);
                        // On failure the old rows are dropped as well, so the error view never
                        // sits over stale askers. The error type goes to the error view along with
                        // the message.
                        askers.clear();
                        adapter.notifyDataSetChanged();
                        error_msg.setType(type);
                        error_msg.setError(message);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** One asker a row: the name, and when they asked. */
    static class AskerAdapter extends BaseRecyclerAdapter<ForumPost> {

        /**
         * Keeps the activity's own list, not a copy, which is why loadAskers only has to change
         * that list and notify.
         */
        AskerAdapter(Activity activity, List<ForumPost> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract. Rows keep no
            // holder state and look up their two text views on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Fills the platform two-line row, with the asker's user name on the first line and the
         * posted time on the second.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(items.get(position).getUserName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(items.get(position).getPostedTime());
        }
    }
}
