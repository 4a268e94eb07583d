/*
 * Runs teacher registration as a two-stage form on one screen. The cndn field marks the stage.
 * While it is null, a tap on the button checks the mobile number with verifyteachermobile. Once it
 * holds the server's answer, the same tap validates the extra fields and registers. Registration
 * chains two requests through call: schoolcode turns the typed code into the school's organisation
 * data, and newsignup sends that data with the name, password, cndn and support.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Teacher sign-up of the "T" build: the mobile number is checked (verifyteachermobile); a
 * registered one ("cndn" 4) goes to the password step, a new one shows the name, school code and
 * password fields; the school code gives the school (schoolcode) and the teacher is created
 * (teacher_register/createUser), then the login screen opens.
 */
public class MobileNoPageActivity extends BaseActivity {

    EditText mobile, firstName, lastName, schoolCode, password;
    View details;
    /**
     * Both values come from verifyteachermobile and are sent again with newsignup. A null cndn
     * means the number has not been checked yet.
     */
    String cndn, support;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_mobile_no;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Teacher sign up", null, true);
        mobile = findViewById(R.id.mobile);
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        schoolCode = findViewById(R.id.school_code);
        password = findViewById(R.id.password);
        details = findViewById(R.id.details);
        findViewById(R.id.login_btn).setOnClickListener(v -> next());
    }

    private void next() {
        // The number must be ten digits starting with 9, such as 9876543210. This check runs on
        // every tap, even after the field has been disabled.
        if (!getInputText(mobile).matches("^[9]\\d{9}$")) {
            SnackbarHelper.show(mobile, "Invalid mobile number");
        } else if (cndn == null) {
            call(AppController.getPrimaryApiFrom(this).verifyteachermobile(getInputText(mobile)), response -> {
                cndn = response.get("cndn").getAsString();
                support = response.get("support").getAsString();
                // For "4", the number and support go to MainPasswordActivity. cndn is then reset
                // to null, so returning to this screen checks the number again instead of showing
                // the details form.
                if (cndn.equals("4")) {
                    startActivity(new Intent(this, MainPasswordActivity.class)
                            .putExtra("mobile", getInputText(mobile)).putExtra("support", support));
                    cndn = null;
                } else {
                    // Locking the field keeps the number that was checked equal to the number
                    // later sent with newsignup.
                    mobile.setEnabled(false);
                    details.setVisibility(View.VISIBLE);
                }
            });
        } else if (getInputText(firstName).trim().isEmpty() || getInputText(lastName).trim().isEmpty() || getInputText(schoolCode).trim().isEmpty()) {
            SnackbarHelper.show(mobile, "Please enter your name and school code.");
        } else if (password.length() < 6) {
            SnackbarHelper.show(mobile, "Password must be at least 6 characters.");
        } else {
            call(AppController.getPrimaryApiFrom(this).schoolcode(getInputText(schoolCode).trim()), response -> {
                JsonObject org = response.getAsJsonObject("response");
                call(AppController.getPrimaryApiFrom(this).newsignup(support, getInputText(password), cndn, "", "",
                        getInputText(mobile), org.get("orgid").getAsString(), org.get("orgname").getAsString(),
                        org.get("districtid").getAsString(), org.get("address").getAsString(),
                        getInputText(firstName).trim(), getInputText(lastName).trim()), created -> {
                    Toast.makeText(this, created.get("message").getAsString(), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LaunchRouter.getLoginActivity(this)));
                    finish();
                });
            });
        }
    }

    /**
     * Runs one JSON request under a progress dialog that cannot be cancelled and passes the parsed
     * body to then. On error, then is not called and a snackbar shows the message, so a failed
     * schoolcode means newsignup is never sent.
     */
    private void call(retrofit2.Call<JsonObject> request, java.util.function.Consumer<JsonObject> then) {
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress().setJsonCall(request)
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        then.accept(response);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        SnackbarHelper.show(mobile, message);
                    }
                });
    }
}
