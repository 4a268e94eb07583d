package com.soldedor.auth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-up screen. The later sign-up screens close it through getInstance() once they are done
 * with it; getInstance() is null until one has been created.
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
    }
}
