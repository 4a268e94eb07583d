/*
 * Holds one statistics grid cell. The constructor binds the icon, score and title views, and each
 * setter writes its value straight into one of them. The caller picks the text and drawable.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

/**
 * Row holder for one item of the statistics grid: an icon, a score and a title.
 */
public class StatisticsBottomView extends RecyclerView.ViewHolder {
    @BindView(R.id.progress_image)
    ImageView progress_image;
    @BindView(R.id.progress_score)
    TextView progress_score;
    @BindView(R.id.progress_title)
    TextView progress_title;

    public StatisticsBottomView(View itemView) {
        super(itemView);
        // @BindView fields are required, so binding fails at construction if itemView lacks any of
        // the three ids.
        ButterKnife.bind(this, itemView);
    }

    public void setProgressTitle(String title) {
        progress_title.setText(title);
    }

    public void setProgressScore(String score) {
        progress_score.setText(score);
    }

    public void setProgressImage(Drawable img) {
        progress_image.setImageDrawable(img);
    }
}
