/*
 * Shows the page at the URL given in the "url" extra, with a progress bar while each page loads.
 * initialize configures the WebView and schedules the load 300 ms later. It can also log an "I"
 * discussion access with the day and a homework-or-class code, and it shows a Next button when the
 * intent asks for one. Next returns RESULT_OK with "isNext" true. Back logs a "U" access when
 * logging was requested and then finishes without setting a result.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;

public class QuestionContentWebViewActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    WebView pdfView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    boolean pageStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("", null, true);

        String url = getIntent().getStringExtra("url");

        DownloadLogger.log("QuestionContentWebViewActivity gets this URL ::: ", url + "     <<<<<<------");

        // An empty or missing URL stops setup here, before the WebView is configured, the access
        // is logged or the Next button is set.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "Empty Link", Toast.LENGTH_SHORT).show();
            return;
        }

        WebSettings webSettings = pdfView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);

        webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.2 Safari/605.1.15");
        pdfView.setWebChromeClient(new WebChromeClient());

        pdfView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including redirects, so the bar may show and hide
                // more than once per link.
                pageStarted = true;
                progressBar.setVisibility(View.VISIBLE);
                DownloadLogger.log("PDF onPageStart", url);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                DownloadLogger.log("PDF onPageFinished", url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // displayed.
                handler.cancel();
            }
        });

        // The delayed call runs on this thread's looper; loadUrl checks pdfView because a back
        // press may clear the field before the delay ends.
        new Handler().postDelayed(() -> loadUrl(url), 300);

        // Logging is opt-in through "discussionLog"; the last argument is "HH" when the
        // "isHomework" extra is true and "MC" otherwise.
        if (getIntent().getBooleanExtra("discussionLog", false)) {
            DiscussionAnswerActivity.logDiscussionAccess(this,
                    getStringPref("childclassid"),
                    getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("chapterId"),
                    getIntent().getStringExtra("questionId"),
                    "I", getIntent().getStringExtra("topicId"),
                    MyClassDiscussionFrag.getSelectedDay(),
                    getIntent().getBooleanExtra("isHomework", false) ? "HH" : "MC");
        }

        View nextButton = findViewById(R.id.btnNext);
        if (getIntent().getBooleanExtra("showNext", false)) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this::onNextClicked);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    private void loadUrl(String url) {
        if (pdfView != null) {
            pdfView.loadUrl(url);
        }
    }

    private void onNextClicked(View view) {
        setResult(RESULT_OK, new Intent().putExtra("isNext", true));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clearing the field makes a still-pending delayed load do nothing, because loadUrl skips
        // a null view.
        pdfView = null;

        if (getIntent().getBooleanExtra("discussionLog", false)) {
            // Closing entry with code "U"; the topic, day and source code are passed as null.
            DiscussionAnswerActivity.logDiscussionAccess(this,
                    getStringPref("childclassid"),
                    getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("chapterId"),
                    getIntent().getStringExtra("questionId"),
                    "U", null, null, null);
        }

        finish();
    }
}
