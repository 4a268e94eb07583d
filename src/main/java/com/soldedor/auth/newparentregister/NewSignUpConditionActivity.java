package com.soldedor.auth.newparentregister;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-up step for a mobile number the server answers with condition "2" or login code "5".
 */
public class NewSignUpConditionActivity extends AppCompatActivity {
}
