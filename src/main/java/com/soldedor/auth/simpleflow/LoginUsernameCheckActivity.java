/*
 * Resolves a username to its mobile number and hands it back to the caller. check rejects a blank
 * username and sends the trimmed name to loginWithUsername behind a progress dialog that cannot be
 * cancelled. On success the activity finishes with RESULT_OK and the number as an extra. On error
 * it stays open and shows the message in a snackbar.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Looks up the mobile number of a username; MainLoginActivity starts it for a result carrying
 * "mobileNo".
 */
public class LoginUsernameCheckActivity extends BaseActivity {

    EditText username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_username_check;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Login with username", null, true);
        username = findViewById(R.id.username);
        findViewById(R.id.login_btn).setOnClickListener(v -> check());
    }

    private void check() {
        // Because of the trim, a username made only of spaces counts as empty, and the same
        // trimmed text is what the request sends.
        if (getInputText(username).trim().isEmpty()) {
            SnackbarHelper.show(username, "Please enter your username.");
            return;
        }
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).loginWithUsername(getInputText(username).trim()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The server's "mobileno" field is passed on under the extra key
                        // "mobileNo", the key the caller reads.
                        setResult(RESULT_OK, new Intent().putExtra("mobileNo", response.get("mobileno").getAsString()));
                        finish();
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        SnackbarHelper.show(username, message);
                    }
                });
    }
}
