/*
 * Lets the user pick a payment method for a package and forwards the purchase details to the next
 * screen. initialize reads the allowed methods from the JSON list in the "purchaseoption" pref and
 * shows only those cards. If a telecom method is allowed, it also loads the NTC and Ncell package
 * grids. Each payment click builds purchaseIntent with setupPurchaseIntent, usually adds the
 * package extras with copyPackageExtras, and starts it. The shop and cash-on-delivery routes first
 * ask for location permission. Results with code 2 update the user's class; code 435 confirms a
 * purchase.
 */
package com.soldedor.landing.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.SubscriptionHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.ActivityPackageRate;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.permission.helper.PermissionHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import retrofit2.Response;

public class PaymentPartnersActivity extends BaseActivity {

    @BindView(R.id.orders)
    CardView orders;
    @BindView(R.id.cods)
    CardView cods;
    @BindView(R.id.banks)
    CardView banks;
    @BindView(R.id.wallets)
    CardView wallets;
    @BindView(R.id.shops)
    CardView shops;
    @BindView(R.id.ntccard)
    CardView ntccard;
    @BindView(R.id.ntcbtn)
    RelativeLayout ntcbtn;
    @BindView(R.id.nclbtn)
    RelativeLayout nclbtn;
    @BindView(R.id.package_list)
    RecyclerView package_list;


    @BindView(R.id.nclpackage_list)
    RecyclerView nclpackage_list;


    /**
     * Shared by the click handlers. setupPurchaseIntent must assign it before copyPackageExtras or
     * startActivity runs, and it is null until the first click.
     */
    Intent purchaseIntent;

    /**
     * Set from a code-2 result and sent by updateClass.
     */
    String classId = "";
    /**
     * The adapters hold these same list objects, so loadTelecomPackages refills them in place
     * rather than replacing them.
     */
    ArrayList<PackageOption> packageOptions = new ArrayList<>();
    ArrayList<PackageOption> nclPackageOptions = new ArrayList<>();
    List<String> paymentOptions = new ArrayList<>();
    PackageAdapter packageAdapter;
    PackageAdapter nclPackageAdapter;


