package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Sign-up step for a mobile number the server answers with condition "2" or login code "5": the
 * user accepts the sign-up conditions (terms of use, accept_tc), then logs in with the password
 * step (from the login code's password screen, by going back to it).
 */
public class NewSignUpConditionActivity extends BaseActivity {

    CheckBox accept;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_signup_condition;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Terms and conditions", null, true);
        accept = findViewById(R.id.check_terms);
        findViewById(R.id.login_btn).setOnClickListener(v -> accept());
    }

    private void accept() {
        if (!accept.isChecked()) {
            SnackbarHelper.show(accept, "Please accept the terms and conditions.");
            return;
        }
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).termsCondition())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Toast.makeText(getActivity(), response.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        // The login code arrives with the typed password: its password screen is below this one.
                        if (getIntent().getStringExtra("password").trim().isEmpty()) {
                            startActivity(new Intent(getActivity(), MainPasswordActivity.class)
                                    .putExtra("mobile", getIntent().getStringExtra("mobile"))
                                    .putExtra("support", getIntent().getStringExtra("support")));
                        }
                        finish();
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        SnackbarHelper.show(accept, message);
                    }
                });
    }
}
