/*
 * Supplies the layout for a signup detail screen to `BaseFragment`, with an empty setup step and
 * the attached activity as host.
 */
package com.soldedor.util.slider;

import android.app.Activity;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;

public class SignupDetailFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signup_detail;
    }

    @Override
    public void initialize() {

    }

    /**
     * Returns null while the fragment is not attached, since `getActivity()` does.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
}
