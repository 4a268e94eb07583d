package com.soldedor.offlinedownload;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.StorageUtils;

/**
 * Copy-offline-content screen, opened from the landing drawer. Its one Copy action runs
 * StorageUtils.moveFolderToSdCard behind a progress view and shows whether it copied.
 */
public class OfflineResourceCopyActivity extends BaseActivity {

    Button copy_btn;
    ProgressBar progress;
    TextView result_msg;

    @Override
    public void initialize() {
        initToolbar(getString(R.string.copy_offline_title), null, true);
        copy_btn = findViewById(R.id.copy_btn);
        progress = findViewById(R.id.progress);
        result_msg = findViewById(R.id.result_msg);
        copy_btn.setOnClickListener(v -> copyContent());
    }

    /**
     * No caller names the folder: its data type is read as the current class's folder id and its
     * student as the current student (pref "tempuserid", the child's studentid).
     */
    private void copyContent() {
        copy_btn.setEnabled(false);
        result_msg.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        final String datatype = StorageUtils.getClassFolderId(getActivity());
        final String studentId = getStringPref("tempuserid");
        new Thread(() -> {
            final Boolean copied = StorageUtils.moveFolderToSdCard(getApplicationContext(), datatype, studentId);
            runOnUiThread(() -> {
                if (getActivity().isFinishing()) return;
                progress.setVisibility(View.GONE);
                copy_btn.setEnabled(true);
                result_msg.setText(copied ? R.string.copy_done : R.string.copy_failed);
                result_msg.setVisibility(View.VISIBLE);
            });
        }).start();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_resource_copy;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
