/*
 * Holds one category row. The constructor binds the label, bar and percent views, setCategory
 * fills the label, and setProgress sizes the bar to the total and shows the whole-number share.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

/**
 * Row holder for one category stat: its label, a progress bar of score out of total and the
 * percentage.
 */
public class StatisticsProgressView extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    public StatisticsProgressView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setCategory(String category) {
        tv_category.setText(category);
    }

    public void setProgress(int score, int total) {
        // Max is set first because ProgressBar clamps progress to the current max, so a score
        // above the old max would otherwise be cut.
        progressBar.setMax(total);
        progressBar.setProgress(score);
        // Integer division truncates, so score 7 of total 9 gives 700 / 9 = 77%. A total of 0
        // shows 0% instead of dividing by zero.
        tv_progress.setText((total == 0 ? 0 : score * 100 / total) + "%");
    }
}
