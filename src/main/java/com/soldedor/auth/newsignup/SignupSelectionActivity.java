package com.soldedor.auth.newsignup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chooses the kind of account for a new, unregistered mobile number.
 */
public class SignupSelectionActivity extends AppCompatActivity {
}
