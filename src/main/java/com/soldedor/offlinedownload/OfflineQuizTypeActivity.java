/*
 * Four buttons each start QuizDownloadService as a foreground service for one quiz type code,
 * passing on the class and subject ids this screen was opened with. While the screen is started,
 * it listens on the default EventBus for the service's status and completion events and shows them
 * in one status line.
 */
package com.soldedor.offlinedownload;

import android.os.Bundle;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.soldedor.midasecademy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lets the user download the offline quizzes of one type (true/false, multiple choice, fill in
 * the blank, question-answer exercise) for the class, or the subject when one is given, through
 * QuizDownloadService, and shows that service's progress.
 */
public class OfflineQuizTypeActivity extends AppCompatActivity {

    private TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_quiz_type);
        tvStatus = findViewById(R.id.tvQuizStatus);
        findViewById(R.id.btnQuizTf).setOnClickListener(v -> download("tf"));
        findViewById(R.id.btnQuizMcq).setOnClickListener(v -> download("mcq"));
        findViewById(R.id.btnQuizFitb).setOnClickListener(v -> download("fitb"));
        findViewById(R.id.btnQuizQa).setOnClickListener(v -> download("qa"));
    }

    private void download(String quizType) {
        // isRunning is a static flag on the service; while it is set, a tap here only shows a
        // toast and starts nothing.
        if (QuizDownloadService.isRunning) {
            Toast.makeText(this, "Downloading in progress...", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, QuizDownloadService.class);
        // getStringExtra gives null when the caller passed no such extra, and that null is
        // forwarded unchanged.
        intent.putExtra("eClassId", getIntent().getStringExtra("eClassId"));
        intent.putExtra("subjectId", getIntent().getStringExtra("subjectId"));
        intent.putExtra("qType", quizType);
        // Started as a foreground service so it may keep running while the app is in the
        // background; the service must then call startForeground soon after starting.
        ContextCompat.startForegroundService(this, intent);
        // For example, tf shows Downloading quiz (TF).
        tvStatus.setText("Downloading quiz (" + quizType.toUpperCase() + ")");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the calls paired, so events reach
        // only a started screen and the bus does not hold a stopped one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseForegroundService.StatusEvent e) {
        // Other services' status events share this type, so only tags starting with
        // QuizDownloadService update the line; MAIN delivery lets the TextView be set directly.
        if (e.getTag().startsWith("QuizDownloadService"))
            tvStatus.setText("Downloading " + e.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuizDownloadService.QuizTypeEvent e) {
        // Replaces any progress text; type mcq gives Quiz (MCQ) downloaded.
        tvStatus.setText("Quiz (" + e.getType().toUpperCase() + ") downloaded");
    }
}
