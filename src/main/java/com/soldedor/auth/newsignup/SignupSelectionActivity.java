package com.soldedor.auth.newsignup;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

/**
 * Chooses the kind of account for a new, unregistered mobile number: a student or a parent signs
 * up through the child's details, told apart by "source" (the sign-up extras pass on).
 */
public class SignupSelectionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup_selection;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Sign up", null, true);
        findViewById(R.id.btn_student).setOnClickListener(v -> signUpAs("student"));
        findViewById(R.id.btn_parent).setOnClickListener(v -> signUpAs("parent"));
    }

    private void signUpAs(String source) {
        startActivity(new Intent(this, ChildDetailActivity.class).putExtras(getIntent())
                .putExtra("mobileesend", getIntent().getStringExtra("mobile")).putExtra("source", source));
    }
}
