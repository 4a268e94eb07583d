/*
 * Collects a username and password for the new student and creates the account. initialize
 * prefills the username from a preference. create validates the three fields in order and stops at
 * the first failure. It then sends createStudentUser with the intent extras set by the earlier
 * steps, the "tempCountryCode" preference and the typed credentials. On success the returned user
 * is saved with UserSessionHelper.saveUserSession, and the landing activity chosen by LaunchRouter
 * opens as a new task that replaces the back stack.
 */
package com.soldedor.auth.studentsignup;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import retrofit2.Response;

/**
 * The sign-up step where the new student's password is set; ChildDetailActivity, ParentDetailActivity
 * and ParentChildDetail open it with the student's and parent's details as extras. The username
 * the server made ("tempusername") can be changed; the student is created (createStudentUser) and
 * logged in.
 */
public class StudentPasswordActivity extends BaseActivity {

    EditText username, password, repassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_password;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Set password", null, true);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        repassword = findViewById(R.id.repassword);
        username.setText(getStringPref("tempusername"));
        findViewById(R.id.login_btn).setOnClickListener(v -> create());
    }

    private void create() {
        // length() counts the raw text, spaces included, while the username sent is trimmed. So "
        // abcd  " (8 characters) passes this check but goes out as "abcd".
        if (username.length() < 6) {
            SnackbarHelper.show(username, "Username must be at least 6 characters.");
        } else if (password.length() < 6) {
            SnackbarHelper.show(username, "Password must be at least 6 characters.");
        } else if (!getInputText(password).equals(getInputText(repassword))) {
            SnackbarHelper.show(username, "Passwords don't match");
        } else {
            // The extras are read from the intent that started this screen. getStringExtra gives
            // null for any extra that was not put, and that null is passed to the call.
            Intent in = getIntent();
            new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                    .setAuthCall(AppController.getPrimaryApiFrom(this).createStudentUser(in.getStringExtra("sdistrictid"),
                            in.getStringExtra("address"), in.getStringExtra("support"), getStringPref("tempCountryCode"),
                            in.getStringExtra("mobile"), in.getStringExtra("fname"), in.getStringExtra("lname"),
                            in.getStringExtra("sfname"), in.getStringExtra("slname"), in.getStringExtra("classid"),
                            getInputText(username).trim(), getInputText(password), "", in.getStringExtra("email")))
                    .enqueueAuth(new ApiCallback() {
                        @Override
                        public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                            // response.body() is the parsed LoginResponse, and its getResponse()
                            // is the UserDetails that gets stored as the session.
                            UserSessionHelper.saveUserSession(getActivity(), response.body().getResponse());
                            Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String message, String kind, int code, Response<LoginResponse<UserDetails>> response) {
                            SnackbarHelper.show(username, message);
                        }
                    });
        }
    }
}
