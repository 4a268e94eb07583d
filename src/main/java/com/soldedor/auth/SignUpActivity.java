package com.soldedor.auth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soldedor.auth.newsignup.NewSignUpFragment;
import com.soldedor.midasecademy.R;

/**
 * The sign-up screen: it hosts the sign-up fragments, starting with NewSignUpFragment, and each
 * step moves on with replaceFragment. The later sign-up screens close it through getInstance()
 * once they are done with it; getInstance() is null until one has been created, and again once
 * it is destroyed.
 */
public class SignUpActivity extends AppCompatActivity {

    private static SignUpActivity instance;

    public static SignUpActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_sign_up);
        if (savedInstanceState == null) {
            replaceFragment(new NewSignUpFragment(), 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void replaceFragment(Fragment fragment, int enter, int exit) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit)
                .replace(R.id.content_frame, fragment).commit();
    }
}
