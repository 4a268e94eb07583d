/*
 * Sends the code the user typed, together with the saved "tempCountryCode" and the "mobile" extra,
 * to verifycode. On success it opens ChildListActivity for the same number and finishes itself. On
 * an error the screen stays open and the server's message is shown in a snackbar.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Reset step after NewForgotPasswordActivity: shows the server's message ("msg"), takes the
 * security code sent to "mobile" and checks it (verifyCode); a match opens the user list of that
 * number, where the new password is set.
 */
public class SecurityCodeActivity extends BaseActivity {

    /**
     * Set in initialize; verify reads it only after the button has been wired there.
     */
    EditText code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_code;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Reset My Password", null, true);
        ((TextView) findViewById(R.id.viewmsg)).setText(getIntent().getStringExtra("msg"));
        code = findViewById(R.id.security_code);
        findViewById(R.id.btn_send).setOnClickListener(v -> verify());
    }

    private void verify() {
        // Blank or whitespace-only input stops here before any request. The trimmed text is what
        // gets sent, so " 1234 " is sent as "1234".
        if (getInputText(code).trim().isEmpty()) {
            SnackbarHelper.show(code, "Please enter the security code.");
            return;
        }
        // The number is read once so the callback can pass the same value on to ChildListActivity.
        final String mobile = getIntent().getStringExtra("mobile");
        // The progress dialog can't be cancelled, so no second code can be sent while one is still
        // being checked.
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this)
                        .verifycode(getInputText(code).trim(), getStringPref("tempCountryCode"), mobile))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        startActivity(new Intent(getActivity(), ChildListActivity.class).putExtra("mobile", mobile));
                        // Finishing removes code entry from the back stack, so pressing back from
                        // the child list skips it.
                        finish();
                    }

                    @Override
                    public void onError(String message, String kind, int status) {
                        SnackbarHelper.show(code, message);
                    }
                });
    }
}
