/*
 * Sends an entered activation code to validateVoucher together with the "ids" extra. A code of two
 * characters or fewer after trimming is refused on the field without a request, and a server error
 * is also shown on the field. On success the should_chk_updated flag is set, the server's message
 * is toasted and the screen closes.
 */
package com.soldedor.eclass.activation.code;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Takes the activation code of an ordered eClass (extras "ids": the subjects, "title") and
 * assigns it with the server, as the voucher screen does.
 */
public class EnterCodeActivity extends BaseActivity {

    EditText code;

    @Override
    public void initialize() {
        // The "title" extra names the toolbar, falling back to "Enter Code" when it is absent.
        initToolbar(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "Enter Code", null, true);
        code = findViewById(R.id.code);
        Button submit = findViewById(R.id.submit_code);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
    }

    private void submitCode() {
        String value = code.getText().toString().trim();
        // For example, " ab " trims to "ab", which has two characters and is refused, while "abc"
        // is sent.
        if (value.length() <= 2) {
            code.setError("Invalid Code");
            return;
        }
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .validateVoucher(getIntent().getStringExtra("ids"), value))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        PrefsHelper.putBoolean(getActivity(), "should_chk_updated", true);
                        // A missing "message" toasts an empty text instead of failing.
                        Toast.makeText(getActivity(), response.has("message") ? response.get("message").getAsString() : "", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onError(String message, String kind, int errorCode) {
                        code.setError(message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_code;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
