/*
 * Screen that shows the rates for a subject package in a refreshable list. Loading runs as two
 * chained requests. loadPackages fetches the package list for the class saved in preferences,
 * copies the first package's details into the activity's own intent, and only then does
 * loadPackageRate fetch rates for that package id. Rates land in packageRates, the same list
 * object the adapter holds, and the adapter also reads the intent extras these requests leave
 * behind. Errors show in txt_error only while no rates are loaded.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

public class ActivityPackageRate extends BaseActivity {

    PackageRateAdapter adapter;
    /**
     * Shared with PackageRateAdapter by reference. It is refilled in place rather than replaced,
     * so the adapter keeps seeing it.
     */
    ArrayList<PackageRate> packageRates = new ArrayList<>();
    @BindView(R.id.months_list)
    RecyclerView mSubjectView;
    @BindView(R.id.txt_error)
    ErrorView txt_error;

    @BindView(R.id.head)
    TextView head;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Set from the first package in loadPackages and used as the id for the rate request.
     */
    public String packageId;

    ProgressDialog progressDialog;

    @Override
    public void initialize() {
        initToolbar("Select Package", null, true);
        progressDialog = new ProgressDialog(getActivity());
        initPlaceholder();
        //set font
        head.setText("");
        head.setTypeface(FontHelper.getRegularFont(this));
        //set Subject List
        mSubjectView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PackageRateAdapter(getActivity(), packageRates);
        mSubjectView.setAdapter(adapter);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Posted so the spinner is turned on and the first load starts after the layout is
        // attached, not during initialize.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(true);
                refresh();
            }
        });
        TrackingHelper.trackEventWithExtra(getActivity(), "childSelected", "purchaseFlow", "Child ID:: "+getIntent().getStringExtra("childuserid"), "4");
    }

    public void refresh() {
        loadPackages();

    }

    void loadPackages() {
        hideError();
        swipe_refresh_layout.setRefreshing(true);

        // The request sends the class id kept under the coursetempclassid preference and the via
        // extra passed by the caller.
        new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getSubjectPackage(getStringPref("coursetempclassid"), getIntent().getStringExtra("via"))).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivity() != null) {
                    RetrofitResponseTypes.SubjectPackageListCallback subjectPackageListCallback = AppController.fromActivity(getActivity()).getGson().fromJson(response.toString(), RetrofitResponseTypes.SubjectPackageListCallback.class);
                    // A null or empty list ends here and stops the spinner, and no rate request
                    // follows.
                    if (subjectPackageListCallback.getData() == null || subjectPackageListCallback.getData().isEmpty()) {
                        swipe_refresh_layout.setRefreshing(false);
                        showError("No packages available. Swipe to refresh");
                        return;
                    }
                    // Only the first package is used. Its details go into this activity's own
                    // intent, which getIntent returns on each call, so PackageRateAdapter can copy
                    // them onward when a rate is tapped.
                    getIntent().putExtra("package_id", subjectPackageListCallback.getData().get(0).getPackageId());
                    getIntent().putExtra("package", subjectPackageListCallback.getData().get(0).getPackageName());
                    getIntent().putExtra("iscustom", subjectPackageListCallback.getData().get(0).getCustom());
                    getIntent().putExtra("nos", subjectPackageListCallback.getData().get(0).getSubjectCount());
                    getIntent().putStringArrayListExtra("subject", subjectPackageListCallback.getData().get(0).getSubjects());
                    packageId = getIntent().getStringExtra("package_id");
                    // For example, package Basic with class name Grade 5 gives the header Basic
                    // (Grade 5).
                    head.setText(getIntent().getStringExtra("package") + " (" + getStringPref("coursetempclassName") + ")");
                    // The spinner stays on here, and loadPackageRate turns it off when its own
                    // request ends.
                    loadPackageRate();
                }
            }

            @Override
            public void onError(String message, String type, int statusCode) {
                swipe_refresh_layout.setRefreshing(false);
                if (getActivity() != null) {
                    // Status code 1 is reported as no connection, and any other code gets the
                    // generic message.
                    if (statusCode == 1) {
                        txt_error.setType(type);
                        showError(getString(R.string.no_connection) + ". Swipe to refresh");
                    } else {
                        txt_error.setType(type);
                        showError("An error occurred. Swipe to refresh");
                    }
                }
            }
        });
    }

    void loadPackageRate() {
        new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getPackageRate(packageId, getIntent().getStringExtra("via"))).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivity() != null) {
                    swipe_refresh_layout.setRefreshing(false);
                    RetrofitResponseTypes.SubjectPackageCallback subjectPackageCallback = AppController.fromActivity(getActivity()).getGson().fromJson(response.toString(), RetrofitResponseTypes.SubjectPackageCallback.class);
                    // Clearing and then adding keeps the list object the adapter holds, so
                    // notifyDataSetChanged redraws the new rows.
                    packageRates.clear();
                    packageRates.addAll(subjectPackageCallback.getData());
                    adapter.notifyDataSetChanged();
                    hideError();
                }
            }

            @Override
            public void onError(String message, String type, int statusCode) {
                swipe_refresh_layout.setRefreshing(false);
                if (getActivity() != null) {
                    if (statusCode == 1) {
                        txt_error.setType(type);
                        showError(getString(R.string.no_connection) + ". Swipe to refresh");
                    } else {
                        txt_error.setType(type);
                        showError("An error occurred. Swipe to refresh");
                    }
                }
            }
        });
    }


    void showError(String error) {
        // The message appears only when no rates are shown, so a failed refresh leaves earlier
        // rows on screen without an error over them.
        if (packageRates.isEmpty()) {
            txt_error.setVisibility(View.VISIBLE);
            txt_error.setError(error);
        }
    }

    void hideError() {
        txt_error.setVisibility(View.GONE);
    }

    private void initPlaceholder() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_rate;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        showPurchaseDialog();
        super.onResume();
    }
}
