/*
 * Final screen that shows whether a payment succeeded and hands the outcome back to the hosting
 * SCTPaymentActivity. newInstance packs the status, message, reference, merchant transaction id
 * and a fifth value into arguments. onViewCreated reads them back, judges success from that fifth
 * value, and sets title, icon, colour and text. The dismiss button sends a completion intent
 * through finishPayment.
 */
package brivevia.net.sctlib;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ResultFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    TextView titleText;
    Button dismissButton;
    TextView amountText;
    TextView descText;
    String statusCode, paymentStatus, message, referenceNo, merchantTnxId;
    static String statusKey = "status";
    static String messageKey = "msg";
    static String referenceKey = "gtno";
    static String merchantIdKey = "mID";
    /**
     * The fifth newInstance value is stored under this key and read back as paymentStatus, which
     * decides success.
     */
    static String pidKey = "pID";

    public static ResultFragment newInstance(String statusCode, String message, String ref_no, String merchantTnxId, String pid) {
        Log.i("ResultFragment", "newInstance: status: "+statusCode );
        Bundle bundle =new Bundle();
        bundle.putString(statusKey,statusCode);
        bundle.putString(messageKey,message);
        bundle.putString(referenceKey,ref_no);
        bundle.putString(merchantIdKey,merchantTnxId);
        bundle.putString(pidKey,pid);
        ResultFragment result = new ResultFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(AppResources.LayoutRes.fragment_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText = view.findViewById(AppResources.IdRes.title);
        dismissButton = view.findViewById(AppResources.IdRes.dismiss);
        amountText = view.findViewById(AppResources.IdRes.amt);
        descText = view.findViewById(AppResources.IdRes.desc);

        dismissButton.setOnClickListener(this);


        Bundle bundle = getArguments();
        statusCode = bundle.getString(statusKey);
        message = bundle.getString(messageKey);
        referenceNo = bundle.getString(referenceKey);
        merchantTnxId = bundle.getString(merchantIdKey);
        paymentStatus=bundle.getString(pidKey);

        // Success only when that value is "0" (case ignored); null or any other text counts as
        // failure.
        Boolean success = paymentStatus==null?false:paymentStatus.equalsIgnoreCase("0");

        Log.i("ResultFragment", "onViewCreated: paymentStatus: "+paymentStatus );
        Log.i("ResultFragment", "onViewCreated: success: "+success);

        titleText.setText(success ? "Payment Successful" : "Payment Failed");

        int drawable = success ? AppResources.DrawableRes.success : AppResources.DrawableRes.failed;
        // Relative placement puts the icon on the start side, which follows right-to-left layouts;
        // it exists from API 17, so older versions use the left-side call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,0,0,0);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }

        titleText.setTextColor(Color.parseColor(success ? "#43A047" : "#E53935"));

        // Shows the reference line only when hasValue accepts both values, otherwise clears it.
        if (hasValue(referenceNo) && hasValue(merchantTnxId)) {
            amountText.setText("Reference No: " + referenceNo + "\nMerchantID: " + merchantTnxId);
        } else {
            amountText.setText("");
        }
        // On failure with a usable status value, that value is shown instead of the message;
        // status "5" shows 5, while "-" falls back to the message.
        descText.setText((success||!hasValue(paymentStatus))?message:paymentStatus);
    }

    private Boolean hasValue(String value) {
        // Treats null, empty text and "-" as no value.
        return value != null && !value.isEmpty() && !value.equalsIgnoreCase("-");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // The intent carries the raw statusCode and message, not the success judgement made in
        // onViewCreated.
        Intent data = new Intent("brivevia.net.sctlib.COMPLETED");
        data.putExtra("status_code",statusCode);
        data.putExtra("message",message);
        data.putExtra("referenceNo",referenceNo);
        data.putExtra("merchantTnxId",merchantTnxId);
        ((SCTPaymentActivity) getActivity()).finishPayment(data);
    }
}
