/*
 * Checks that both names are non-blank and the password has at least six characters. It then sends
 * them with the "support", "cndn", "email" and "mobile" extras and the saved country code to
 * storeNameToLog. The answer is parsed as a NameInputResponse, and its user becomes the saved
 * session. That user's children are stored as profiles. The landing screen chosen by LaunchRouter
 * then opens in a fresh task.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.auth.UserDetails;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Name step of the parent registration, for a mobile number the server answers with condition
 * "10" (or "1" in the SS and T builds): the user's name and a password are stored for the number
 * (storeNameToLog, "cndn" as the type) and the account the server answers with is logged in.
 */
public class NameInputActivity extends BaseActivity {

    /**
     * Set in initialize and read by save; each one is trimmed where it is used, except the
     * password.
     */
    EditText firstName, lastName, password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_input;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Your name", null, true);
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        password = findViewById(R.id.password);
        findViewById(R.id.login_btn).setOnClickListener(v -> save());
    }

    private void save() {
        if (getInputText(firstName).trim().isEmpty() || getInputText(lastName).trim().isEmpty()) {
            SnackbarHelper.show(firstName, "Please enter your first and last name.");
            return;
        }
        // The length is taken from the raw, untrimmed text, so six spaces pass. The password is
        // also sent untrimmed.
        if (password.length() < 6) {
            SnackbarHelper.show(firstName, "Password must be at least 6 characters.");
            return;
        }
        // The extras come from MobileNoPageActivity, where "email" is a single space and "cndn" is
        // the condition that led here.
        Intent in = getIntent();
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).storeNameToLog(in.getStringExtra("support"),
                        getInputText(password), in.getStringExtra("cndn"), null, in.getStringExtra("email"),
                        getStringPref("tempCountryCode"), in.getStringExtra("mobile"), null, null, null, null,
                        getInputText(firstName).trim(), getInputText(lastName).trim()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        NameInputResponse res = AppController.fromActivity(getActivity()).getGson().fromJson(response, NameInputResponse.class);
                        // The session is saved and the profiles are stored before the landing
                        // activity is chosen and started.
                        UserSessionHelper.saveUserSession(getActivity(), res.getData());
                        UserProfileStore.saveProfilesAsync(getActivity(), res.getData().getChildren());
                        Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
                        // NEW_TASK with CLEAR_TASK removes the whole registration back stack, so
                        // pressing back on the landing screen doesn't return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        // On failure nothing is saved; the message is shown and the form keeps its
                        // input for another try.
                        SnackbarHelper.show(firstName, message);
                    }
                });
    }

    /** The server's answer to the name step: the new user's details under "data". */
    public static class NameInputResponse extends LoginResponse<UserDetails> {
    }
}
