package com.soldedor.auth.simpleflow;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Looks up the mobile number of a username; MainLoginActivity starts it for a result carrying
 * "mobileNo".
 */
public class LoginUsernameCheckActivity extends AppCompatActivity {
}
