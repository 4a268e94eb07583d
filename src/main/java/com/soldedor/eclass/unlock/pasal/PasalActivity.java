package com.soldedor.eclass.unlock.pasal;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shop (pasal) purchase screen for a chosen package, opened from the package rate list.
 */
public class PasalActivity extends AppCompatActivity {
}
