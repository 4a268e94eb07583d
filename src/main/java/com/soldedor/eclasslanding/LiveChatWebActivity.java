/*
 * Shows a live chat page in a WebView with JavaScript on and pull-to-refresh. The WebViewClient
 * turns the refresh spinner on when a page starts loading and off when it finishes. When the
 * launching intent carries a non-empty "mobile" extra, the phone, name and email extras are
 * URL-encoded into the page's query string.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;

public class LiveChatWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @Override
    public void initialize() {
        initToolbar("Chat With Us", null, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner follows every page load, so it shows for swipe reloads and for
                // navigation inside the page.
                reload.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reload.setRefreshing(false);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        String url = "https://www.learning-portal.example/livechat";
        // Only the mobile extra is tested; the name and email extras are added whenever mobile is
        // present.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("mobile"))){
            url = "https://www.learning-portal.example/livechat?phone=" + Uri.encode(getIntent().getStringExtra("mobile")) + "&username="+Uri.encode(getIntent().getStringExtra("name"))+"&email="+Uri.encode(getIntent().getStringExtra("email"));
        }
        DownloadLogger.log("live chat url ", url);
        webView.loadUrl(url);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the page currently shown; the URL built above is not rebuilt.
                webView.reload();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_chat;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
