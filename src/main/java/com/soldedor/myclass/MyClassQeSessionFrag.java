/*
 * Shows a pull-to-refresh list of question sessions for the subject and chapter passed to the host
 * activity. initialize creates the list and its adapter once and schedules the first load.
 * loadSessions requests the sessions for the stored class id; on success it refills the shared
 * list and notifies the adapter, and on failure it shows the error view. onResume retries only
 * when the error view is showing and the list is empty.
 */
package com.soldedor.myclass;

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
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class MyClassQeSessionFrag extends BaseFragment {


    @BindView(R.id.reload) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.error_msg) ErrorView errorView;
    /**
     * The adapter holds this same list object, so the list must be refilled in place rather than
     * replaced.
     */
    private ArrayList<QuestionItem>items;
    private SessionListAdapter adapter;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SessionListAdapter(getHostActivity(), items);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(()-> loadSessions());
        // Posting queues the first load on the view's message queue, so it runs after initialize
        // returns instead of during it.
        swipeRefreshLayout.post(()-> loadSessions());

    }

    private void loadSessions(){
        // Callbacks repeat this check on getActivity() because they can arrive after it starts returning
        // null.
        if(getActivity() == null) return;
        swipeRefreshLayout.setRefreshing(true);
        // The class id comes from the stored "childclassid" preference, and the subject and
        // chapter ids come from the host activity's intent extras; a missing extra is passed as
        // null.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(
                        AppController
                        .getPrimaryApiFrom(getActivity())
                        .myClassQnESession(
                                getStringPreference("childclassid"),
                                getHostActivity().getIntent().getStringExtra("subjectId"),
                                getHostActivity().getIntent().getStringExtra("chapterId"))
                )
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if(getActivity() == null) return;
                        swipeRefreshLayout.setRefreshing(false);
                        // Hides any earlier error once a load succeeds.
                        errorView.setVisibility(View.GONE);
                        QuestionListResponse res =  AppController.fromActivity(getHostActivity()).getGson().fromJson(response, QuestionListResponse.class);
                        // Clearing before adding replaces the old sessions instead of appending to
                        // them, and reusing the list keeps the adapter pointed at the current
                        // data.
                        items.clear();
                        items.addAll(res.getResponse());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String errorCode, int status) {
                        if(getActivity() == null) return;
                        swipeRefreshLayout.setRefreshing(false);
                        // Items are not cleared on error, so a failed refresh leaves the previous
                        // list in place behind the error view.
                        errorView.setType(errorCode);
                        showError(message);
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Retry when coming back to a screen that only shows an error.
        if (errorView.getVisibility() == View.VISIBLE && items.size() == 0) {
            loadSessions();
        }
    }

    private void showError(String message){
        errorView.setError(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_class_q_n_e;
    }

    /**
     * The concrete subclass fixes the type argument, so Gson can tell that the response items are
     * QuestionItem objects and not untyped maps.
     */
    private static class QuestionListResponse extends HelpResponse<QuestionItem>{}
}
