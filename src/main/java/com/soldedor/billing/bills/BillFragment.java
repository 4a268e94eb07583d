/*
 * Loads the bills for the child id and academic year id kept in preferences and shows them in a
 * RecyclerView through BillAdapter. The header shows the stored year name. On success the list
 * contents are replaced and the adapter is notified. On error the ErrorView is made visible with
 * the failure type and message.
 */
package com.soldedor.billing.bills;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.billing.Bill;
import com.soldedor.billing.BillAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * Bills tab of the billing screen: the bills of the child and academic year in the preferences,
 * unpaid ones marked "Pay".
 */
public class BillFragment extends BaseFragment {

    /**
     * BillAdapter reads this same list, so it is changed in place rather than replaced.
     */
    private final ArrayList<Bill> bills = new ArrayList<>();

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public void initialize() {
        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        final BillAdapter adapter = new BillAdapter(getHostActivity(), bills);
        list.setAdapter(adapter);
        ((TextView) rootView.findViewById(R.id.year_picker)).setText("Academic Year " + getStringPreference("billingacademicyear"));
        final ErrorView error = rootView.findViewById(R.id.err_msg);
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.fromActivity(getHostActivity()).getPrimaryApiService1()
                        .getBills(getStringPreference("tempchildid"), getStringPreference("billingacademicyearid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Clearing first means a repeated load cannot append the same bills twice.
                        bills.clear();
                        // The body is parsed into BillList, a HelpResponse of Bill, and its
                        // response list is copied in.
                        bills.addAll(AppController.fromActivity(getHostActivity()).getGson().fromJson(response, BillList.class).getResponse());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        error.setVisibility(View.VISIBLE);
                        error.setType(type);
                        error.setError(message);
                    }
                });
    }

    /**
     * Gives Gson a concrete class for HelpResponse<Bill>, because a generic type cannot be passed
     * as a plain Class.
     */
    public static class BillList extends com.soldedor.util.Retrofit.HelpResponse<Bill> {
    }
}
