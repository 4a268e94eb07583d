/*
 * Fetches a mockup question and its answer from the primary API, shows the question HTML in a
 * WebView, and opens MockupAnswerActivity with the fetched answer text on request. With a
 * "masterid" extra the question is loaded by master id; otherwise it is loaded by the "Subjectid"
 * extra. showLoading, showResult and showError switch between the spinner, the content and the
 * error view, and tapping the error view reloads. PDF export has a three-second tap guard and
 * writes under external storage. Visible time is counted between onStart and onStop and reported
 * on destroy.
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
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.binding.WebQuizBinding;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.chaptertab.model.MockupQuestionData;
import com.soldedor.midasecademy.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.PrefsHelper;

import java.io.File;

public class MockupQuestionActivity extends AppCompatActivity {

    private WebQuizBinding binding;
    /**
     * Null until a successful load; it is set only when the response type is success.
     */
    private String answerText;
    private long elapsedBaseMillis = 0;  // time from earlier sessions
    private boolean isRunning = false;
    private long startTimeMillis = 0;
    private Handler timerHandler = new Handler();
    private long currentSessionMillis = 0;
    private long totalElapsedMillis = 0;  // total time on screen
    private boolean printInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WebQuizBinding) DataBindingUtil.setContentView(this, R.layout.activity_mockup_question);
        binding.toolbar.tvTitle.setText("Mockup Question");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        loadQuestion();
        // The error message view also serves as the retry button.
        binding.errorMsg.setOnClickListener(this::onRetryClicked);
        binding.btnViewAnswer.setOnClickListener(this::onAnswerClicked);
        binding.toolbar.printButton.setVisibility(View.VISIBLE);
        binding.toolbar.printButton.setOnClickListener(this::onPrintClicked);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    private void onRetryClicked(View view) {
        loadQuestion();
    }

    private void onAnswerClicked(View view) {
        openAnswer();
    }

    private void onPrintClicked(View view) {
        // A tap is accepted only while no guard is set. The guard clears after three seconds
        // whether or not the export has finished.
        if(!printInProgress){
            printInProgress = true;
            printQuestion();
            new Handler().postDelayed(() -> {
                resetPrintGuard();
            }, 3000);
        }
    }

    private void resetPrintGuard(){
        printInProgress = false;
    }

    private void printQuestion() {
        PrintAttributes attr = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintDocumentAdapter documentAdapter = binding.webView.createPrintDocumentAdapter();
        android.print.PdfPrinter printManager = new android.print.PdfPrinter(attr);
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Brightpath/Print/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name uses the "Question_" prefix plus the current millisecond.
        String child = "Question_" + System.currentTimeMillis() + ".pdf";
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
        // The FileProvider authority is the package name; the viewer gets read access to the URI
        // and is kept out of the back stack.
        intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), fileobj),
                "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void openAnswer() {
        // If tapped before a successful load, the extra is null and the answer screen stays blank,
        // because its loadAnswer returns on empty input.
        startActivity(new Intent(this, MockupAnswerActivity.class)
                .putExtra("answer",answerText));
    }

    public void loadQuestion() {
        RetrofitRequestHandler callHandler;
        // A "masterid" extra, set when the screen is opened from PracticeAdapter, takes priority
        // over the subject id.
        if(getIntent().getStringExtra("masterid")!=null){
             callHandler = new RetrofitRequestHandler()
                    .attachActivity(this)
                    .setJsonCall(AppController.getPrimaryApiFrom(this).loadMockupQuestionAnswer(getIntent().getStringExtra("masterid")));
        }
        else{
             callHandler = new RetrofitRequestHandler()
                    .attachActivity(this)
                    .setJsonCall(AppController.getPrimaryApiFrom(this).getMockupQuestionAnswer(getIntent().getStringExtra("Subjectid")));
        }
        // Shows the spinner and hides the content and the error until a callback arrives.
        showLoading();
        callHandler.enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                try {
                    // The spinner is hidden before parsing; an exception caught below shows the
                    // tap-to-reload error instead.
                    showResult();
                    // Parsed with the app's Gson into QuestionResponse, so getResponse yields
                    // MockupQuestionData.
                    QuestionResponse questionResponse = AppController.fromActivity(MockupQuestionActivity.this).getGson().fromJson(result,
                            MockupQuestionActivity.QuestionResponse.class);
                    // The type is compared without regard to case; a null type throws and is
                    // handled by the catch below.
                    if (questionResponse.getType().toLowerCase().equals("success")) {
                        binding.errorMsg.setVisibility(View.GONE);
                        // If showContent throws, answerText keeps its earlier value and the catch
                        // shows the reload error.
                        showContent(questionResponse.getResponse().getQuestion());
                        answerText = questionResponse.getResponse().getAnswer();
                    } else {
                        // "S" marks a failure reported by the server with its own message, and "T"
                        // marks the generic tap-to-reload case.
                        binding.errorMsg.setType("S");
                        showError(questionResponse.getMessage());
                    }
                } catch (Exception e) {
                    binding.errorMsg.setType("T");
                    showError(getString(R.string.tap_to_reload));
                }
            }

            @Override
            public void onError(String message, String code, int errorType) {
                try {
                    showResult();
                    // Error type 1 shows the server message with its code; any other type shows
                    // the generic reload text. Exceptions here are dropped.
                    if (errorType == 1) {
                        binding.errorMsg.setType(code);
                        showError(message);
                    } else {
                        binding.errorMsg.setType("T");
                        showError(getString(R.string.tap_to_reload));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * This concrete subclass fixes LoginResponse's type argument to MockupQuestionData, which Gson
     * reads from the superclass when deserializing.
     */
    private class QuestionResponse extends LoginResponse<MockupQuestionData> {
    }

    private void showContent(String questionText) {
        // Opens at 150% scale with pinch zoom and hidden zoom buttons; the base URL loads the math
        // stylesheets from assets.
        binding.webView.setInitialScale(150);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        String openingHtml = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>";
        String closingHtml = "</body></HTML>";
        // Throws when the question text is null; the catch in onSuccess then shows the
        // tap-to-reload error.
        String result = openingHtml + questionText.trim() + closingHtml;
        binding.webView.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "UTF-8", "");
    }

    private void showLoading() {
        binding.loadingSpinner.setVisibility(View.VISIBLE);
        binding.containers.setVisibility(View.GONE);
        binding.errorMsg.setVisibility(View.GONE);
    }

    /**
     * Hides both the spinner and the error; a later showError may still replace the content.
     */
    private void showResult() {
        binding.loadingSpinner.setVisibility(View.GONE);
        binding.containers.setVisibility(View.VISIBLE);
        binding.errorMsg.setVisibility(View.GONE);
    }

    /**
     * Shows only the error view, carrying the given message.
     */
    private void showError(String message) {
        binding.errorMsg.setError(message);
        binding.errorMsg.setVisibility(View.VISIBLE);
        binding.loadingSpinner.setVisibility(View.GONE);
        binding.containers.setVisibility(View.GONE);
    }
    // restarts the session timer whenever it is not running
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                startTimer();
            }
            // Reposts itself with zero delay on every loop pass until stopTimer removes it.
            timerHandler.postDelayed(this, 0);
        }
    };

    // keeps the elapsed time up to date while the timer runs
    private Runnable sessionRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                // For example, with 3000 ms from earlier sessions and 1500 ms in the current one,
                // totalElapsedMillis becomes 4500.
                currentSessionMillis = SystemClock.uptimeMillis() - startTimeMillis;
                totalElapsedMillis = elapsedBaseMillis + currentSessionMillis;
                timerHandler.postDelayed(this, 0);
            }
        }
    };

    public void startTimer() {
        isRunning = true;
        startTimeMillis = SystemClock.uptimeMillis();
        // Removes the restart check so that tickRunnable stops once a session runs.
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
        // Its first run calls startTimer unless a session is already running.
        timerHandler.postDelayed(tickRunnable, 0);
    }

    public void stopTimer() {
        timerHandler.removeCallbacks(tickRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop and starting in onStart counts only visible time.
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
        // Reports with the same "MA" and "Question" labels as the answer screen; missing
        // preferences are passed as empty strings.
        TrackingHelper.trackProgress(this, getPref("tempSubject"), getPref("tempChapter"), "MA", "Question", totalElapsedMillis + "");
    }

    private String getPref(String key) {
        return PrefsHelper.getString(
                this.getApplicationContext(), key, "");
    }
}
