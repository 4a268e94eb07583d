/*
 * Waits 1.5 seconds on a background thread, then opens the landing activity chosen by LaunchRouter
 * and finishes itself.
 */
package com.soldedor;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;

/**
 * Splash screen that opens the landing activity after a short delay.
 */

public class TeleSplashActivity extends BaseActivity {


    @Override
    public void initialize() {

        initToolbar("Splash", null, true);


        new Thread() {
            @Override
            public void run() {

                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally, so navigation happens even if the sleep is interrupted;
                    // startActivity and finish are called from the worker thread.
                    startActivity(new Intent(getApplicationContext(), LaunchRouter.getLandingActivity(getActivity())));
                    finish();

                }
            }
        }.start();

    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_tele_splash;
    }

    @Override
    public Activity getActivity() {

        return this;
    }
}
