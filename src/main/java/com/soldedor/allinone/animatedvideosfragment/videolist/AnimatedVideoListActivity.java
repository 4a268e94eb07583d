/*
 * Shows a checklist of lesson files, both videos and games, that arrive in the starting intent,
 * and lets the user filter them and build a download request from the checked ones. onCreate reads
 * the topic and the file list and hands the list to AnimatedVideoListAdapter, which holds the
 * current filter and whose items carry the checked flags. The download button goes through
 * downloadVideos, which prepares storage by one of three paths before calling startDownload.
 * startDownload then reads the checked items back from the adapter. onResume shows a points dialog
 * whenever PointsManager reports a finished viewing session.
 */
package com.soldedor.allinone.animatedvideosfragment.videolist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.base.AppController;
import com.soldedor.binding.OptionsBinding;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.pointnreward.CongratulationDialog;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.TrackingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnimatedVideoListActivity extends AppCompatActivity {
    private AnimatedVideoListAdapter adapter;
    private TopicObject topic;

    @Override
    public void onResume() {
        super.onResume();
        DownloadLogger.log("AnimatedVideoFragment resumed",
                "MIGHT HAVE CAME FROM VIDEO VIEW");
        // A non-null state holds the minutes watched at index 0 and the points at index 1. A
        // points value of "0", or any other value with no branch, shows no dialog but is still
        // tracked below. A non-numeric value, a short array or a null topic throws, and the
        // exception is swallowed, so resuming never fails on it.
        String[] state = PointsManager.checkAnimatedVideos(this);
        if (state != null) {
            try {
                String watchPercent = state[0];
                String points = state[1];
                // For example, the state {"12", "5"} shows "You have learned lessons for 12
                // minutes." and "You have collected 5 points.". The -1 case is the only one that
                // passes true to the dialog.
                if (Double.parseDouble(points) > 0) {
                    CongratulationDialog.showCongratulation(this,
                            "You have learned lessons for " + watchPercent + " minutes.",
                            "You have collected " + points + " points.", false);
                } else if (Double.parseDouble(points) == -1) {
                    CongratulationDialog.showCongratulation(this,
                            "You have learned lessons for " + watchPercent + " minutes.",
                            "To collect Points, please Subscribe Sample Learning.", true);
                } else if (Double.parseDouble(points) == -2) {
                    CongratulationDialog.showCongratulation(this,
                            "You have learned lessons for " + watchPercent + " minutes.",
                            "You have collected maximum point limit for today from videos.", false);
                }
                // Runs for every non-null state, including states that showed no dialog. topic is
                // set in onCreate, which always runs before onResume.
                TrackingHelper.trackEvent(this, "animatedVideoClose", "animatedVideo",
                        "Viewed:" + watchPercent + " minutes\nEarned Points:" + points,
                        topic.getSubjectId(), topic.getChapterId(), topic.getChapterTopicId());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OptionsBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_animated_video_list);
        binding.viewModel.tvTitle.setText("Lessons");
        binding.viewModel.backButton.setOnClickListener(this::closeScreen);

        // The intent must carry a non-null "list" extra, because the adapter constructor copies it
        // with addAll.
        topic = (TopicObject) getIntent().getSerializableExtra("topicobject");
        @SuppressWarnings("unchecked")
        List<FlashFile> objects = (List<FlashFile>) getIntent().getSerializableExtra("list");

        // The adapter keeps this same list object as the list it displays, and its filters rewrite
        // that list in place.
        adapter = new AnimatedVideoListAdapter(this, objects);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Every file starts checked, so without user changes all of them are downloaded.
        adapter.selectAll();

        binding.button.setOnClickListener(this::onDownloadClick);
        binding.radioOne.setOnClickListener(this::showAllVideos);
        binding.radioTwo.setOnClickListener(this::showGamesOnly);
        binding.radioThree.setOnClickListener(this::showVideosOnly);
    }

    private void closeScreen(View view) {
        super.onBackPressed();
    }

    private void onDownloadClick(View view) {
        downloadVideos();
    }

    private void showAllVideos(View view) {
        adapter.showAll();
    }

    private void showGamesOnly(View view) {
        adapter.showGames();
    }

    private void showVideosOnly(View view) {
        adapter.showVideos();
    }

    private void downloadVideos() {
        // When ready, the SD card move runs through TaskRunnerHelper and the download starts from
        // onComplete. Otherwise the move runs on a worker thread, behind a progress dialog.
        if (AppController.getInstance().ready) {
            // The storage root is created if it is missing, so the chapter folder and any later
            // move have a parent to work in.
            File rootDir = new File(StorageUtils.getRootOrDefault(this));
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }

            File chapterDir = new File(AppUtils.getStorageDirectory() + "/"
                    + StorageUtils.buildDataFolderPath(this, topic.getSubjectCode(),
                    topic.getChapterTopicCode(), false));

            // File.delete only succeeds on a plain file or an empty directory. In that case the
            // chapter folder is recreated empty, and a non-empty folder is left untouched.
            if (chapterDir.delete()) {
                chapterDir.mkdirs();
            }

            // The boolean returned by moveFolderToSdCard is ignored on this path, so onComplete
            // starts the download whatever the move returned.
            TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
                @Override
                public void onComplete() {
                    startDownload();
                }

                @Override
                public void onStart() {
                    StorageUtils.moveFolderToSdCard(AnimatedVideoListActivity.this, topic.getSubjectCode(),
                            topic.getChapterTopicCode());
                }
            });
        } else {
            // When the SD card is not enabled, nothing needs moving and the download starts at
            // once.
            if (StorageUtils.isSdCardEnabled(this)) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Preparing video ...");
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                // The copy runs on a worker thread so the dialog shows while it lasts; the outcome
                // is handled back on the main thread.
                new Thread(() -> {
                    boolean status = StorageUtils.moveFolderToSdCard(AnimatedVideoListActivity.this,
                            topic.getSubjectCode(), topic.getChapterTopicCode());
                    runOnUiThread(() -> {
                        if (status) {
                            progressDialog.dismiss();
                            startDownload();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(AnimatedVideoListActivity.this, "Please try again",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }).start();
            } else {
                // Same direct start as when a move succeeds, just without the progress dialog.
                startDownload();
            }
        }
    }

    /**
     * Reads adapter.getItems(), which is the currently filtered list, so checked items hidden by a
     * filter are left out. For example, with every file checked and "games only" selected, only
     * the games are sent.
     */
    private void startDownload() {
        List<FlashFile> flashFiles = new ArrayList<>();
        for (FlashFile item : adapter.getItems()) {
            if (item.isChecked()) {
                flashFiles.add(item);
            }
        }

        // The request combines the topic's subject, chapter, topic and class ids with three values
        // stored in preferences. It is serialised with the app's Gson and handed to
        // ExtraFilesWriter keyed by the subject, chapter and topic ids.
        TopicDownloadInfo topicDownloadInfo = new TopicDownloadInfo();
        topicDownloadInfo.setChapterTopicCode(topic.getChapterTopicCode());
        topicDownloadInfo.setChapterTopicId(topic.getChapterTopicId());
        topicDownloadInfo.setCurrentChapterId(topic.getChapterId());
        topicDownloadInfo.setSubjectCode(topic.getSubjectCode());
        topicDownloadInfo.setCurrentClassId(topic.getClassId());
        topicDownloadInfo.setCurrentUserId(StorageUtils.readPreference(this, "tempchildid"));
        topicDownloadInfo.setClassName(StorageUtils.readPreference(this, "className"));
        topicDownloadInfo.setUserName(StorageUtils.readPreference(this, "fullName"));
        topicDownloadInfo.setCurrentSubjectId(topic.getSubjectId());
        topicDownloadInfo.setFiles(flashFiles);

        String jsonText = AppController.fromActivity(this).getGson().toJson(topicDownloadInfo);
        Logger.log(jsonText);
        ExtraFilesWriter.saveFileWithPermission(this, jsonText, topic.getSubjectId(),
                topic.getChapterId(), topic.getChapterTopicId());

        // Records "cvid" as the place to resume learning for this subject and chapter.
        ResumeLearningHelper.saveResumeProgress(getApplicationContext(),
                topicDownloadInfo.getCurrentSubjectId(),
                topicDownloadInfo.getCurrentChapterId(), "cvid");
    }
}
