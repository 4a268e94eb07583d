package com.soldedor.subjectpackage.payment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Payment confirmation screen for a chosen package, opened with the package extras (package_id,
 * rate, via, ...) from the package lists.
 */
public class PayConfirmActivity extends AppCompatActivity {
}
