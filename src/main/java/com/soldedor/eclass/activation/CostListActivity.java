/*
 * Fetches price plans and lists them. initialize builds the adapter around the shared costs list,
 * then loads once through a post to the refresh layout and again on each pull to refresh. A
 * successful reply is parsed in handleResponse, which refills costs; errors reach showError, which
 * shows text only when nothing is listed. next_btn moves on to code entry.
 */
package com.soldedor.eclass.activation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.activation.code.EnterCodeActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class CostListActivity extends BaseActivity{

    /**
     * The adapter holds this same list, so handleResponse edits it in place instead of replacing
     * it.
     */
    ArrayList<CostPlan> costs = null;
    CostAdapter adapter;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.all_chapter)
    Button all_chapter;

    @Override
    public void initialize() {
        initToolbar("Choose Months",null,true);
        costs=new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CostAdapter(costs);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCostList();
            }
        });


        // Posting runs the first load from the refresh layout's message queue, after initialize
        // has returned.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadCostList();
            }
        });
    }

    private void loadCostList() {
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .costlist(" ")).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject string) {
                if(getActivity()!=null){
                    handleResponse(string.toString());
                }

            }

            @Override
            public void onError(String message, String responsecode, int httpcode) {
                if(getActivity()!=null){
                    reload.setRefreshing(false);
                    showError(message);
                }

            }
        });

    }
    private void handleResponse(String response) {
        CostListResponse helpResponse=AppController.fromActivity(getActivity())
                .getGson().fromJson(response,CostListResponse.class);
        reload.setRefreshing(false);
        // The type is matched case-insensitively, so "Success" also counts.
        if (helpResponse.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            costs.removeAll(costs);
            costs.addAll(helpResponse.getResponse());
            adapter.notifyDataSetChanged();
        }else{
            // Clearing first means showError below always finds the list empty and shows the
            // message.
            costs.removeAll(costs);
            adapter.notifyDataSetChanged();
            showError(helpResponse.getMessage());
        }

    }

    /**
     * A failed request keeps earlier plans on screen. Example: after three plans load, a network
     * error leaves all three listed and error_msg stays hidden.
     */
    private void showError(String message) {
        if(costs.isEmpty()){
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }

    }
    @OnClick
    void next_btn(){
        // EnterCodeActivity gets an empty ids extra and the title this screen was started with.
        startActivity(new Intent(this,EnterCodeActivity.class).putExtra("ids","")
        .putExtra("title",getIntent().getStringExtra("title")));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_list;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The concrete subclass fixes the generic type to CostPlan, so Gson can learn the list's
     * element type from CostListResponse.class.
     */
    public class CostListResponse extends HelpResponse<CostPlan>{
    }
}
