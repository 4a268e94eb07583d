/*
 * Lets the user enter a voucher code and checks it against the primary API. shop_voucher, wired to
 * the send button by the binding class, rejects short codes locally and otherwise sends the code.
 * On success it reads the reply's message, opens VoucherSuccess with that message and the incoming
 * subject extras, sets the "should_chk_updated" preference and finishes. Local and server errors
 * are both shown in txt_error.
 */
package com.soldedor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.soldedor.voucher.VoucherSuccess;

public class PurchaseTypeActivity extends BaseActivity {

    @BindView(R.id.btn_send)
    Button btn_send;


    @BindView(R.id.voucher)
    EditText voucher;

    @BindView(R.id.txt_error)
    TextView txt_error;

    ProgressDialog progressDialog;

    @Override
    public void initialize() {
        initToolbar("Enter Voucher Code", null, true);
        progressDialog = new ProgressDialog(this);
    }

    @OnClick(R.id.btn_send)
    public void shop_voucher() {
        // Codes of two characters or fewer never reach the server: "AB" shows the local error,
        // while "ABC" is sent.
        if (getInputText(voucher).length() > 2) {
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showUncancelableProgress()
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).validateVoucher(null
                            , getInputText(voucher)))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject result) {
                            if (getActivity() != null) {
                                // Parses the reply JSON into ObjectCallback with the app's Gson,
                                // to take its message for the next screen.
                                RetrofitResponseTypes.ObjectCallback yourobject = AppController
                                        .fromActivity(getActivity())
                                        .getGson()
                                        .fromJson(result.toString(), RetrofitResponseTypes.ObjectCallback.class);
                                Intent i = new Intent(PurchaseTypeActivity.this.getActivity(), VoucherSuccess.class);
                                i.putExtra("message", yourobject.getMessage());
                                // "type" is fixed to "progress" and "chapterid" is empty;
                                // Subjectid and title are copied from the intent that opened this
                                // screen and are null if it lacked them.
                                i.putExtra("type", "progress");
                                i.putExtra("chapterid", "");
                                i.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
                                i.putExtra("title", getIntent().getStringExtra("title"));
                                PurchaseTypeActivity.this.startActivity(i);
                                // The preference is written after VoucherSuccess is started and
                                // before this screen finishes, so it is stored by the time the
                                // user leaves.
                                storeBooleanPref("should_chk_updated", true);
                                PurchaseTypeActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(String message, String error, int code) {
                            if (getActivity() != null) {
                                // Shows the server's error text in the same place as the local
                                // error, with the typed code kept so the user can retry.
                                txt_error.setText(message);
                            }
                        }
                    });
        } else {
            txt_error.setText("Invalid Voucher Number");
        }
    }

    @Override
    protected void onResume() {
        // showPurchaseDialog runs on every resume, including the first one after creation, and
        // before the base class's onResume.
        showPurchaseDialog();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_type;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
