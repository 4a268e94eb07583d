/*
 * Fetches the answer set for one exam or worksheet by the intent's master id, shows the returned
 * HTML in a web view, and lets the user export that view to an A4 PDF that then opens in an
 * external viewer. Each request moves the screen through three exclusive states: loading, content
 * and error. Tapping the error view repeats the request. A stopwatch driven by onStart and onStop
 * measures how long the screen has been started, and onDestroy reports that total to progress
 * tracking under the "PE" and "Answer" labels.
 */
package com.soldedor.practiceexam;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.binding.WebContentBaseBinding;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;

public class AnswerSheetActivity extends AppCompatActivity {


    private WebContentBaseBinding binding;
    /**
     * Milliseconds from sessions that have already ended; each pause adds the last measured
     * sessionElapsed to it.
     */
    private long accumulatedTime = 0;
    private boolean timerRunning = false;
    /**
     * Uptime at the latest start; sessionElapsed is measured from this value.
     */
    private long sessionStartTime = 0;
    /**
     * One handler, created on the thread that builds the activity, runs both the stopwatch and the
     * poller, so removeCallbacks on it can cancel either one.
     */
    private Handler handler = new Handler();
    private long sessionElapsed = 0;
    /**
     * accumulatedTime plus the running session; onDestroy reports this value.
     */
    private long totalElapsed = 0;

