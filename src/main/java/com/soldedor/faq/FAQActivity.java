/*
 * Builds the FAQ screen in initialize: it sets the toolbar, reads the stored FAQ records through
 * DbSyncHelper, and then either loads the first record's address into the web view or shows a sync
 * prompt in the error text.
 */
package com.soldedor.faq;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.FaqWebviewObj;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

/**
 * Frequently asked questions screen, opened from the landing drawer: shows the FAQ page whose
 * address the profile sync stored (FaqWebviewObj).
 */
public class FAQActivity extends BaseActivity {

    @Override
    public void initialize() {
        initToolbar("FAQ", null, true);
        List<FaqWebviewObj> faq = new DbSyncHelper().getFaqs();
        // Only the first record is used. An empty list and a null address both lead to the
        // message, and the web view is then left unloaded.
        if (faq.isEmpty() || faq.get(0).getUrl() == null) {
            TextView message = findViewById(R.id.error_msg);
            message.setText("FAQ is not downloaded yet. Please connect to the internet and sync.");
            message.setVisibility(View.VISIBLE);
        } else {
            ((WebView) findViewById(R.id.webview)).loadUrl(faq.get(0).getUrl());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq_page;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
