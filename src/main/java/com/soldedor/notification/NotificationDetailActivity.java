/*
 * Fills the detail screen from four intent extras, "title", "desc", "date" and "image", which the
 * opening screen must put under those keys. A missing text extra comes back null and leaves its
 * view empty.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

/**
 * One offer notification in full: title, description, image and post date from the extras.
 */
public class NotificationDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Notification", null, true);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.description)).setText(getIntent().getStringExtra("desc"));
        ((TextView) findViewById(R.id.datetime)).setText(getIntent().getStringExtra("date"));
        // Glide loads the address from the "image" extra into msg_img, tied to this activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.msg_img));
    }
}
