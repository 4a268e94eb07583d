/*
 * Shows an entry screen with sign-in and sign-up text buttons, and each one starts another
 * activity. Sign-in opens whichever login activity LaunchRouter returns for this context, and
 * sign-up opens SignUpActivity.
 */
package com.soldedor.auth.newsignup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldedor.auth.SignUpActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;

public class NewFirstActivity extends AppCompatActivity {
    @BindView(R.id.signup)
    TextView signup;
    @BindView(R.id.signin)
    TextView signin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_first);
        // Binding has to come after setContentView because it looks up the signin and signup views
        // in the layout that was just inflated.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.signin)
    public void signin() {
        Intent log = new Intent(this, LaunchRouter.getLoginActivity(this));
        startActivity(log);
    }

    @OnClick(R.id.signup)
    public void signup() {
        Intent log = new Intent(this, SignUpActivity.class);
        startActivity(log);
    }
}
