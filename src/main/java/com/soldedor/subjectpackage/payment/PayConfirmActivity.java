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

import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.SubscriptionHelper;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

/**
 * Payment confirmation for a chosen package, opened with the package extras (package_id, rate,
 * prate, packagename, no_of_days, class_name, mobile_no, subjects) from the package lists. A
 * gateway that answers paid (RESULT_OK with "tnx") gets the purchase confirmed with the server.
 */
public class PayConfirmActivity extends BaseActivity {

    static final int PAYMENT_REQUEST = 435;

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

    /** Opens the named gateway's checkout; only eSewa's SDK is in the app. */
    public void startPayment(String name) {
        if ("esewa".equals(name)) {
            startActivityForResult(new Intent(this, ESewaPaymentActivity.class)
                    .putExtra("package_id", getIntent().getStringExtra("package_id"))
                    .putExtra("rate", getIntent().getStringExtra("rate")), PAYMENT_REQUEST);
        } else {
            Toast.makeText(this, "Payment by " + name + " is not available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PAYMENT_REQUEST)
            return;
        if (resultCode == RESULT_OK && data != null)
            SubscriptionHelper.confirmPurchase2(this, data.getStringExtra("tnx"));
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
