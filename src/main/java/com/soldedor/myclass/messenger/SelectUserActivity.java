/*
 * Shows a screen titled "Select Student" with an OptionTeacher fragment in content_frame, using
 * the activity_sign_up layout. MessengerFragment's add-chat button opens it, carrying the host's
 * intent extras.
 */
package com.soldedor.myclass.messenger;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.options.OptionTeacher;

public class SelectUserActivity extends BaseActivity {

    

    @Override
    public void initialize() {
        initToolbar("Select Student", null, Boolean.valueOf(true));
        // Passing 0 for both animations means no custom animation resources are applied.
        showFragment(new OptionTeacher(), 0, 0);
    }

    public void showFragment(Fragment fragment, int showAnimation, int hideAnimation) {
        // A null fragment is ignored, and the container keeps its current content.
        if ((fragment != null)) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(showAnimation, hideAnimation).replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
