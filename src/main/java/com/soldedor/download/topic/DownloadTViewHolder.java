/*
 * Holds one topic row's views and its download state for TopicAdapter. It keeps two progress
 * values apart. setProgress stores progress, and the main bar draws it only when refreshProgress
 * is called. setDownloadedPercent writes the percent text and the secondary bar in one step.
 */
package com.soldedor.download.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.LoadingDialog;

/** One topic row of TopicAdapter: title, progress, and a download or play button. */
public class DownloadTViewHolder extends RecyclerView.ViewHolder {
    View container;
    ImageView download_btn;
    ImageView play_btn;
    TextView title;
    ProgressBar progress_bar;
    TextView progress_txt;
    LoadingDialog loadingDialog;
    int downloadId;
    int currentFileIndex;
    float progress;
    float downloadedPercent;

    DownloadTViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        download_btn = itemView.findViewById(R.id.download_btn);
        play_btn = itemView.findViewById(R.id.play_btn);
        title = itemView.findViewById(R.id.chapter);
        progress_bar = itemView.findViewById(R.id.progress_bar);
        progress_txt = itemView.findViewById(R.id.progress_txt);
    }

    void setTitle(String text) {
        title.setText(text);
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The cast drops the fraction, so 57.9 draws as 57.
     */
    void refreshProgress() {
        progress_bar.setProgress((int) progress);
    }

    /**
     * The play and download buttons are shown one at a time; each call hides the other button.
     */
    void showPlayButton() {
        play_btn.setVisibility(View.VISIBLE);
        download_btn.setVisibility(View.GONE);
    }

    void showDownloadButton() {
        play_btn.setVisibility(View.GONE);
        download_btn.setVisibility(View.VISIBLE);
    }

    /**
     * The text is rounded while the bar is truncated: 42.6 shows "43%" and a secondary progress of
     * 42.
     */
    void setDownloadedPercent(float percent) {
        downloadedPercent = percent;
        progress_txt.setText(String.format("%.0f%%", percent));
        progress_bar.setSecondaryProgress((int) percent);
    }

    float getDownloadedPercent() {
        return downloadedPercent;
    }
}
