/*
 * Opens YouTube's site in a WebView so the user can browse to a video, then returns the current
 * page's URL when Done is pressed. The loading flag is set on create and cleared when a page
 * finishes, on a load error or when there is no network. In the last two cases the WebView is
 * hidden and contentView is shown instead.
 */
package com.soldedor.allinone.customizedlessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.WebViewBinding2;
import com.soldedor.midasecademy.R;
import com.soldedor.util.NetworkUtils;

public class AddYoutubeLinkActivity extends AppCompatActivity {
    private WebViewBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_youtube_link);
        binding.viewModel.tvTitle.setText("Select Youtube Link");
        binding.viewModel.backButton.setOnClickListener(this::onBackClick);
        binding.viewModel.doneButton.setVisibility(View.VISIBLE);
        binding.setLoading(true);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.setLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any load error, including one for a sub-resource request, swaps the WebView for
                // contentView.
                binding.contentView.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.GONE);
                binding.setLoading(false);
            }
        });

        loadPage("https://www.youtube.com");

        binding.viewModel.doneButton.setOnClickListener(this::onDoneClick);
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onDoneClick(View view) {
        String url = binding.webView.getUrl();

        // Any URL containing "v=" is accepted. For example, a watch page ending in "?v=abc" is
        // returned under "url", while the home page shows the toast and the screen stays open.
        if (url != null && url.contains("v=")) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "Invalid URL!!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadPage(String url) {
        // Without a network the page is never requested, so neither WebViewClient callback runs,
        // and the fallback view is shown here directly.
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.webView.loadUrl(url);
        } else {
            binding.contentView.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.GONE);
            binding.setLoading(false);
        }
    }
}
