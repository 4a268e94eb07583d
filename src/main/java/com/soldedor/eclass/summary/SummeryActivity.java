/*
 * Loads a chapter summary into a full-screen WebView. onCreate builds the view, sets the optional
 * title and then enqueues getChapterSummary with a progress indicator. The callback either loads
 * the reply into the view or shows its error as a toast.
 */
package com.soldedor.eclass.summary;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Shows the summary of the chapter in the "chapterid" extra, as the server sends it: a text
 * "response" is shown as HTML, anything else as its JSON text.
 */
public class SummeryActivity extends AppCompatActivity {

    private WebView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        summaryView = new WebView(this);
        setContentView(summaryView);
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
        }
        new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getChapterSummary(getIntent().getStringExtra("chapterid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        JsonElement summary = response.get("response");
                        // A JSON string gives its raw text, so {"response": "<p>Hi</p>"} renders a
                        // paragraph. An object or array falls back to its JSON text, and a missing
                        // field gives an empty page.
                        String html = summary == null ? "" : summary.isJsonPrimitive() ? summary.getAsString() : summary.toString();
                        // With a null base URL, relative links and images in the summary have no
                        // base to resolve against.
                        summaryView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        Toast.makeText(SummeryActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
