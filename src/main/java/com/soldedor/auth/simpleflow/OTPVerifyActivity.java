/*
 * Hosts OtpVerifyFragment in containerOtp under a "Verification" toolbar, passing only the
 * "mobileesend" extra on as a fragment argument; the "support" extra that callers add is not
 * forwarded.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class OTPVerifyActivity extends BaseActivity {

  @Override public void initialize() {
    initToolbar("Verification", null, true);
    OtpVerifyFragment fragment = new OtpVerifyFragment();
    Bundle bundle = new Bundle();
    bundle.putString("mobileesend", getIntent().getStringExtra("mobileesend"));
    fragment.setArguments(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.containerOtp, fragment).commit();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_otp_verify;
  }

  @Override public Activity getActivity() {
    return this;
  }
}
