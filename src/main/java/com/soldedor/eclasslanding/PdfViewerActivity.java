/*
 * Shows a document or text file in a WebView, taking its URL from the intent, and can log
 * discussion access and show a Next button. URLs with document suffixes are loaded through a
 * hosted viewer page. Its WebViewClient toggles the progress bar and reloads the viewer when a
 * page finishes before any start was seen, while .txt links load directly. The pageStarted flag is
 * shared between initialize and that client. Leaving via Next returns RESULT_OK with isNext=true,
 * while back logs a second access record and finishes without setting a result.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.DiscussionAnswerActivity;
import com.soldedor.myclass.MyClassDiscussionFrag;
import com.soldedor.offlinedownload.DownloadLogger;

public class PdfViewerActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    WebView pdfView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Set to true by the first onPageStarted and never reset, so it only separates the state
     * before any page has started from every later moment.
     */
    boolean pageStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public Activity getActivity() {
        return PdfViewerActivity.this;
    }

    @Override
    public void initialize() {

        initToolbar("", null, true);

        // JavaScript and file access are turned on for the embedded viewer page, and the cache
        // (disk files included) is cleared and app cache disabled, so nothing is reused from
        // earlier cached loads.
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setAllowFileAccess(true);
        pdfView.clearCache(true);
        pdfView.getSettings().setAppCacheEnabled(false);
        pdfView.getSettings().setPluginState(WebSettings.PluginState.ON);

        String url = getIntent().getStringExtra("url");

        DownloadLogger.log("PdfViewer gets this URL ::: ",url+"     <<<<<<------");

        // An empty or missing url stops here, so neither the discussion log nor the Next button
        // below are set up.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "Empty Link", Toast.LENGTH_SHORT).show();
            return;
        }

        // Suffix matching is exact and case-sensitive: "notes.docx" takes this branch, while
        // "notes.PDF" or a URL ending in a query string matches neither branch and leaves the
        // WebView blank.
        if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".ppt") || url.endsWith(".pptx")) {

            // documents are shown through the Google Docs viewer
            final String docUrl = "http://docs.google.com/gview?embedded=true&url=" + url;

            pdfView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pageStarted = true;
                    progressBar.setVisibility(View.VISIBLE);
                    DownloadLogger.log("PDF onPageStart",url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // load the viewer again if the page finished without having started
                    if(!pageStarted) {
                        pdfView.loadUrl(docUrl);
                        return;
                    }
                    progressBar.setVisibility(View.GONE);

                    DownloadLogger.log("PDF onPageFinished",url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Errors are only logged; the user sees no message and the progress bar keeps
                    // its current visibility.
                    DownloadLogger.log("PDF error",error.getDescription().toString());
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    DownloadLogger.log("PDF httperror",errorResponse.toString());
                }
            });

            pdfView.loadUrl(docUrl);

        } else if (url.endsWith(".txt")) {
            pdfView.loadUrl(url);
        }

        // This access log call passes flag "I" with the topic, the selected day and a type chosen
        // by isHomework; onBackPressed sends the matching "U" call with those three left null.
        if(getIntent().getBooleanExtra("discussionLog",false)) {
            DiscussionAnswerActivity.logDiscussionAccess(PdfViewerActivity.this, getStringPref("childclassid")
                    , getIntent().getStringExtra("subjectId")
                    , getIntent().getStringExtra("chapterId")
                    , getIntent().getStringExtra("questionId")
                    , "I"
                    , getIntent().getStringExtra("topicId")
                    , MyClassDiscussionFrag.getSelectedDay()
                    , getIntent().getBooleanExtra("isHomework", false) ? "HH" : "MC");
        }

        View btnNext = findViewById(R.id.btnNext);

        if(getIntent().getBooleanExtra("showNext",false)) {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setOnClickListener(v -> returnWithNext(v));
        } else {
            btnNext.setVisibility(View.GONE);
        }

    }

    /**
     * Returns RESULT_OK with isNext=true to the starting activity, then closes.
     */
    private void returnWithNext(View v) {
        setResult(RESULT_OK, new Intent().putExtra("isNext",true));
        finish();
    }

    @Override
    public void onBackPressed() {

        pdfView = null;

        if(getIntent().getBooleanExtra("discussionLog",false)) {
            DiscussionAnswerActivity.logDiscussionAccess(PdfViewerActivity.this, getStringPref("childclassid")
                    , getIntent().getStringExtra("subjectId")
                    , getIntent().getStringExtra("chapterId")
                    , getIntent().getStringExtra("questionId")
                    , "U"
                    , null
                    , null
                    , null);
        }

        // finish() is called without super.onBackPressed() and no result is set, so the caller
        // gets no isNext extra.
        finish();
    }
}
