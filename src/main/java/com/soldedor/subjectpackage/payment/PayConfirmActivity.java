package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brivevia.net.sctlib.MerchantConfig;
import brivevia.net.sctlib.SCTPaymentActivity;

import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.SubscriptionHelper;
import com.soldedor.midasecademy.R;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

import java.util.ArrayList;

/**
 * Payment confirmation for a chosen package, opened with the package extras (package_id, rate,
 * prate, packagename, no_of_days, class_name, mobile_no, subjects) from the package lists. eSewa,
 * the IME pay module and the nPay card module take the payment; only a payment that the gateway's
 * own result calls paid gets the purchase confirmed with the server.
 */
public class PayConfirmActivity extends BaseActivity {

    static final int PAYMENT_REQUEST = 435;
    static final int IME_PAY_REQUEST = 436;
    static final int NPAY_REQUEST = 437;

    /** The merchant transaction id handed to the IME pay or nPay module for this payment. */
    String transactionId;

    TextView mpackage_name, price, duration, course, mobile, child, terms, subject_list;
    CheckBox autorenew;
    RelativeLayout esewapay, imepaybtn, npay, hbl, section;
    Button imepay;
    RecyclerView mlistview;
    LinearLayout subject_view;

    @Override
    public void initialize() {
        initToolbar("Confirm Payment", null, true);
        mpackage_name.setText(getIntent().getStringExtra("packagename"));
        price.setText("Rs. " + getIntent().getStringExtra("prate"));
        duration.setText(getIntent().getStringExtra("no_of_days") + " days");
        course.setText(getIntent().getStringExtra("class_name"));
        mobile.setText(getIntent().getStringExtra("mobile_no"));
        child.setText(getIntent().getStringExtra("student_name"));
        String subjects = getIntent().getStringExtra("subjects");
        subject_view.setVisibility(subjects == null || subjects.isEmpty() ? View.GONE : View.VISIBLE);
        subject_list.setText(subjects);

        ArrayList<PaymentOption> options = new ArrayList<>();
        options.add(new PaymentOption("esewa", ContextCompat.getDrawable(this, R.drawable.eesewa), null));
        options.add(new PaymentOption("khalti", ContextCompat.getDrawable(this, R.drawable.khaltilogo), null));
        options.add(new PaymentOption("ime", ContextCompat.getDrawable(this, R.drawable.imered), null));
        mlistview.setLayoutManager(new LinearLayoutManager(this));
        mlistview.setAdapter(new PayAdapter(this, options));
    }

    void esewapay() {
        startPayment("esewa");
    }

    void ime() {
        startPayment("ime");
    }

    void npay() {
        startPayment("npay");
    }

    void hbl() {
        startPayment("hbl");
    }

    /**
     * Opens the named gateway's checkout: eSewa's SDK, the IME pay module or the nPay card module,
     * each with the extras it reads. The two modules are given the merchant settings the app saves
     * at start (MerchantConfig); nothing in the app names IME pay's module id or password, so they
     * go empty. Other gateways are not in the app.
     */
    public void startPayment(String name) {
        MerchantConfig merchant = new MerchantConfig(this);
        if ("esewa".equals(name)) {
            startActivityForResult(new Intent(this, ESewaPaymentActivity.class)
                    .putExtra("package_id", getIntent().getStringExtra("package_id"))
                    .putExtra("rate", getIntent().getStringExtra("rate")), PAYMENT_REQUEST);
        } else if ("ime".equals(name)) {
            transactionId = getIntent().getStringExtra("package_id") + "-" + System.currentTimeMillis();
            startActivityForResult(new Intent(this, IMEPayActivity.class)
                    .putExtra("merchantCode", merchant.getMerchantId())
                    .putExtra("userName", merchant.getMerchantUserName())
                    .putExtra("merchantName", getString(R.string.app_name))
                    .putExtra("transactionId", transactionId)
                    .putExtra("transRemarks", getIntent().getStringExtra("packagename")), IME_PAY_REQUEST);
        } else if ("npay".equals(name)) {
            transactionId = getIntent().getStringExtra("package_id") + "-" + System.currentTimeMillis();
            startActivityForResult(new Intent(this, SCTPaymentActivity.class)
                    .putExtra("merchantAmount", getIntent().getStringExtra("rate"))
                    .putExtra("merchantTnxId", transactionId)
                    .putExtra("desc", getIntent().getStringExtra("packagename")), NPAY_REQUEST);
        } else {
            Toast.makeText(this, "Payment by " + name + " is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * eSewa and IME pay hand back RESULT_OK only for a paid request. The nPay card module hands back
     * RESULT_OK whatever the outcome, with the payment's code as "status_code": it is taken as paid
     * on "0" (the success code of its result screen's pid and of IME pay's answer), as no other
     * value is named. Every other answer leaves the purchase unconfirmed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYMENT_REQUEST && requestCode != IME_PAY_REQUEST && requestCode != NPAY_REQUEST)
            return;
        if (requestCode == PAYMENT_REQUEST && resultCode == RESULT_OK && data != null)
            SubscriptionHelper.confirmPurchase2(this, data.getStringExtra("tnx"));
        else if (requestCode == IME_PAY_REQUEST && resultCode == RESULT_OK && data != null)
            SubscriptionHelper.confirmPurchase2(this, transactionId);
        else if (requestCode == NPAY_REQUEST && resultCode == RESULT_OK && data != null && "0".equals(data.getStringExtra("status_code")))
            SubscriptionHelper.confirmPurchase2(this, data.getStringExtra("merchantTnxId"));
        else
            Toast.makeText(this, "Payment was not completed", Toast.LENGTH_LONG).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
