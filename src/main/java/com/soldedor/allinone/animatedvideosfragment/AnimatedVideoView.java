/*
 * Holds the views of one animated-video row in the RecyclerView: the topic title in the regular
 * font, a progress bar with primary and secondary progress plus its percentage text, and lock,
 * play and download icons. The views are bound by ButterKnife in the constructor, and the small
 * setters change one row's state.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.LoadingDialog;

public class AnimatedVideoView extends RecyclerView.ViewHolder {
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.container)
    public CardView container;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.progress_txt)
    TextView progress_txt;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;
    @BindView(R.id.play_btn)
    ImageView play_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    LoadingDialog downloadProgress;
    int lastProgress = 0, lastSecondaryProgress = 0;
    private Boolean isPlayable = false;
    public View rootView;

    /**
     * The item view's context must be an Activity, because it is cast for the font lookup.
     */
    AnimatedVideoView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        this.chapter.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
    }

    public void setChapterTitle(String chapterTopicTitle) {
        chapter.setText(chapterTopicTitle);
    }

    /**
     * The text keeps two decimals in the default locale, while the bar gets the truncated integer:
     * 42.567 shows "42.57%" and bar value 42.
     */
    public void setProgress(float progress) {
        progress_txt.setText(String.format("%.2f", progress) + "%");
        progress_bar.setProgress((int) progress);
    }

    public void hideLockIcon() {
        lock_icon.setVisibility(View.GONE);
    }

    /**
     * isPlayable follows whether the play button is visible.
     */
    void showPlayButton() {
        play_btn.setVisibility(View.VISIBLE);
        isPlayable = true;
    }

    void hidePlayButton() {
        isPlayable = false;
        play_btn.setVisibility(View.GONE);
    }

    /**
     * Cast to int, like the primary value, so fractions are dropped.
     */
    public void setSecondaryProgress(float progress) {
        progress_bar.setSecondaryProgress((int) progress);
    }

    int getSecondaryProgress() {
        return progress_bar.getSecondaryProgress();
    }
}
