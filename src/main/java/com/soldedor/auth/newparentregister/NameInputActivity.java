package com.soldedor.auth.newparentregister;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Name step of the parent registration, for a mobile number the server answers with condition
 * "10" (or "1" in the SS and T builds).
 */
public class NameInputActivity extends AppCompatActivity {
}
