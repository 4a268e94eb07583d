package com.soldedor.landing;

import android.app.Activity;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.TextView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

import java.io.File;

/**
 * Settings (storage) screen, opened from the landing drawers: where the app keeps its offline files
 * and how much room is left there.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void initialize() {
        initToolbar("Storage", null, true);
        File dir = new File(AppUtils.getStorageDirectory());
        ((TextView) findViewById(R.id.storage_path)).setText(dir.getAbsolutePath());
        long free = dir.exists() ? new StatFs(dir.getAbsolutePath()).getAvailableBytes() : 0;
        ((TextView) findViewById(R.id.storage_free)).setText("Free space: " + Formatter.formatFileSize(this, free));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
