/*
 * Sets the screen title through initToolbar, then places a new AddressFragment in the content
 * container, passing on the launching intent's "userid" extra as the fragment's argument.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class AddressActivity extends BaseActivity {


    @Override
    public void initialize() {
        initToolbar("    Update Address", null, true);
        AddressFragment addressFragment = new AddressFragment();
        Bundle bundle = new Bundle();

        // A missing extra is stored as null, which the fragment treats as having no user id.
        bundle.putString("userid", getIntent().getStringExtra("userid"));
        addressFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentAddress, addressFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
