package com.soldedor.auth.newparentregister;

import androidx.appcompat.app.AppCompatActivity;

/**
 * School details of a student whose school must be updated (pref "updateschool" is "Y").
 */
public class SchoolDetailActivity extends AppCompatActivity {
}
