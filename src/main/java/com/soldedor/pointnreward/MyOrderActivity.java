/*
 * Lists the user's gift orders in a pull-to-refresh list and lets them cancel one by tapping it.
 * initialize sets up the toolbar, list and adapter, then starts loadOrders on the first layout
 * pass and on each swipe. loadOrders replaces the shared orders list from the server reply and
 * switches between the list and an error view. A tap calls cancelOrder only when the network is
 * available; on success it marks that row cancelled and stores the updated point totals returned
 * by the server.
 */
package com.soldedor.pointnreward;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.reload)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorView)
    ErrorView errorView;

    /**
     * Shared by reference with orderAdapter; loadOrders refills it in place, and cancelOrder looks
     * orders up in it by adapter position.
     */
    List<GiftRequestModel> orders;
    OrderAdapter orderAdapter;

    @Override
    public void initialize() {
        initToolbar("My Orders",null,true);
        orders = new ArrayList<>();
        orderAdapter = new OrderAdapter(getActivity(),orders);
        // Any item click is treated as a cancel request for that row.
        orderAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(int position, View v, Object object) {
                // The network is checked before sending, so offline taps only produce a snackbar
                // and no request.
                if(NetworkUtils.isNetworkAvailable(getActivity())) {
                    cancelOrder(position);
                }
                else
                    SnackbarHelper.show(recyclerView,getString(R.string.no_connection));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);
        // Posting delays the first load until the layout is attached, so the refresh spinner
        // appears; the same method then serves every swipe.
        swipeRefreshLayout.post(this::loadOrders);
        swipeRefreshLayout.setOnRefreshListener(this::loadOrders);
    }

    /**
     * The order is fetched by position before the call, and the same position is used in the
     * callback to refresh that row.
     */
    private void cancelOrder(final int position) {
        GiftRequestModel order = orders.get(position);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgressWithMessage("Cancelling Order...",false)
                .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1()
                        .cancelOrder(order.getGiftRequestId(),
                                order.getRequestedDateTime()))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // The status is changed locally rather than reloading the whole list, so
                        // only this row is redrawn.
                        order.setStatus("Cancelled");
                        orderAdapter.notifyItemChanged(position);
                        // Assumes the success reply holds a response object with earningpoints and
                        // spentpoints; both are read as strings and handed to PointsManager.
                        PointsManager.savePoints(getActivity(),
                                jsonObject.getAsJsonObject("response").get("earningpoints").getAsString(),
                                jsonObject.getAsJsonObject("response").get("spentpoints").getAsString());
                    }

                    @Override
                    public void onError(String message, String type, int code,
                                        JsonObject jsonObject) {
                        // The spinner is stopped here as well, in case a swipe refresh is still
                        // showing.
                        swipeRefreshLayout.setRefreshing(false);
                        SnackbarHelper.show(recyclerView, message);
                    }
                });
    }

    private void loadOrders() {
        swipeRefreshLayout.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1()
                        .getMyOrder())
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // The spinner stops before parsing, so it is already off if the following
                        // lines fail.
                        swipeRefreshLayout.setRefreshing(false);
                        orders.clear();
                        // Parsing into OrderListType gives Gson the concrete GiftRequestModel type
                        // for the response entries.
                        OrderListType orderList = AppController.fromActivity(getActivity())
                                .getGson().fromJson(jsonObject.toString(), OrderListType.class);
                        orders.addAll(orderList.getResponse());
                        orderAdapter.notifyDataSetChanged();
                        // A successful load shows the list again, hiding any error view left by an
                        // earlier failure.
                        recyclerView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message, String type, int code,
                                        JsonObject jsonObject) {
                        swipeRefreshLayout.setRefreshing(false);
                        // On failure the list is hidden and ErrorView shows the server message and
                        // error type in its place.
                        recyclerView.setVisibility(View.GONE);
                        errorView.setError(message);
                        errorView.setType(type);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * No members; it only fixes the generic type argument so Gson can build GiftRequestModel
     * entries.
     */
    private class OrderListType extends HelpResponse<GiftRequestModel>{

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, which the adapter, API calls and helpers above receive as
        // their context.
        return this;
    }
}
