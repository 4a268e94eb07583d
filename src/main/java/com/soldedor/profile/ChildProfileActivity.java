/*
 * Shows one child's profile by hosting a StudentProfileFragment. The "userid" string extra from
 * the launching intent is passed on as the fragment's "userid" argument. initialize builds the
 * fragment and hands it to showFragment, which swaps it into the frame container.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class ChildProfileActivity extends BaseActivity {

  @Override public void initialize() {
    initToolbar("Profile", null, true);
    Fragment fragment = new StudentProfileFragment();
    Bundle bundle = new Bundle();
    // If the intent carries no "userid" extra, null is stored under that key for the fragment.
    bundle.putString("userid", getIntent().getStringExtra("userid"));
    fragment.setArguments(bundle);
    // Zero for both animation ids means no custom transition.
    showFragment(fragment, 0, 0);
  }
  
  public void showFragment(Fragment fragment, int enterAnim, int exitAnim) {
    // A null fragment is ignored instead of being committed.
    if (fragment == null) return;

    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(enterAnim, exitAnim)
        .replace(R.id.frame, fragment)
        .commit();
  }

  @Override public void closeScreen() {
    finish();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_childprofile;
  }

  @Override public Activity getActivity() {
    return this;
  }
}
