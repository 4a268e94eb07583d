package com.soldedor.profile;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

/**
 * Profile screen, opened from the landing drawer, header and profile panel: the current child's
 * profile ("tempchildid"), where StudentProfileFragment also offers logout.
 */
public class ProfileActivity extends BaseActivity {

  @Override public void initialize() {
    initToolbar("Profile", null, true);
    Fragment fragment = new StudentProfileFragment();
    Bundle bundle = new Bundle();
    bundle.putString("userid", getStringPref("tempchildid"));
    fragment.setArguments(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_childprofile;
  }

  @Override public Activity getActivity() {
    return this;
  }
}
