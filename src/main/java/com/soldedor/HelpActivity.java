/*
 * Shows the user manual screen: initialize titles the toolbar "User Manual" and places a new
 * HelpVideoFragment in the layout's container view. Each call to initialize replaces whatever
 * fragment the container already holds.
 */
package com.soldedor;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.soldedor.base.BaseActivity;
import com.soldedor.helpvideo.HelpVideoFragment;
import com.soldedor.midasecademy.R;

public class HelpActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("User Manual", null, true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, new HelpVideoFragment());
        fragmentTransaction.commit();
    }
}
