/*
 * Holds one key point row and shows its text as an HTML page in a WebView. release tears the
 * WebView down for good.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

public class KeypointView extends RecyclerView.ViewHolder {

    @BindView(R.id.questio_text)
    WebView questio_text;
    public View rowView;

    public KeypointView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rowView = itemView;
    }

    public void renderText(String text) {
        // A NullPointerException, such as one from null text or an already released WebView, is
        // caught and ignored, and the row is left unchanged.
        try {
            text = text.trim();

            final String mimeType = "text/html";
            final String encoding = "UTF-8";
            WebSettings s = questio_text.getSettings();
            s.setJavaScriptEnabled(true);
            String htmlDoc = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                    "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" + text + "</body></HTML>";
            // Because the asset folder is the base URL, the math.css and mathmml.css links resolve
            // to files in the app's assets.
            questio_text.loadDataWithBaseURL("file:///android_asset/", htmlDoc, mimeType, encoding, "");
        } catch (NullPointerException e) {

        }
    }


    public void release() {
        questio_text.clearHistory();
        questio_text.clearCache(true);
        questio_text.clearView();
        questio_text.destroy();
        // After this the holder cannot render again, because renderText would hit the caught
        // NullPointerException.
        questio_text = null;
    }
}
