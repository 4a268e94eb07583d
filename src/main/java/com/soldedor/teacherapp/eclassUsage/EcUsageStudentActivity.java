/*
 * Shows a paged list of per-student usage records for the class and date range in the intent
 * extras "classid", "startdate" and "enddate". Each load sends those together with the current
 * cursor; an empty cursor asks for the first page. On success the response is parsed with Gson, a
 * first-page result replaces usageList, later pages are appended, and the cursor moves to the
 * response's next page. A top pull restarts from the first page, a bottom pull fetches the next
 * one, and errors appear in err_msg only while nothing is listed.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class EcUsageStudentActivity extends BaseActivity{

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.swipy_refresh_layout) SwipyRefreshLayout reload;
    @BindView(R.id.err_msg) ErrorView err_msg;

    EcUsageAdapter adapter;
    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged shows every
     * update.
     */
    List<EcUsageRecord> usageList = new ArrayList<>();
    // paging cursor from the last response; empty loads the first page
    String cursor = "";

    @Override
    public void initialize() {
        initToolbar("Student Report", null, true);
        usageList.clear();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EcUsageAdapter(getActivity(), usageList);
        recyclerview.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    // Resetting the cursor makes this request a first-page load, which clears the
                    // list when it succeeds.
                    cursor = "";
                    loadUsagePage();
                } else {
                    // Keeps the cursor from the last response, so the next page is fetched and
                    // appended after the rows already shown.
                    loadUsagePage();
                }
            }
        });

        // Posted so the first load, with its spinner, runs after setup has finished.
        reload.post(new Runnable() {
            @Override
            public void run() {
                cursor = "";
                loadUsagePage();
            }
        });
    }

    private void loadUsagePage(){
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .eclassUsageStudentList(getIntent().getStringExtra("classid"), getIntent().getStringExtra("startdate"), getIntent().getStringExtra("enddate"), cursor))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        reload.setRefreshing(false);
                        RetrofitResponseTypes.EclassUsageCallback callback = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(response, RetrofitResponseTypes.EclassUsageCallback.class);
                        // cursor still holds the value this request was sent with, because it
                        // changes only after this check, so empty means a first-page response.
                        if(cursor.isEmpty()){
                            usageList.clear();
                        }
                        usageList.addAll(callback.getResponse());
                        // The server's next-page value becomes the cursor for the next bottom
                        // pull.
                        cursor = callback.getNextPage();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errMessage, String errtype, int enqueueError) {
                        reload.setRefreshing(false);

                        // When records are already listed, an error only stops the spinner and
                        // leaves them in place.
                        if(usageList.isEmpty()){
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setError(errMessage);
                            err_msg.setType(errtype);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ec_usage_student;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
