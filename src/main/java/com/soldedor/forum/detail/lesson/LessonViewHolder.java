/*
 * Lesson row views and the per-row download state LessonAdapter reads and writes: the loading
 * dialog, the current request id, the index of the video in progress and the displayed percent.
 */
package com.soldedor.forum.detail.lesson;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoadingDialog;

public class LessonViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chapter)
    TextView chapter;

    @BindView(R.id.download_ic)
    ImageView download_ic;

    @BindView(R.id.lock_icon)
    ImageView lock_icon;

    @BindView(R.id.play_btn)
    ImageView play_btn;

    @BindView(R.id.download_btn)
    ImageView download_btn;

    /**
     * Replaced by each dialog the adapter shows; DownloadListener updates and dismisses the
     * current one.
     */
    LoadingDialog progressDialog;
    /**
     * Id of the row's active ThinDownloadManager request; 0 until one is added.
     */
    int downloadId = 0;
    /**
     * Index of the video now in progress in the fetched list; it starts at 0.
     */
    int chapterIndex = 0;

    Boolean downloaded = false;
    int progress = 0;
    /**
     * Hides the base class's itemView field; the constructor gives it the same view.
     */
    public View itemView;

    public LessonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // The cast needs the row's context to be an Activity, or it throws.
        chapter.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
    }

    public void setChapterTitle(String txt) {
        chapter.setText(txt);
    }

    public void showPlayButton() {
        play_btn.setVisibility(View.VISIBLE);
        download_ic.setVisibility(View.GONE);
        downloaded = true;
    }

    public void setProgress(float progress) {
        // The cast truncates, so 99.9 is stored as 99 and the adapter's "over 99" check still
        // treats the row as not fully downloaded.
        this.progress = (int) progress;
    }

    public int getProgress() {
        return this.progress;
    }


}
