/*
 * Shows the answer HTML passed in the "answer" extra in a WebView, wrapped with local math
 * stylesheets. The user can export the page to an A4 PDF under external storage, which is then
 * opened in a PDF viewer. A guard ignores repeated print taps for three seconds. A session timer
 * runs from onStart to onStop and adds up visible time in totalElapsedMillis. onDestroy reports
 * that total through TrackingHelper with the subject and chapter ids kept in preferences.
 */
package com.soldedor.eclasslanding.chaptertab.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.WebViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.PrefsHelper;

import java.io.File;

public class MockupAnswerActivity extends AppCompatActivity {

    private WebViewBinding binding;
    private long elapsedBaseMillis = 0;  // time from earlier sessions
    /**
     * True between startTimer and pauseTimer; sessionRunnable stops reposting itself once this
     * turns false.
     */
    private boolean isRunning = false;
    /**
     * Uptime clock reading at the last startTimer; SystemClock.uptimeMillis does not advance while
     * the device is in deep sleep.
     */
    private long startTimeMillis = 0;
    private Handler timerHandler = new Handler();
    /**
     * Length of the current session, recomputed on every pass of sessionRunnable and added into
     * elapsedBaseMillis on pause.
     */
    private long currentSessionMillis = 0;
    private long totalElapsedMillis = 0;  // total time on screen
    private boolean printInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WebViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_mockup_answer);
        binding.toolbar.tvTitle.setText("Mockup Answer");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.toolbar.printButton.setVisibility(View.VISIBLE);
        binding.toolbar.printButton.setOnClickListener(this::onPrintClicked);
        String answer = getIntent().getStringExtra("answer");
        loadAnswer(answer);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    private void onPrintClicked(View view) {
        // A tap is accepted only while no guard is set. The guard clears after three seconds
        // whether or not the export has finished.
        if (!printInProgress) {
            printInProgress = true;
            printAnswer();
            new Handler().postDelayed(() -> {
                resetPrintGuard();
            }, 3000);
        }
    }

    private void resetPrintGuard() {
        printInProgress = false;
    }

    private void printAnswer() {
        // A4 at 600 by 600 dpi with no minimum margins.
        PrintAttributes attr = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintDocumentAdapter documentAdapter = binding.webView.createPrintDocumentAdapter();
        android.print.PdfPrinter printManager = new android.print.PdfPrinter(attr);
        // The export directory under external storage is created when missing; the result of
        // mkdirs is not checked.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Brightpath/Print/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The millisecond timestamp keeps file names distinct, and the three-second guard keeps
        // two exports from sharing one millisecond.
        String child = "Question_Set" + System.currentTimeMillis() + ".pdf";
        exportPdf(printManager, documentAdapter, file, child);
    }

    private void exportPdf(android.print.PdfPrinter printManager, PrintDocumentAdapter documentAdapter, File file, String child) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Exporting pdf...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The PDF is opened once the export has written it; the dialog stays up until then and
        // ignores touches outside it.
        printManager.printToFile(documentAdapter, file, child, () -> openPdf(progressDialog, file, child));
    }

    private void openPdf(ProgressDialog progressDialog, File file, String child) {
        progressDialog.dismiss();
        File fileobj = new File(file, child);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The FileProvider authority is the package name, so the manifest's provider must declare
        // that authority and cover the export directory.
        intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), fileobj),
                "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it, and the read
        // grant lets it open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void loadAnswer(String answer) {
        // A null or empty answer leaves the WebView unconfigured and blank.
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        // Opens at 150% scale with pinch zoom enabled and the on-screen zoom buttons hidden.
        binding.webView.setInitialScale(150);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        String openingHtml = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>";
        String closingHtml = "</body></HTML>";
        String result = openingHtml + answer.trim() + closingHtml;
        binding.webView.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "UTF-8", "");
    }

    // restarts the session timer whenever it is not running
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                startTimer();
            }
            // Reposts itself with zero delay, so it runs again on every pass of the message loop
            // until stopTimer removes it.
            timerHandler.postDelayed(this, 0);
        }
    };

    // keeps the elapsed time up to date while the timer runs
    private Runnable sessionRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                // For example, with 5000 ms from earlier sessions and a session started 2000 ms
                // ago, totalElapsedMillis becomes 7000.
                currentSessionMillis = SystemClock.uptimeMillis() - startTimeMillis;
                totalElapsedMillis = elapsedBaseMillis + currentSessionMillis;
                timerHandler.postDelayed(this, 0);
            }
        }
    };

    public void startTimer() {
        isRunning = true;
        startTimeMillis = SystemClock.uptimeMillis();
        // Removing the restart check here means tickRunnable stops once a session is running.
        stopTimer(); // stop the restart check
        timerHandler.postDelayed(sessionRunnable, 0);
    }

    public void pauseTimer() {
        isRunning = false;
        // Adds the session length as of sessionRunnable's last pass.
        elapsedBaseMillis += currentSessionMillis;
        timerHandler.removeCallbacks(sessionRunnable);
        stopTimer();
    }

    public void resumeTimer() {
        // Starts the restart check; its first run calls startTimer unless a session is already
        // running.
        timerHandler.postDelayed(tickRunnable, 0);
    }

    public void stopTimer() {
        timerHandler.removeCallbacks(tickRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop and starting in onStart means only time while the screen is visible is
        // counted.
        pauseTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending callbacks on the timer handler are removed before the total from the last
        // pass is reported.
        timerHandler.removeCallbacksAndMessages(null);
        // Missing preference values are passed as empty strings.
        TrackingHelper.trackProgress(this, getPref("tempSubject"), getPref("tempChapter"), "MA", "Question", totalElapsedMillis + "");
    }

    private String getPref(String key) {
        return PrefsHelper.getString(
                this.getApplicationContext(), key, "");
    }
}
