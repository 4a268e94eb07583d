package com.soldedor.subjectpackage.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * NTC payment for a data pack (extras Amount, Package, Txncode, Busicode). The NTC gateway is not
 * available here, so the payment always ends unpaid: RESULT_CANCELED goes back to the caller.
 */
public class NTCPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
