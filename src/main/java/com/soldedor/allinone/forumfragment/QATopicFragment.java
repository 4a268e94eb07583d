/*
 * Shows a chapter's topic list in a RecyclerView, loading it from the local database when there is
 * no network and from the server otherwise. initialize connects the adapter to the shared topics
 * list and posts refreshTopics, so the first load runs once the refresh layout is attached.
 * Pull-to-refresh always calls fetchTopicsFromServer directly. Both load paths clear and refill
 * that same list, and only a successful load reveals the select-all button and its two labels.
 * Fragment arguments supply the chapter and subject ids, the adapter labels and the extras
 * forwarded to the search and forum screens.
 */
package com.soldedor.allinone.forumfragment;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.eclass.topic.TopicAdapter;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.searchland.SearchkeyActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.List;

public class QATopicFragment extends BaseFragment {

    TopicAdapter adapter;
    /**
     * Backing list handed to the adapter by reference; every load changes this same instance
     * instead of replacing it, so the adapter picks up changes after notifyDataSetChanged.
     */
    ArrayList<TopicObject> topics = null;

    @BindView(R.id.tvOR)
    TextView tvOR;
    @BindView(R.id.lvlselect)
    TextView tvSelect;
    @BindView(R.id.dontknow)
    Button dontknow;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_topic;
    }

    @Override
    public void initialize() {
        topics = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new TopicAdapter(topics,getHostActivity(),"fragment");
        mlistView.setAdapter(adapter);
        mlistView.setNestedScrollingEnabled(false);
        // getArguments must be non-null here and in every later read; a fragment created without
        // arguments throws at this line.
        adapter.setLabels(getArguments().getString("clear"), getArguments().getString("textpost"), getArguments().getString("suggestion"));
        reload.setOnRefreshListener(() -> QATopicFragment.this.fetchTopicsFromServer());

        dontknow.setText("Select All Topics");
        // The button and both labels start hidden and are shown only by a successful offline or
        // server load.
        dontknow.setVisibility(View.GONE);
        tvSelect.setVisibility(View.GONE);
        tvOR.setVisibility(View.GONE);
        // Posting defers the first load until the refresh layout is attached, so the refreshing
        // state set during the load applies to a laid-out view.
        reload.post(() -> QATopicFragment.this.refreshTopics());

        if(AppController.getInstance().ready){
            // getDimension already returns the value scaled to pixels, which is why the unit
            // passed is COMPLEX_UNIT_PX.
            dontknow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
            tvSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
            tvOR.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Offline, topics come from the local store by chapter id and the spinner is never started;
     * online, the server request handles the spinner.
     */
    private void refreshTopics(){
        if(!NetworkUtils.isNetworkAvailable(getHostActivity())){
            List<TopicObject> allTopics = new DbSyncHelper().getTopicsByChapter(getArguments().getString("Chapterid"));
            error_msg.setVisibility(View.GONE);
            // Clearing and notifying first resets the adapter before the stored topics are added;
            // the error view is hidden even when the stored list is empty.
            topics.clear();
            adapter.notifyDataSetChanged();
            topics.addAll(allTopics);
            adapter.notifyDataSetChanged();
            tvSelect.setVisibility(View.VISIBLE);
            dontknow.setVisibility(View.VISIBLE);
            tvOR.setVisibility(View.VISIBLE);

        } else {
            fetchTopicsFromServer();
        }
    }

    /**
     * Requests the chapter's topics with the fixed type code "HH"; the spinner started here is
     * stopped in handleTopicResponse on success or in onError.
     */
    private void fetchTopicsFromServer(){
        reload.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .eclassTopics("HH", getArguments().getString("Chapterid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // The callback can arrive after the fragment has left its activity;
                        // returning early avoids touching views with no host.
                        if (getHostActivity() == null) return;
                        handleTopicResponse(jsonObject.toString());
                        dontknow.setVisibility(View.VISIBLE);
                        tvSelect.setVisibility(View.VISIBLE);
                        tvOR.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String statusCode, String statusMsg, int code) {
                        if (getHostActivity() == null) return;
                        reload.setRefreshing(false);
                        showError(statusCode);
                        // If the failure comes with no connectivity, the error text is replaced by
                        // a no-connection message plus a note about learning offline.
                        if(!NetworkUtils.isNetworkAvailable(getHostActivity())){
                            error_msg.setError(getString(R.string.no_connection));
                            error_msg.setInterNeededMsg("Once you download QA you can learn offline.");
                        }
                    }
                });
    }

    /**
     * The status is lower-cased before comparing, so "Success" and "SUCCESS" both count as
     * success.
     */
    private void handleTopicResponse(String data){
        Gson gson = AppController.fromActivity(getHostActivity()).getGson();
        RetrofitResponseTypes.TopicDownloadCallback results = gson.fromJson(data, RetrofitResponseTypes.TopicDownloadCallback.class);
        reload.setRefreshing(false);
        if (results.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            topics.clear();
            adapter.notifyDataSetChanged();
            topics.addAll(results.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // Clearing before showError makes the list empty, so the empty check in showError
            // passes and the server message is displayed.
            topics.clear();
            adapter.notifyDataSetChanged();
            showError(results.getMessage());
        }
    }

    /**
     * Shows the error only when no topics are listed, so a failed refresh over an existing list
     * leaves that list in view.
     */
    private void showError(String message) {
        if (topics.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Started through the host activity with request code 11, so the result is delivered to the
     * activity's onActivityResult, not this fragment's.
     */
    @OnClick(R.id.holderSearch)
    public void search(){
        getHostActivity().startActivityForResult(new Intent(getHostActivity(), SearchkeyActivity.class)
                .putExtra("subjectid",getArguments().getString("Subjectid"))
                .putExtra("chapterid",getArguments().getString("Chapterid")),11);
    }

    @OnClick(R.id.dontknow)
    public void dontknow(){
        Intent in = new Intent();
        in.setClass(getHostActivity(), ForumActivity.class);
        in.putExtra("title",getArguments().getString("title"));
        in.putExtra("searchtype", getArguments().getString("searchtype"));
        in.putExtra("paidsubject", getArguments().getString("paidsubject"));
        in.putExtra("chapterid",getArguments().getString("Chapterid"));
        in.putExtra("topiccount",getArguments().getString("topiccount"));
        // The forum receives the chapter id with an empty topic id, matching the button's "Select
        // All Topics" label.
        in.putExtra("topicid","");
        in.putExtra("subjectmessage", getArguments().getString("subjectmessage"));
        startActivity(in);
    }
}
