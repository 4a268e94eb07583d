// Stand-in for the eSewa payment SDK (not served by Maven Central): only the members this app calls.
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.os.Bundle;

/** The eSewa checkout: the gateway is not reachable here, so every payment ends unpaid (RESULT_CANCELED). */
public class ESewaPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
