package com.soldedor.auth.schoollogin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Login screen of the school (CT) build.
 */
public class SchoolLoginActivity extends AppCompatActivity {
}