    /**
     * Guards the print button against repeat taps; it is cleared on a 3 second timer, not when the
     * export finishes, so a tap after that can start a second export.
     */
    private boolean printInProgress = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_answer_sheet);
        // The worksheet wording is chosen whenever a "type" extra is present, whatever its value;
        // the question screen adds that extra only for worksheets.
        binding.toolbar.tvTitle.setText(getIntent().getStringExtra("type")!=null?"Worksheet - Question & Answer Set":"Practice Exam - Question & Answer Set");

        binding.toolbar.printButton.setVisibility(View.VISIBLE);
        binding.toolbar.printButton.setOnClickListener(v-> {
            if (!printInProgress) {
                printInProgress = true;
                // If printToPdf throws, the flag is cleared at once so the button works again;
                // otherwise it stays set for 3 seconds.
                try {
                    printToPdf();
                    
                    // Add a small delay before resetting the flag
                    new Handler().postDelayed(() -> printInProgress = false, 3000);
                } catch (Exception e) {
                    printInProgress = false;
                }
            }
        });
        binding.toolbar.backButton.setOnClickListener(v->{

            super.onBackPressed();

        });
        // The request starts after the listeners are set, so each creation of the screen fetches
        // the answer set again.
        loadAnswerSheet();
        // Tapping the error view repeats the same request with the same masterid extra.
        binding.errorView.setOnClickListener(v-> {

            loadAnswerSheet();
        });

    }

    /**
     * A4 page, 600 by 600 dpi resolution and no minimum margins.
     */
    private void printToPdf() {
        PrintAttributes printAttrs = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();


        // The adapter prints what the web view currently holds, which loadHtml fills after a
        // successful response.
        PrintDocumentAdapter adapter = binding.webView.createPrintDocumentAdapter();

        android.print.PdfPrinter printPDF = new android.print.PdfPrinter(printAttrs);
        // Output goes to a Print folder in a fixed directory under the external storage root;
        // mkdirs runs only when that folder is absent.
        File path = new File(Environment
                .getExternalStorageDirectory()
                .getAbsoluteFile() + "/MiDas/Print/");
        if (!path.exists()) {
            path.mkdirs();
        }

        // The millisecond clock keeps names apart across exports: the name is Question_Set, then
        // the digits with no separator, then .pdf.
        String fileName = "Question_Set" + System.currentTimeMillis() + ".pdf";
        exportAndOpen(printPDF, adapter, path, fileName);
    }
    private void exportAndOpen(android.print.PdfPrinter printPDF, PrintDocumentAdapter adapter, File path, String fileName) {
        // The dialog cannot be dismissed by a touch outside it and stays up until openPdf
        // dismisses it, so it covers the screen for the whole export.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Exporting pdf...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // Opening runs once the write has finished, so the viewer never reads a missing or
        // partly written file, however long a large export takes.
        printPDF.printToFile(adapter, path, fileName, () -> openPdf(progress, path, fileName));

    }
    /**
     * Wraps the written file in a content URI from FileProvider, using the package name as the
     * authority; a provider with that authority must cover this folder, or getUriForFile throws
     * IllegalArgumentException.
     */
    private void openPdf(ProgressDialog progress, File path, String fileName) {
        progress.dismiss();
        File file = new File(path, fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), file), "application/pdf");
        // setFlags replaces all flags, so it must come before addFlags. NO_HISTORY keeps the
        // viewer out of the back stack once the user leaves it, and the read grant lets the viewer
        // open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }


    /**
     * Shows the loading state, then sends the masterid extra together with the fixed "Y" argument.
     */
    public void loadAnswerSheet() {
        showLoading();

        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController
                        .getPrimaryApiFrom(this).
                        getMockupAnswerSheet(getIntent().getStringExtra("masterid"),"Y"))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject jsonObject) {
                                // The JsonObject is turned back into text so that handleResponse
                                // can parse it with the app's Gson instance into
                                // AnswerSheetResult.
                                handleResponse(jsonObject.toString());
                            }

                            @Override
                            public void onError(String message, String type, int errorCode) {
                                // showContent clears the spinner first, and showError then hides
                                // the content again, so only the error view is left.
                                showContent();
                                // Error code 1 carries a type and message that are shown as given;
                                // any other code falls back to type "T" with the tap-to-reload
                                // text.
                                if (errorCode == 1) {
                                    binding.errorView.setType(type);
                                    showError(message);
                                } else {
                                    binding.errorView.setType("T");
                                    showError(getString(R.string.tap_to_reload));
                                }
                            }
                        });
    }


    private void handleResponse(String result) {
        showContent();
        AnswerSheetResult answerSheetResult = AppController.fromActivity(this)
                .getGson()
                .fromJson(result, AnswerSheetResult.class);
        // A type of "success" in any letter case shows the HTML; any other type shows the server's
        // message with error type "S".
        if (answerSheetResult.getType().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            loadHtml(answerSheetResult.getResponse());
        } else {
            binding.errorView.setType("S");
            showError(answerSheetResult.getMessage());
        }
    }

    /**
     * After each of these three helpers, exactly one of the progress, content and error views is
     * visible.
     */
    private void showLoading() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);

    }

    private void showContent() {
        binding.progressView.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);

    }

    private void showError(String error) {
        binding.errorView.setError(error);
        binding.errorView.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.GONE);
    }

    /**
     * The response is trimmed, then placed in a minimal HTML page whose head links math.css and
     * mathmml.css.
     */
    private void loadHtml(String response) {
        response = response.trim();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, while setDisplayZoomControls(false)
        // hides their on-screen buttons.
        binding.webView.getSettings().setDisplayZoomControls(false);
        String summery = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" " +
                "type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body>" + response + "</body></HTML>";
        // The asset base URL makes the relative stylesheet links resolve to files in the app's
        // assets folder.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", summery, "text/html", "UTF-8", "");

    }


    /**
     * Binds the generic response type to String; Gson resolves the superclass's type variable
     * through this subclass, so it parses response as a string.
     */
    public class AnswerSheetResult extends LoginResponse<String> {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts a session from the current uptime, which does not advance in deep sleep. It then
     * cancels the poller and posts the first stopwatch tick at once.
     */
    public void startStopwatch() {
        timerRunning = true;
        sessionStartTime = SystemClock.uptimeMillis();
        stopPolling();
        handler.postDelayed(stopwatchRunnable, 0);
    }
    /**
     * Adds only the sessionElapsed measured at the last tick, then cancels ticking and posts the
     * poller.
     */
    public void pauseStopwatch() {
        timerRunning = false;
        accumulatedTime += sessionElapsed;
        handler.removeCallbacks(stopwatchRunnable);
        startPolling();
    }
    public void startPolling() {
        handler.postDelayed(pollingRunnable, 0);
    }
    public void stopPolling() {
        handler.removeCallbacks(pollingRunnable);
    }
    /**
     * Reposts itself with no delay. Because pause leaves timerRunning false, its first run
     * restarts the stopwatch, which then removes this poller. onStop removes it right after
     * pausing, so time while the screen is stopped is not counted.
     */
    private Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) {
                startStopwatch();
            }
            handler.postDelayed(this, 0);
        }
    };

    /**
     * While timerRunning is true, each run recomputes the session and the total and reposts itself
     * with no delay; once the flag is false, it stops reposting. Example: accumulatedTime 30000,
     * sessionStartTime 100000 and uptime 112000 give sessionElapsed 12000 and totalElapsed 42000.
     */
    private Runnable stopwatchRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {
                sessionElapsed = SystemClock.uptimeMillis() - sessionStartTime;
                totalElapsed = accumulatedTime + sessionElapsed;
                handler.postDelayed(this, 0);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        pauseStopwatch();
        stopPolling();
    }

    /**
     * Each start opens a new session, so together with the pause in onStop, totalElapsed counts
     * only time between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startStopwatch();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        String tempSubjectName = getStoredValue("tempSubject");
        String tempChapterName = getStoredValue("tempChapter");
        // Sends the total as a decimal string of milliseconds; a missing subject or chapter pref
        // is sent as an empty string.
        TrackingHelper.trackProgress(this, tempSubjectName, tempChapterName, "PE", "Answer", ""+totalElapsed);
    }
    private String getStoredValue(String key) {
        return PrefsHelper.getString(this, key, "");
    }
}
