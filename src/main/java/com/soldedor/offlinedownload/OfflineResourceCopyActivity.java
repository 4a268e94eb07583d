package com.soldedor.offlinedownload;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.midasecademy.R;
import com.soldedor.util.StorageUtils;

import java.io.File;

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
     * Copies as the topic lists do before playing: only with the SD card in use (without one, the
     * card's folder is the app folder that the move empties first).
     */
    private void copyContent() {
        copy_btn.setEnabled(false);
        result_msg.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        final Context context = getApplicationContext();
        new Thread(() -> {
            final boolean copied = StorageUtils.isSdCardEnabled(context) && copyDownloadedTopics(context);
            runOnUiThread(() -> {
                if (getActivity().isFinishing()) return;
                progress.setVisibility(View.GONE);
                copy_btn.setEnabled(true);
                result_msg.setText(copied ? R.string.copy_done : R.string.copy_failed);
                result_msg.setVisibility(View.VISIBLE);
            });
        }).start();
    }

    /** Each topic whose folder on the card holds files, by subject code and chapter-topic code; true when one was copied. */
    private static boolean copyDownloadedTopics(Context context) {
        boolean copied = false;
        for (TopicObject topic : AppController.getDao(TopicObject.class).list()) {
            String[] files = new File(StorageUtils.getRootWithSdCardCheck(context) + "/" + StorageUtils.buildDataFolderPath(context, topic.getSubjectCode(), topic.getChapterTopicCode(), true)).list();
            if (files != null && files.length > 0 && StorageUtils.moveFolderToSdCard(context, topic.getSubjectCode(), topic.getChapterTopicCode()))
                copied = true;
        }
        return copied;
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
