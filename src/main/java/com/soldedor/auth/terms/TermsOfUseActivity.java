package com.soldedor.auth.terms;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.midasecademy.R;

/** Shows the terms of use, opened from the sign-up form's terms link. */
public class TermsOfUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_text);
        ((TextView) findViewById(R.id.terms_text)).setText(R.string.r_auth_terms_text);
    }
}
