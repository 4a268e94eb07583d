/*
 * Opens a school portal page in a WebView with JavaScript on, showing a spinner while each page
 * loads. Page starts and finishes, and on newer devices load errors and HTTP errors, are written
 * to the download log with request details. onCreate checks connectivity and, when offline, shows
 * a toast and closes the activity. The toolbar's home button steps back through the WebView's
 * history before it leaves the screen.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;

public class MySchoolWebActivity extends BaseActivity {
    @BindView(R.id.myWebView)
    WebView webView;

    @BindView(R.id.loading_spinner)
    ProgressBar progressBar;

    @BindView(R.id.error_msg)
    ErrorView errorView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish only asks for the activity to close; the work already done in super.onCreate
        // still stands.
        if (!NetworkUtils.isNetworkAvailable(this)){
            Toast.makeText(MySchoolWebActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            finish();

        }
    }

    @Override
    public void initialize() {
        initToolbar("My School", null, true);


        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, the page is laid out at its own viewport width and
        // zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DownloadLogger.log("onPageStarted", url);

                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DownloadLogger.log("onPageFinished", url);

                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // isRedirect needs API 24, so error details are logged only from Nougat on, and
                // older devices log nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        DownloadLogger.log("onReceivedError", "URL : " + request.getUrl().toString() + "\nREQ METHOD :: " + request.getMethod() + "\nREQ HEADERS :: " + request.getRequestHeaders() + "\nREQ isRedirect :: " + request.isRedirect() + "\nERROR :: " + error.toString() + "\nERROR CODE :: " + error.getErrorCode() + "\nDESC :: " + error.getDescription());

                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // The same API 24 limit applies to this log line, which also records the status
                // code, reason and response headers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        DownloadLogger.log("onReceivedHttpError", "URL : " + request.getUrl().toString() + "\nREQ METHOD :: " + request.getMethod() + "\nREQ HEADERS :: " + request.getRequestHeaders() + "\nREQ isRedirect :: " + request.isRedirect() + "\nERROR :: " + errorResponse.toString() + "\nERROR CODE :: " + errorResponse.getStatusCode() + "\nERROR RESPONSE HEADER :: " + errorResponse.getResponseHeaders() + "\nERROR REASON :: " + errorResponse.getReasonPhrase());
                    }
                }

            }


        });

        webView.loadUrl("https://myschool.learning-portal.example/myschool/");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any exception while handling the item falls through to onBackPressed, and the method
        // still reports the item as handled.
        try {
            if (item.getItemId() == android.R.id.home) {

                // Steps back inside the WebView first and leaves the activity only when there is
                // no page history.
                if (webView.canGoBack()) {

                    webView.goBack();
                } else {
                    onBackPressed();
                }
                return true;

            } else {
                return super.onOptionsItemSelected(item);
            }
        }catch (Exception e){
            onBackPressed();
        }

        // Reached only after an exception, since both branches of the try return.
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_myschool_webview;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
