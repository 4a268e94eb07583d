/*
 * Shows a generated question set and renders it as HTML in a web view. The set is a practice exam,
 * or a worksheet when the intent has a "noq" extra. A successful load stores the master id used to
 * open AnswerSheetActivity, and the print button exports the page to an A4 PDF that opens in an
 * external viewer. Without a practiceexammasterid extra, loading the set and opening the answers
 * can each record a point through PointsManager; the answer point also needs the stopwatch total
 * to reach a configured gap. onDestroy reports the measured time to progress tracking.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.binding.WebViewBaseBinding;
import com.soldedor.base.AppController;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.pointnreward.PointsSetupModel;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;

public class PracticeExamWebActivity extends AppCompatActivity {

    private WebViewBaseBinding binding;
    /**
     * Set from the response on each successful load and passed to AnswerSheetActivity; it stays
     * null until the first success.
     */
    private String masterId;

    private long sessionStartTime = 0;
    private long totalElapsed = 0;
    /**
     * Time from ended sessions; totalElapsed adds the running session to it, and the points check
     * and onDestroy read that total.
     */
    private long accumulatedElapsed = 0;
    private long sessionElapsed = 0;
    private boolean timerRunning = false;
    /**
     * Sent as one argument of the worksheet request; one entry is picked at random on each
     * worksheet load.
     */
    private String questionYearArray[]= {"50","75","100"};

    private Handler handler = new Handler();
    /**
     * Blocks repeat print taps for 3 seconds after each accepted tap.
     */
    private boolean printInProgress = false;

    /**
     * Set only by the worksheet branch of loadQuestions; it chooses the worksheet or practice
     * point keys.
     */
    private boolean isWorksheet = false;
    /**
     * Cleared the first time the answers are opened too early and never set back, so later opens
     * in this activity instance earn no answer points.
     */
    private boolean canEarnPoints = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_practice_exam_web);
        // The mode depends only on whether "noq" is present; loadQuestions repeats the same test.
        boolean isPracticeExam = getIntent().getStringExtra("noq")==null;
        binding.toolbar.tvTitle.setText(isPracticeExam?"Practice Exam - Question Set":"Worksheet - Question Set");

        binding.toolbar.printButton.setVisibility(View.VISIBLE);
        binding.toolbar.printButton.setOnClickListener(v-> {
            if (!printInProgress) {
                printInProgress = true;
                // The flag is reset on a timer rather than when the export ends.
                printToPdf();
                
                // Add a small delay before resetting the flag
                new Handler().postDelayed(() -> printInProgress = false, 3000);
            }
        });
        binding.toolbar.backButton.setOnClickListener(v ->{
            super.onBackPressed();
        });
        loadQuestions();
        binding.errorView.setOnClickListener(v-> {

            loadQuestions();
        });
        // The answer button works at any time; before a successful load, it passes a null master
        // id.
        binding.answerButton.setOnClickListener(v-> {

            openAnswerSheet();
        });
    }

    /**
     * Same A4, 600 dpi and no-margin settings as the answer sheet export; only the file name
     * prefix, Question_, differs.
     */
    private void printToPdf() {
        PrintAttributes printAttrs = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();


        PrintDocumentAdapter adapter = binding.webView.createPrintDocumentAdapter();

        android.print.PdfPrinter printPDF = new android.print.PdfPrinter(printAttrs);
        File path = new File(Environment
                .getExternalStorageDirectory()
                .getAbsoluteFile() + "/MiDas/Print/");
        if (!path.exists()) {
            path.mkdirs();
        }

        String fileName = "Question_" + System.currentTimeMillis() + ".pdf";
        exportAndOpen(printPDF, adapter, path, fileName);
    }
    private void exportAndOpen(android.print.PdfPrinter printPDF, PrintDocumentAdapter adapter, File path, String fileName) {
        // The modal dialog stays up until the write callback reaches openPdf.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Exporting pdf...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // The file is opened when writing completes, so a slow export is never read half written.
        printPDF.printToFile(adapter, path, fileName, () -> openPdf(progress, path, fileName));

    }
    private void openPdf(ProgressDialog progress, File path, String fileName) {
        progress.dismiss();
        File file = new File(path, fileName);
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // Any exception from building the URI or starting the viewer, such as no installed app
        // that handles application/pdf, ends in the same toast; the dialog is already dismissed
        // either way.
        try {
            intent.setDataAndType(FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName(), file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        }
        catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "No applications to open pdf file.",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Binds the response type to PracticeExamContent, so Gson parses response into that class.
     */
    private class PracticeExamWebResult extends LoginResponse<PracticeExamContent> {

    }

    public void loadQuestions() {
        showLoading();
        boolean isPracticeExam = getIntent().getStringExtra("noq")==null;

        if (!isPracticeExam) {
            // MiscUtils.randomInt gets 0 and the last index as bounds, which chooses which of the
            // three values goes into this request.
            int ind = MiscUtils.randomInt(0, questionYearArray.length-1);
            isWorksheet = true;
            // The worksheet call sends practiceexammasterid, classid, Subjectid, ids, the random
            // value and noq from the intent.
            new RetrofitRequestHandler().attachActivity(this).setJsonCall(AppController
                    .getPrimaryApiFrom(this).
                            getWorksheet(getIntent().getStringExtra("practiceexammasterid"),getIntent().getStringExtra("classid"),
                                    getIntent().getStringExtra("Subjectid"),getIntent().getStringExtra("ids"), questionYearArray[ind],
                                    getIntent().getStringExtra("noq"))).enqueueJsonWithProgress(new ApiCallback3() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    if (PracticeExamWebActivity.this!=null) {
                        // handleResponse runs first. The point check that follows runs for any
                        // successful call, even when the response type is not success.
                        handleResponse(jsonObject.toString());
                        // TextUtils.isEmpty is true for a missing or empty extra; only then is a
                        // point recorded, with key worksheetquestion or practicequestion and a
                        // count of 1.
                        if (TextUtils.isEmpty(getIntent().getStringExtra("practiceexammasterid")) ) {
                            if (isWorksheet) {
                                PointsManager.recordActivityPoints(getApplicationContext(), "worksheetquestion", 1L);
                                DownloadLogger.log("worksheetquestion que gen", " *******POINT HERE *******************");
                            } else {
                                PointsManager.recordActivityPoints(getApplicationContext(), "practicequestion", 1L);
                                DownloadLogger.log("practicequestion que gen", " *******POINT HERE *******************");
                            }
                        } else {
                            DownloadLogger.log("NOt newly generated", " NO POINT :: NOT EVERY TIME");
                        }
                    }
                }

                @Override
                public void onError(String message, String type, int errorCode) {
                    // Error code 1 shows the server's type and message; any other code shows type
                    // T with the reload prompt.
                    if (PracticeExamWebActivity.this!=null) {
                        showContent();
                        if (errorCode == 1) {
                            binding.errorView.setType(type);
                            showError(message);
                        } else {
                            binding.errorView.setType("T");
                            showError(getString(R.string.tap_to_reload));
                        }
                    }
                }
            });
        } else {

            // The practice exam call sends the same ids, plus the "mark" extra in place of the
            // random value and noq.
            new RetrofitRequestHandler().attachActivity(this)
                    .setJsonCall(AppController
                            .getPrimaryApiFrom(this).
                                    getPracticeExam(getIntent().getStringExtra("practiceexammasterid"),
                                            getIntent().getStringExtra("classid"),
                                            getIntent().getStringExtra("Subjectid"),
                                            getIntent().getStringExtra("ids"),
                                            getIntent().getStringExtra("mark"))).enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            if (PracticeExamWebActivity.this!=null) {
                                handleResponse(jsonObject.toString());
                                if (TextUtils.isEmpty(getIntent().getStringExtra("practiceexammasterid")) ) {
                                    // Only the worksheet branch sets isWorksheet, so here it is
                                    // false and practicequestion is recorded.
                                    if (isWorksheet) {
                                        PointsManager.recordActivityPoints(getApplicationContext(), "worksheetquestion", 1L);
                                        DownloadLogger.log("worksheetquestion que gen", " *******POINT HERE *******************");
                                    } else {
                                        PointsManager.recordActivityPoints(getApplicationContext(), "practicequestion", 1L);
                                        DownloadLogger.log("practicequestion que gen", " *******POINT HERE *******************");
                                    }
                                } else {
                                    DownloadLogger.log("NOt newly generated", " NO POINT :: NOT EVERY TIME");
                                }
                            }
                        }

                        @Override
                        public void onError(String message, String type, int errorCode) {
                            if (PracticeExamWebActivity.this!=null) {
                                showContent();
                                if (errorCode == 1) {
                                    binding.errorView.setType(type);
                                    showError(message);
                                } else {
                                    binding.errorView.setType("T");
                                    showError(getString(R.string.tap_to_reload));
                                }
                            }
                        }
                    });
        }
    }

    private void handleResponse(String result) {
        showContent();
        PracticeExamWebResult practiceExamWebResult = AppController
                .fromActivity(this)
                .getGson()
                .fromJson(result, PracticeExamWebResult.class);
        // Success is matched regardless of letter case; on success, getPasswordSms supplies the
        // HTML and getSuggestions the master id for the answer sheet.
        if (practiceExamWebResult.getType().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            loadHtml(practiceExamWebResult.getResponse().getPasswordSms());
            masterId = practiceExamWebResult.getResponse().getSuggestions();
            practiceExamWebResult.getResponse().getTelecom();
            practiceExamWebResult.getResponse().getChildPassword();


        } else {
            binding.errorView.setType("S");
            showError(practiceExamWebResult.getMessage());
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
     * Turns on JavaScript and gesture zoom without on-screen buttons. The asset base URL makes
     * math.css and mathmml.css load from the app's assets.
     */
    private void loadHtml(String response) {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        String summery = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" " +
                "type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body>" + response.trim() + "</body></HTML>";
        binding.webView.loadDataWithBaseURL("file:///android_asset/", summery, "text/html", "UTF-8", "");
    }

    public void openAnswerSheet() {
        // The "type" extra is added only for worksheets; AnswerSheetActivity uses its presence to
        // choose the worksheet title.
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        intent.putExtra("masterid", masterId);
        if (getIntent().getStringExtra("noq") != null) {
            intent.putExtra("type", "WS");
        }
        startActivity(intent);

        // The answer screen opens before any point logic, so a missing setup or a failed check
        // never stops it from showing.
        PointsSetupModel  setupModel;
        if (isWorksheet) {
            setupModel = new DbSyncHelper().getPointsSetup("worksheetanswer");
        } else {
            setupModel = new DbSyncHelper().getPointsSetup("practiceanswer");
        }
        // With no points setup for the key, no answer point is recorded and nothing is logged.
        if (setupModel==null) {
            return;
        }

        // Answer points are considered only when no practiceexammasterid extra was given;
        // getTimeGap must then hold a decimal integer, or parseInt throws after the answer screen
        // has already started.
        if (TextUtils.isEmpty(getIntent().getStringExtra("practiceexammasterid")) ) {
            // The gap is in minutes and is converted to milliseconds in int arithmetic before the
            // comparison with the long total, which holds for gaps up to 35791 minutes. Example: a
            // gap of "2" gives 120000 ms. A totalElapsed of 150000 with canEarnPoints true records
            // a point; a total of 90000 records none and turns canEarnPoints false.
            if ( (Integer
                    .parseInt(setupModel.getTimeGap())
                    * 60 * 1000) <= totalElapsed && canEarnPoints) {
                if (isWorksheet) {
                    PointsManager.recordActivityPoints(getApplicationContext(), "worksheetanswer", 1L);
                    DownloadLogger.log("POINT ::: worksheetanswer", " POINT HERE ::: *****************");
                } else {
                    PointsManager.recordActivityPoints(getApplicationContext(), "practiceanswer", 1L);
                    DownloadLogger.log("POINT ::: practiceanswer"," POINT HERE ::: *****************");
                }
            } else {

                DownloadLogger.log("View Answer web page", " BUT NO POINT GIVEN :: TO QUICK");
                canEarnPoints = false;
            }
        } else {
            DownloadLogger.log("NOt newly generated answer", " NO POINT :: NOT EVERY TIME");
        }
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
     * Starts a session from the current uptime, cancels any pending poll and posts the first tick
     * at once.
     */
    public void startStopwatch() {
        timerRunning = true;
        sessionStartTime = SystemClock.uptimeMillis();
        stopPolling();
        handler.postDelayed(stopwatchRunnable, 0);
    }
    /**
     * Unlike the answer sheet, pausing cancels the poller instead of posting it, so nothing
     * restarts the stopwatch until the next onStart. The total keeps only the sessionElapsed from
     * the last tick.
     */
    public void pauseStopwatch() {
        timerRunning = false;
        accumulatedElapsed += sessionElapsed;
        handler.removeCallbacks(stopwatchRunnable);
        stopPolling();
    }
    public void startPolling() {
        handler.postDelayed(pollingRunnable, 0);
    }
    public void stopPolling() {
        handler.removeCallbacks(pollingRunnable);
    }

    /**
     * Reposts itself with no delay; its first run restarts a paused stopwatch. Pause stops it
     * rather than starting it, so time while the screen is stopped is not counted.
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
     * While timerRunning is true, recomputes the session and the total and reposts with no delay.
     * Example: accumulatedElapsed 60000, with a session started at uptime 200000 and read at
     * 245000, gives totalElapsed 105000.
     */
    private Runnable stopwatchRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {
                sessionElapsed = SystemClock.uptimeMillis() - sessionStartTime;
                totalElapsed = accumulatedElapsed + sessionElapsed;
                handler.postDelayed(this, 0);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing here keeps time after onStop out of both the points gap and the tracked total.
        pauseStopwatch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart begins a new session, so the total spans every started period of this
        // activity.
        startStopwatch();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending stopwatch tick and poll on this handler before the total is
        // reported; the print reset, posted on a separate handler, is not affected.
        handler.removeCallbacksAndMessages(null);
        String tempSubjectName = getStoredValue("tempSubject");
        String tempChapterName = getStoredValue("tempChapter");
        // Reports totalElapsed in milliseconds as text under "PE" and "Question", with empty
        // strings for a missing subject or chapter pref.
        TrackingHelper.trackProgress(this, tempSubjectName, tempChapterName, "PE", "Question", ""+totalElapsed);
    }
    private String getStoredValue(String key) {
        return PrefsHelper.getString(getApplicationContext(), key, "");
    }
}
