/*
 * Shows the activity_user_manual layout with a toolbar titled "User Manual", and getActivity
 * returns this same activity.
 */
package com.soldedor.profile;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class UserManualActivity extends BaseActivity {

    @Override
    public void initialize() {
        initToolbar("User Manual",null, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_manual;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