    /**
     * When ensureSchoolInfo reports false the activity finishes itself. super.onCreate has already
     * run by then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (!LandingTabActivity.ensureSchoolInfo(this)) {
            finish();
        }
    }

    /**
     * Holds the helper from the latest permission request so onRequestPermissionsResult can
     * forward results to it. Each request replaces it.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void initialize() {

        initToolbar("Payment Options", null, true);
        Type namesType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Both grids start with three columns; loadTelecomPackages later resets the column count
        // to match its results.
        nclpackage_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        package_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        packageAdapter = new PackageAdapter(this, packageOptions);
        nclPackageAdapter = new PackageAdapter(this, nclPackageOptions);
        nclpackage_list.setAdapter(nclPackageAdapter);
        package_list.setAdapter(packageAdapter);
        // If the pref is absent, Gson returns null and the first contains call throws. The empty
        // catch swallows it, so every card keeps its layout-defined visibility and no packages
        // load. Keys match case-sensitively; for example, ["NTC","Wallets"] shows ntcbtn, ntccard
        // and wallets, loads telecom packages, and hides shops, banks, cods and orders.
        try {
            paymentOptions = AppController.fromActivity(getActivity()).getGson().fromJson(getStringPref("purchaseoption"), namesType);
            if(paymentOptions.contains("NTC")){
                ntcbtn.setVisibility(View.VISIBLE);
            }
            else{
                ntcbtn.setVisibility(View.GONE);
            }
            // The NCELL button stays hidden either way.
            if(paymentOptions.contains("NCELL")){
                nclbtn.setVisibility(View.GONE);
            }
            else{
                nclbtn.setVisibility(View.GONE);
            }
            // The shared telecom card appears if either operator is allowed, even though the NCELL
            // button itself stays hidden.
            if(paymentOptions.contains("NTC") || paymentOptions.contains("NCELL")){
                ntccard.setVisibility(View.VISIBLE);
            }
            else{
                ntccard.setVisibility(View.GONE);
            }

            // Packages are fetched only when a telecom method is offered, which avoids a request
            // for users who cannot pay that way.
            if(paymentOptions.contains("NTC") || paymentOptions.contains("NCELL")){
                loadTelecomPackages();
            }

            if(paymentOptions.contains("Wallets")){
                wallets.setVisibility(View.VISIBLE);
            }
            else{
                wallets.setVisibility(View.GONE);
            }
            if(paymentOptions.contains("Shops")){
                shops.setVisibility(View.VISIBLE);
            }
            else{
                shops.setVisibility(View.GONE);
            }
            if(paymentOptions.contains("Banks")){
                banks.setVisibility(View.VISIBLE);
            }
            else{
                banks.setVisibility(View.GONE);
            }

            if(paymentOptions.contains("COD")){
                cods.setVisibility(View.VISIBLE);
            }
            else{
                cods.setVisibility(View.GONE);
            }
            if(paymentOptions.contains("Order")){
                orders.setVisibility(View.VISIBLE);
            }
            else{
                orders.setVisibility(View.GONE);
            }

        }
        catch (Exception e){

        }




    }

    /**
     * Non-OK results are ignored. Code 2 expects a "classid" extra, and code 435 a "tnx"
     * transaction extra passed to SubscriptionHelper.confirmPurchase2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 2) {
                classId = data.getStringExtra("classid");
                updateClass();
            } else if (requestCode == 435) {

                SubscriptionHelper.confirmPurchase2(getActivity(), data.getStringExtra("tnx"));
            }
        }
    }


    /**
     * Sends a profile update in which only the class id, the stored country code and the parent
     * mobile are set; every other argument is null. On success, the returned user details replace
     * the saved session.
     */
    private void updateClass() {

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgressWithMessage("Updating class...", false)
                .setAuthCall(AppController.getPrimaryApiFrom(getActivity())
                        .updateProfile(null, null, null, null, null, null, null, null, classId, getStringPref("tempCountryCode"),
                                getStringPref("parentMobile"), null, null,
                                null, null, null, null, null))
                .enqueueAuth(new ApiCallback() {

                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {

                        if (getActivity() != null) {
                            UserSessionHelper.saveUserSession(getActivity(), response.body().getResponse());
                            Toast.makeText(getActivity(), "Class updated.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode, int errorCount, Response<LoginResponse<UserDetails>> response) {

                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Class could not be updated.", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }


    /**
     * Fetches packages for the child class id in prefs with the type "telecom". The response is
     * cast to TelecomPackagesResult, whose NTC list fills packageOptions and whose Ncell list
     * fills nclPackageOptions. On error nothing changes, so the grids keep their earlier contents,
     * which are empty on first load.
     */
    private void loadTelecomPackages() {

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .getTelecomPackages(getStringPref("childclassid"), "telecom"))
                .enqueueJsonWithProgress(new ApiCallback3() {

                    @Override
                    public void onSuccess(JsonObject result) {

                        RetrofitResponseTypes.PurchaseCallback purchaseCallback = AppController
                                .fromActivity(getActivity()).getGson()
                                .fromJson(result.toString(), RetrofitResponseTypes.PurchaseCallback.class);
                        // Clearing before addAll keeps the same list objects the adapters hold, so
                        // repeated loads replace the data rather than appending to it.
                        packageOptions.clear();
                        packageOptions.addAll(((TelecomPackagesResult) (purchaseCallback.getResponse())).getNtcPackages());
                        nclPackageOptions.clear();
                        nclPackageOptions.addAll(((TelecomPackagesResult) (purchaseCallback.getResponse())).getNcellPackages());
                        // One column per package; a grid needs at least one column.
                        package_list.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, packageOptions.size())));
                        package_list.invalidate();

                        // The same column rule applies to Ncell; for example, 2 packages give 2
                        // columns in a single row.
                        nclpackage_list.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, nclPackageOptions.size())));
                        nclpackage_list.invalidate();
                        // Both adapters are notified only after both lists and layout managers are
                        // updated, so each grid redraws once with its new data.
                        packageAdapter.notifyDataSetChanged();
                        nclPackageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String jsonError, String errorCode, int errorCount) {

                    }
                });
    }

    @OnClick(R.id.placeorder)
    void placeorder() {

        TrackingHelper.trackEventWithExtra(getActivity(), "OnlineOrder", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "placeorder");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    /**
     * The target is chosen in this order. A parent whose launching intent has any non-null
     * "selectedchild" (even "N") goes to SubChildSelectActivity, whatever the route. Otherwise
     * "voucher" (trimmed, any case) goes to PurchaseTypeActivity. Anything else reuses this
     * activity's own intent, retargeted to ActivityPackageRate. "from" and "via" are then added to
     * whichever intent was chosen.
     */
    private void setupPurchaseIntent(String from, String via) {

        if (getBooleanPref("isparent") && getIntent().getStringExtra("selectedchild") != null) {
            TrackingHelper.trackEventWithExtra(getActivity(), "selectChild", "purchaseFlow", null, "3");
            purchaseIntent = new Intent(getActivity(), SubChildSelectActivity.class);
        }
        else if (from.toLowerCase().trim().equals("voucher")) {
            purchaseIntent = new Intent(this, PurchaseTypeActivity.class);
        }
        else {
            // Here purchaseIntent and getIntent() are the same object, so extras put on one appear
            // on the other. In this branch copyPackageExtras copies each extra onto itself.
            purchaseIntent = getIntent();
            purchaseIntent.setClass(getActivity(), ActivityPackageRate.class);
        }

        purchaseIntent.putExtra("from", from);
        purchaseIntent.putExtra("via", via);
    }

    /**
     * Runs through the location permission flow, which ends in navigateAfterPermission with
     * "ShopListActivity".
     */
    @OnClick(R.id.shop_voucher)
    void shop_voucher() {

        requestLocationPermission("ShopListActivity");
    }

    /**
     * Only the two exact strings passed by shop_voucher and sellerbtn lead anywhere; any other
     * value does nothing.
     */
    void navigateAfterPermission(String from){
        if(from.equals("ShopListActivity")){
            TrackingHelper.trackEventWithExtra(getActivity(), "NearByShops", "purchaseFlow", null, "2");
            setupPurchaseIntent("ShopListActivity", "");
            copyPackageExtras();
            startActivity(purchaseIntent);
        }
        else if(from.equals("CashOnDelivery")){

            TrackingHelper.trackEventWithExtra(getActivity(), "CashOnDelivery", "purchaseFlow", null, "2");
            setupPurchaseIntent("CashOnDelivery", "");
            copyPackageExtras();
            startActivity(purchaseIntent);

        }
    }

    /**
     * No copyPackageExtras call here, so the voucher intent carries only from, via and paypat,
     * never the package extras.
     */
    @OnClick(R.id.purchase_voucher)
    void purchase_voucher() {
        TrackingHelper.trackEventWithExtra(getActivity(), "SubscriptionCard", "purchaseFlow", null, "2");
        setupPurchaseIntent("voucher", "");
        // "paypat" is added after setup, so it lands on whichever intent setupPurchaseIntent
        // picked.
        purchaseIntent.putExtra("paypat", "voucher");
        startActivity(purchaseIntent);
    }

    @OnClick(R.id.banking)
    void banking() {
        TrackingHelper.trackEventWithExtra(getActivity(), "BanksList", "purchaseFlow", null, "2");
        setupPurchaseIntent("BankingPartner", "");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    /**
     * Runs through the same permission flow as shop_voucher, ending on the cash-on-delivery
     * branch.
     */
    @OnClick(R.id.sellerbtn)
    void sellerbtn() {
        requestLocationPermission("CashOnDelivery");
    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_paypat;
    }

    @Override
    public Activity getActivity() {

        return this;
    }

    /**
     * Copies 13 string extras from this activity's launching intent. An extra that is absent is
     * copied as a null value. purchaseIntent must already be set, or the first put throws.
     */
    public void copyPackageExtras() {
        purchaseIntent.putExtra("subjects", getIntent().getStringExtra("subjects"));
        purchaseIntent.putExtra("class_id", getIntent().getStringExtra("class_id"));
        purchaseIntent.putExtra("class_name", getIntent().getStringExtra("class_name"));
        purchaseIntent.putExtra("mobile_no", getIntent().getStringExtra("mobile_no"));
        purchaseIntent.putExtra("rate", getIntent().getStringExtra("rate"));
        purchaseIntent.putExtra("prate", getIntent().getStringExtra("prate"));
        purchaseIntent.putExtra("packagename", getIntent().getStringExtra("packagename"));
        purchaseIntent.putExtra("package_id", getIntent().getStringExtra("package_id"));
        purchaseIntent.putExtra("student_user_id", getIntent().getStringExtra("student_user_id"));
        purchaseIntent.putExtra("no_of_days", getIntent().getStringExtra("no_of_days"));
        purchaseIntent.putExtra("pkg_code", getIntent().getStringExtra("pkg_code"));
        purchaseIntent.putExtra("iscustom", getIntent().getStringExtra("iscustom"));
        purchaseIntent.putExtra("nos", getIntent().getStringExtra("nos"));
    }

    /**
     * The helper exists only after a permission request has been made; before that, results go
     * only to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The TimerTask is used only as a Runnable for runOnUiThread. Each call makes a new helper
     * with request code 100, and that code is how results forwarded from
     * onRequestPermissionsResult are matched.
     */
    private void requestLocationPermission(String from) {

        runOnUiThread(new TimerTask() {
            @Override
            public void run() {

                permissionHelper = new PermissionHelper(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 100);
                // Navigation goes on whatever the permission outcome is.
                permissionHelper.request(new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onPermissionGranted() {
                        navigateAfterPermission(from);
                    }


                    @Override
                    public void onPermissionDenied() {

                        navigateAfterPermission(from);
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {

                        navigateAfterPermission(from);
                    }


                });
            }
        });


    }

    /**
     * Each wallet and card handler uses the same "PayConfirmActivity" route and differs only in
     * the via tag, which names the payment method on the next screen.
     */
    @OnClick(R.id.imepay)
    public void imepay() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - IMEpay", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "imepay");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    @OnClick(R.id.esewapay)
    public void esewapay() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - eSewa", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "esewapay");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    @OnClick(R.id.khaltipay)
    public void khaltipay() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - Khalti", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "khaltipay");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    /**
     * One handler serves two buttons, so mastercard and ATM card both send via "mastercardpay".
     */
    @OnClick({R.id.mastercardpay, R.id.atmcard})
    public void mastercardpay() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - mastercard", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "mastercardpay");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    @OnClick(R.id.ntcbtn)
    public void ntc() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - NTC", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "ntc");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    /**
     * Unlike the other operator handlers, this one sends no tracking event.
     */
    @OnClick(R.id.nclbtn)
    public void ncl() {
        setupPurchaseIntent("PayConfirmActivity", "ncell");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }

    @OnClick(R.id.visapay)
    public void visapay() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - VisaPay", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "visapay");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }


    @OnClick(R.id.sctnpay)
    public void sctnpay() {
        TrackingHelper.trackEventWithExtra(getActivity(), "DigitalWallets - sctnpay", "purchaseFlow", null, "2");
        setupPurchaseIntent("PayConfirmActivity", "sctnpay");
        copyPackageExtras();
        startActivity(purchaseIntent);
    }


    /**
     * showPurchaseDialog comes from a superclass and runs on every resume, before super.onResume.
     */
    @Override
    protected void onResume() {
        showPurchaseDialog();

        super.onResume();
    }

}
