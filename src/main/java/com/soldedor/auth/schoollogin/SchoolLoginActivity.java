/*
 * Logs a teacher in with a mobile number and password. initialize finds the two input fields and
 * wires the login button to login. login checks the number locally, then sends loginTeacherUser
 * with the device's ANDROID_ID under a progress dialog that cannot be cancelled. On success the
 * server's "message" string goes to UserSessionHelper.parseUserString and TLandingActivity starts
 * as a fresh task. Any error is shown as a snackbar anchored on the mobile field.
 */
package com.soldedor.auth.schoollogin;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherlanding.tlanding.TLandingActivity;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Login of the "CT" (school and teacher) build: mobile number and password (loginTeacherUser);
 * the server's "#*#" user string is stored (UserSessionHelper.parseUserString) and the teacher
 * landing opens.
 */
public class SchoolLoginActivity extends BaseActivity {

    EditText mobile, password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("School Login", null, false);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        // Accepts exactly ten digits starting with 9, such as 9812345678. Both 981234567 (nine
        // digits) and 8812345678 (starts with 8) fail here, and no request is sent.
        if (!getInputText(mobile).matches("^[9]\\d{9}$")) {
            SnackbarHelper.show(mobile, "Invalid mobile number");
            return;
        }
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).loginTeacherUser(
                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                        getInputText(mobile), getInputText(password), "app", "android", "N", ""))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The user string is parsed and stored before the landing activity is
                        // started.
                        UserSessionHelper.parseUserString(getActivity(), response.get("message").getAsString());
                        Intent intent = new Intent(getActivity(), TLandingActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this login screen and
                        // everything under it from the back stack, so Back from the landing does
                        // not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        SnackbarHelper.show(mobile, message);
                    }
                });
    }
}
