/*
 * Loads the URL given in the "url" intent extra into a full-screen landscape WebView with
 * JavaScript enabled, and shows a progress bar while each page loads. A Next button closes the
 * screen with RESULT_OK and an isNext=true extra, which a caller that started it for a result can
 * read.
 */
package com.soldedor.myclass;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.soldedor.base.CommonBaseActivity;
import com.soldedor.midasecademy.R;

public class FullScreenLandscapeVideoViewIframeActivity extends CommonBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set the window full screen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set the requested orientation of the screen as landscape.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //set the content view to the iframe layout.
        setContentView(R.layout.activity_video_iframe);
        ProgressBar progressBar = this.findViewById(R.id.progress);
        WebView webView = this.findViewById(R.id.webView);
        // The progress bar becomes visible when each page load starts and is hidden when it
        // finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        // Leaving through this button is the only path here that sets a result; leaving with Back
        // returns the default RESULT_CANCELED with no extras.
        this.findViewById(R.id.btnNext).setOnClickListener(view -> finishWithNext(view));
    }
    private void finishWithNext(View v) {
        setResult(RESULT_OK, new Intent().putExtra("isNext", true));
        finish();
    }
}
