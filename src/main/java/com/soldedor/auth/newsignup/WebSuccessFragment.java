package com.soldedor.auth.newsignup;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;

/**
 * Shown in SignUpActivity once a sign-up has succeeded and the session is saved: it says so, and
 * its button opens the landing screen in a fresh task.
 */
public class WebSuccessFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_success;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        rootView.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            Intent i = new Intent(getHostActivity(), LaunchRouter.getLandingActivity(getHostActivity()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        });
    }
}
