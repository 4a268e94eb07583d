/*
 * Shows purchasable packages in two two-column grids, loaded over the network. The first grid
 * fills in two chained steps: getSubjectPackage returns a list, the first entry's id is passed to
 * loadPackageRate, and that call fills packageList. The second grid is filled from
 * getTelecomPackages and revealed only on success. Swipe-to-refresh reruns both loads. The proceed
 * button forwards the activity's own intent to PaymentPartnersActivity, and a successful result
 * for request 435 confirms the purchase through SubscriptionHelper.
 */
package com.soldedor.landing.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.SubscriptionHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.subjectpackage.PackageRate;
import com.soldedor.subjectpackage.PackageRateAdapter;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

public class PackageRateActivity extends BaseActivity {
    @BindView(R.id.rvPackage)
    RecyclerView rvPackage;
    /**
     * Each adapter is given the list object itself, so the load callbacks refresh the grids by
     * clearing and refilling that same list and calling notifyDataSetChanged. Replacing the list
     * would leave an adapter showing stale data.
     */
    PackageRateAdapter rateAdapter;
    PackageAdapter ntcAdapter;
    ArrayList<PackageRate> packageList = new ArrayList<>();
    ArrayList<PackageOption> ntcPackageList = new ArrayList();
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.btnProceed)
    FloatingActionButton btnProceed;
    @BindView(R.id.errorView)
    ErrorView errorView;

    @BindView(R.id.ntcRates)
    RecyclerView ntcRatesRecycler;
    @BindView(R.id.holderNtcRate)
    View holderNtcRate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever BaseActivity.onCreate sets up happens before this check, and on failure
        // finish() closes the screen.
        if (!LandingTabActivity.ensureSchoolInfo(this)) {finish();}
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_rate;
    }

    @Override
    public void initialize() {
        initToolbar("Package Rates", null, true);
        rvPackage.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rateAdapter = new PackageRateAdapter(getActivity(), packageList);
        // Grid mode is set before the adapter is attached, so the first rows are built in that
        // mode.
        rateAdapter.setGridMode(true);
        rvPackage.setAdapter(rateAdapter);
        // With nested scrolling off, an enclosing scroll container scrolls the grids' content
        // instead of each grid scrolling on its own.
        rvPackage.setNestedScrollingEnabled(false);

        ntcRatesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ntcAdapter = new PackageAdapter(getActivity(), ntcPackageList);
        // Must precede setAdapter, because PackageAdapter picks the row layout and the
        // strike-through when it creates holders.
        ntcAdapter.setNtcMode(true);
        ntcRatesRecycler.setAdapter(ntcAdapter);
        ntcRatesRecycler.setNestedScrollingEnabled(false);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PackageRateActivity.this.loadPackages();
                // The two loads run independently, so either grid can update without the other.
                PackageRateActivity.this.loadNtcRates();
            }
        });
        loadPackages();
        loadNtcRates();
    }

    private void loadNtcRates() {
        // Progress is suppressed and onError does nothing, so a failed load leaves this section
        // exactly as it was, hidden if it never loaded.
        new RetrofitRequestHandler().attachActivity(getActivity()).showProgress(false).setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getTelecomPackages(getStringPref("childclassid"), "telecom")).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                RetrofitResponseTypes.PurchaseCallback callback2 = AppController.fromActivity(PackageRateActivity.this.getActivity()).getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.PurchaseCallback.class);
                ntcPackageList.clear();
                // Fully replaces the list rather than appending, so refreshing twice does not
                // duplicate rows.
                ntcPackageList.addAll(callback2.getResponse().getNtcPackages());
                ntcAdapter.notifyDataSetChanged();
                holderNtcRate.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(String message, String description, int layoutId) {
            }
        });
    }

    /**
     * Starts the refresh spinner, which stays on through both network steps. It is stopped by the
     * empty-list branch, by either onError, or by loadPackageRate's onSuccess.
     */
    void loadPackages() {
        errorView.setVisibility(View.GONE);
        reload.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(getActivity()).
                setJsonCall(AppController.getPrimaryApiFrom(getActivity()).
                        getSubjectPackage(getStringPref("coursetempclassid"), getIntent().getStringExtra("via"))).
                enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (PackageRateActivity.this.getActivity() != null) {
                            RetrofitResponseTypes.SubjectPackageListCallback callback2 = AppController.fromActivity(PackageRateActivity.this.getActivity()).getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.SubjectPackageListCallback.class);
                            // Only the first package is used. An empty list shows the error instead.
                            if (callback2.getData() == null || callback2.getData().isEmpty()) {
                                reload.setRefreshing(false);
                                errorView.setError("No packages available. Swipe to refresh");
                                errorView.setVisibility(View.VISIBLE);
                                return;
                            }
                            // The spinner is left running here on purpose, because loadPackageRate
                            // turns it off when the second request finishes.
                            PackageRateActivity.this.loadPackageRate(callback2.getData().get(0).getPackageId());
                        }
                    }

                    @Override
                    public void onError(String s, String message, int parentLayout) {
                        reload.setRefreshing(false);
                        if (getActivity() != null) {
                            // A parentLayout of 1 is reported as a lack of connection. Any other
                            // value gets the generic message. Both messages tell the user to
                            // swipe, because that is the only retry path.
                            if (parentLayout == 1) {
                                errorView.setType(message);
                                errorView.setError(getString(R.string.no_connection) + ". Swipe to refresh");
                            } else {
                                errorView.setType(message);
                                errorView.setError("An error occurred. Swipe to refresh");
                            }
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The packageId comes from loadPackages, and "via" is forwarded from this activity's intent,
     * as in the first request.
     */
    void loadPackageRate(String packageId) {
        new RetrofitRequestHandler().attachActivity(getActivity()).
                setJsonCall(AppController.getPrimaryApiFrom(getActivity()).
                        getPackageRate(packageId, getIntent().getStringExtra("via"))).
                enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (PackageRateActivity.this.getActivity() != null) {
                            reload.setRefreshing(false);
                            RetrofitResponseTypes.SubjectPackageCallback callback2 =
                                    AppController.fromActivity(PackageRateActivity.this.getActivity()).
                                            getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.SubjectPackageCallback.class);
                            PackageRateActivity.this.packageList.clear();
                            PackageRateActivity.this.packageList.addAll(callback2.getData());
                            rateAdapter.notifyDataSetChanged();
                            // Hides any error left by an earlier failed attempt once rates arrive.
                            errorView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String s, String message, int parentLayout) {
                        reload.setRefreshing(false);
                        if (getActivity() != null) {
                            if (parentLayout == 1) {
                                errorView.setType(message);
                                errorView.setError(getString(R.string.no_connection) + ". Swipe to refresh");
                            } else {
                                errorView.setType(message);
                                errorView.setError("An error occurred. Swipe to refresh");
                            }
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.btnProceed)
    void onProceed() {
        // Reuses the intent that started this screen, so every incoming extra, "via" included,
        // reaches PaymentPartnersActivity unchanged.
        Intent intent = getIntent();
        intent.setClass(getActivity(), PaymentPartnersActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled results and other request codes are ignored.
        if (resultCode == -1) {
            if (requestCode == 435) {
                // The transaction reference is read from the "tnx" extra. A successful result for
                // request 435 is expected to include data.
                SubscriptionHelper.confirmPurchase2(getActivity(), data.getStringExtra("tnx"));
            }

        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
