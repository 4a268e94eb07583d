/*
 * Loads the paid bills of one child for the chosen academic year and shows them in a
 * pull-to-refresh list. initialize connects the list to the shared bills collection and queues the
 * first load. loadBills fetches the bills, filters them and refreshes the list. Picking a year in
 * AcademicYearList and returning with RESULT_OK starts a fresh load. The child id and the academic
 * year are read from string preferences.
 */
package com.soldedor.billing.payment;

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
import com.soldedor.base.BaseFragment;
import com.soldedor.billing.Bill;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.billing.bills.BillFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class PaymentFragment extends BaseFragment {

    /**
     * Request code for the academic year picker; onActivityResult reloads only when the picker
     * returns with this code.
     */
    public final int requestCode = 100;
    @BindView(R.id.recyclerView)    RecyclerView   recyclerView;
    @BindView(R.id.year_picker)     Button         year_picker;
    @BindView(R.id.reload)          SwipeRefreshLayout reload;
    @BindView(R.id.err_msg)         ErrorView err_msg;
    @BindView(R.id.amount)          TextView       amount;

    PaymentAdapter billAdapter;
    /**
     * Shared by reference with PaymentAdapter; loadBills and its callbacks are the only code that
     * change it.
     */
    ArrayList<Bill> bills = new ArrayList<>();
    String childId = "";

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override public void initialize() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        billAdapter = new PaymentAdapter(getHostActivity(), bills);
        recyclerView.setAdapter(billAdapter);
        amount.setText("Paid Amount");

        year_picker.setText("Academic Year "+getStringPreference("billingacademicyear"));
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBills(true);
            }
        });
        // The posted Runnable runs after initialize returns, so childId, read at the end of this
        // method, is already set when the first request uses it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadBills(false);
            }
        });


        childId = getStringPreference("tempchildid");
    }




    public void loadBills(Boolean isSwiped){

        // A fresh load empties the list at once, while a swipe keeps the old rows on screen until
        // the response replaces them.
        if(!isSwiped){
            bills.clear();
            billAdapter.notifyDataSetChanged();
        }
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);


        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.fromActivity(getHostActivity())
                        .getPrimaryApiService1()
                        .getBills(childId,getStringPreference("billingacademicyearid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        reload.setRefreshing(false);
                        bills.clear();
                        // Bills whose status is exactly "N" are dropped; any other status, null
                        // included, is kept because "N".equals(null) is false.
                        for (Bill bill : AppController.fromActivity(getHostActivity()).getGson().fromJson(response, BillFragment.BillList.class).getResponse())
                            if (!"N".equals(bill.getStatus()))
                                bills.add(bill);
                        billAdapter.notifyDataSetChanged();

                    }
                    @Override
                    public void onError(String message, String type, int code) {
                        reload.setRefreshing(false);
                        // The error view appears only when there is nothing to show, so a failed
                        // swipe over five loaded rows leaves those rows in place and shows no
                        // error.
                        if(bills.isEmpty()){
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setType(type);
                            err_msg.setError(message);

                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @OnClick(R.id.year_picker)
    public void year_picker() {

        startActivityForResult(new Intent(getHostActivity(),AcademicYearList.class), requestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // The parameter shadows the field, so this.requestCode is needed to get the expected
            // code.
            if (requestCode == this.requestCode){

                // Both the label and the request re-read the stored year preferences, so the new
                // year takes effect only through those stored values.
                year_picker.setText("Academic Year "+getStringPreference("billingacademicyear"));
                loadBills(false);

            }
        }
    }
}
