package com.velvivan.imepaysdk.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velvivan.imepaysdk.presentation.view.fragment.SplashFragment;
import com.velvivan.imepaysdk.presentation.view.fragment.TryAgainFragment;

/**
 * The IME pay screen: the splash asks the IME pay server for the payment (the Intent's extras name
 * it); a refusal shows the try-again screen, whose "Try again" returns to the splash. A payment the
 * server confirmed finishes with RESULT_OK and the server's answer as "response".
 */
public class IMEPayActivity extends AppCompatActivity implements SplashFragment.SplashFragmentListener,
        TryAgainFragment.TryAgainFragmentListener {

    static final int SPLASH = 1;

    /** The payment this screen makes, from the starting Intent's extras of the same names. */
    public interface PaymentDetails {
        String getMerchantCode();

        String getApplicationId();

        String getUserName();

        String getPassword();

        String getMerchantName();

        String getTransactionId();

        String getTransRemarks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) onRedirect(SPLASH);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onSplashResult(boolean success, String data) {
        if (success) {
            setResult(RESULT_OK, new Intent().putExtra("response", data));
            finish();
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("callerId", SPLASH);
        arguments.putString("tryAgainMessage", data);
        TryAgainFragment tryAgain = new TryAgainFragment();
        tryAgain.setArguments(arguments);
        show(tryAgain);
    }

    @Override
    public void onRedirect(int fragmentId) {
        if (fragmentId == SPLASH) show(new SplashFragment());
    }

    @Override
    public PaymentDetails getPaymentDetails() {
        final Intent intent = getIntent();
        return new PaymentDetails() {
            private String extra(String name) {
                return intent.getStringExtra(name) == null ? "" : intent.getStringExtra(name);
            }

            public String getMerchantCode() { return extra("merchantCode"); }

            public String getApplicationId() { return extra("applicationId"); }

            public String getUserName() { return extra("userName"); }

            public String getPassword() { return extra("password"); }

            public String getMerchantName() { return extra("merchantName"); }

            public String getTransactionId() { return extra("transactionId"); }

            public String getTransRemarks() { return extra("transRemarks"); }
        };
    }
}
