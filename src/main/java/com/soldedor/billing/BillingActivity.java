/*
 * Shows a pull-to-refresh list of bills for the selected child and academic year. initialize wires
 * the adapter to the shared bills list and schedules the first load. loadBills requests the bills
 * and replaces the list contents on success. On failure it shows the error view only when nothing
 * is already displayed. The child picker and academic-year picker return through onActivityResult,
 * which refreshes the labels and reloads. Child id, year label and year id all come from stored
 * preferences.
 */
package com.soldedor.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.billing.bills.BillFragment;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class BillingActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.err_msg)
    ErrorView err_msg;
    @BindView(R.id.year_picker)
    Button year_picker;
    @BindView(R.id.due_balance)
    RelativeLayout due_balance;

    /**
     * The two request codes only need to differ, so onActivityResult can tell a child-picker
     * result from a year-picker result.
     */
    final public int childRequestCode = 5;
    final public int yearRequestCode = 100;

    BillAdapter adapter;
    /**
     * This list is the same object the adapter holds, so it is only cleared or refilled in place
     * and never reassigned.
     */
    ArrayList<Bill> bills = new ArrayList<>();
    String selectedChildId = "";

    @Override
    public void initialize() {

        initToolbar("Billing", null, true);

        // The app-bar child menu exists only for parent accounts, which also gate the picker in
        // onAppBarMenuClick.
        if(getBooleanPref("isparent"))
            setAppBarMenu(getStringPref("childname"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BillAdapter(getActivity(),bills);
        recyclerView.setAdapter(adapter);

        year_picker.setText("Academic Year "+getStringPref("billingacademicyear"));

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBills(true);
            }
        });

        // Posting defers the first load until the refresh layout is attached, so the spinner can
        // show. The runnable runs after initialize returns, so selectedChildId below is already
        // set when loadBills reads it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadBills(false);
            }
        });

        selectedChildId = getStringPref("tempchildid");
    }

    @Override
    public void onAppBarMenuClick() {
        if(getBooleanPref("isparent"))
            startActivityForResult(new Intent(this, ChildList.class).putExtra("OPT","back"),childRequestCode);
    }

    /**
     * isSwiped decides whether old rows stay visible while loading. A swipe keeps them, so a
     * failed refresh leaves the old bills on screen. A non-swipe load clears them first, so a
     * failure shows the error view.
     */
    public void loadBills(final Boolean isSwiped) {
        if (!isSwiped)
            bills.clear();

        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
        due_balance.setVisibility(View.GONE);

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().getBills(selectedChildId,getStringPref("billingacademicyearid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        bills.clear();
                        // The whole response is parsed as BillFragment.BillList, and its response
                        // list replaces the current contents.
                        bills.addAll(AppController.fromActivity(getActivity()).getGson().fromJson(response, BillFragment.BillList.class).getResponse());
                        adapter.notifyDataSetChanged();
                        reload.setRefreshing(false);
                        due_balance.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(final String message, final String type, int status_code) {

                        reload.setRefreshing(false);

                        // With bills still listed, for example after a failed swipe refresh, the
                        // error is not shown and the old list stays.
                        if (bills.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            due_balance.setVisibility(View.GONE);
                            err_msg.setType(type);
                            err_msg.setError(message);
                        }

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no OK result, so nothing reloads.
        if(resultCode==RESULT_OK){

            if(requestCode==childRequestCode){

                // A child-picker result updates the menu label from the "child" extra and reloads
                // using selectedChildId, which this branch does not change.
                setAppBarMenu(data.getStringExtra("child"));
                loadBills(false);

            }
            else if(requestCode==yearRequestCode){

                // The year label is re-read from preferences, and loadBills reads the year id the
                // same way.
                year_picker.setText("Academic Year "+getStringPref("billingacademicyear"));

                loadBills(false);

            }

        }
    }

    @OnClick(R.id.year_picker)
    public void year_picker(){
        startActivityForResult(new Intent(getActivity(), AcademicYearList.class),yearRequestCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_billing;
    }

    /**
     * Returns this activity so BaseActivity helpers and the adapter get a concrete Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
