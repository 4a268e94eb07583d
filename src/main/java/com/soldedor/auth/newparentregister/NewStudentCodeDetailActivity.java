package com.soldedor.auth.newparentregister;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Student-code step for a mobile number the server answers with a condition other than 1, 2, 4 or 10, or login code "6".
 */
public class NewStudentCodeDetailActivity extends AppCompatActivity {
}
