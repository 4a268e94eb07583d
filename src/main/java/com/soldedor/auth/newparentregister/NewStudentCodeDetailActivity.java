/*
 * Looks up a non-blank student code with studentCodeDetail and parses the answer as a
 * LoginResponse of UserDetails. The user is then saved as the session, its children are stored as
 * profiles and a welcome toast is shown. Finally the landing screen from LaunchRouter opens in a
 * fresh task. Lookup errors leave the screen open with the server's message.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Student-code step for a mobile number the server answers with a condition other than 1, 2, 4 or 10, or login code "6".
 * Shows the server's "message"; the student code the school gave is looked up (studentCodeDetail)
 * and the student it names is logged in.
 */
public class NewStudentCodeDetailActivity extends BaseActivity {

    EditText code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_student_code_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Student code", null, true);
        // Without a "message" extra the label keeps the text set in the layout.
        if (getIntent().getStringExtra("message") != null) {
            ((TextView) findViewById(R.id.viewmsg)).setText(getIntent().getStringExtra("message"));
        }
        code = findViewById(R.id.student_code);
        findViewById(R.id.login_btn).setOnClickListener(v -> lookUp());
    }

    private void lookUp() {
        // Blank input stops here; the trimmed code is what gets sent.
        if (getInputText(code).trim().isEmpty()) {
            SnackbarHelper.show(code, "Please enter the student code.");
            return;
        }
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).studentCodeDetail(getInputText(code).trim()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The anonymous TypeToken keeps the UserDetails type argument, so Gson
                        // builds UserDetails objects instead of generic maps.
                        LoginResponse<UserDetails> res = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(response, new TypeToken<LoginResponse<UserDetails>>() {}.getType());
                        UserSessionHelper.saveUserSession(getActivity(), res.getResponse());
                        UserProfileStore.saveProfilesAsync(getActivity(), res.getResponse().getChildren());
                        // The greeting uses the first name as it arrives; a null name prints as
                        // "Welcome null".
                        Toast.makeText(getActivity(), "Welcome " + res.getResponse().getFirstName(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
                        // Clearing the task removes the whole sign-up stack, so pressing back on
                        // the landing screen leaves the app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message, String kind, int status) {
                        SnackbarHelper.show(code, message);
                    }
                });
    }
}
