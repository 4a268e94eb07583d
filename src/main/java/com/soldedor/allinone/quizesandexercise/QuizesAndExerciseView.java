/*
 * Holds the views for one quiz summary row and switches it between three looks: an empty state
 * with chart and image hidden, a chart state with a percentage label and a three-part ring, and an
 * image loaded with Glide. updateProgress turns raw counts into the label text and the chart
 * slices. The chart range is fixed at 0 to 100, so each slice value is a percentage of the total.
 */
package com.soldedor.allinone.quizesandexercise;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class QuizesAndExerciseView extends RecyclerView.ViewHolder {
    @BindView(R.id.ccl1)
    public CustomChartLabels ccl1;
    @BindView(R.id.ccl2)
    public CustomChartLabels ccl2;
    @BindView(R.id.ccl3)
    public CustomChartLabels ccl3;
    @BindView(R.id.ccl4)
    public CustomChartLabels ccl4;
    @BindView(R.id.scores)
    public TextView scores;
    @BindView(R.id.container)
    public RelativeLayout container;

    @BindView(R.id.chapter)
    public TextView chapter;
    @BindView(R.id.fitChart)
    FitChart fitChart;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.mimg)
    ImageView mimg;
    @BindView(R.id.isdone)
    ImageView isdone;
    @BindView(R.id.progress_content)
    RelativeLayout progress_content;
    @BindView(R.id.imgDownload)
    public ImageView imgDownload;
    Boolean isLoaded = false, isReady = false;

    public View rootView;

    public QuizesAndExerciseView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        rootView = view;
        // The cast requires the row to be inflated with an Activity context; any other context
        // type throws ClassCastException here.
        chapter.setTypeface(FontHelper.getRegularFont((Activity) (view.getContext())));
        fitChart.setMinValue(0f);
        fitChart.setMaxValue(100f);
    }

    public void setChapter(String chaptertitle) {
        chapter.setText(chaptertitle);
    }


    /**
     * Example: total 20 and attempted 5 give "25.00%". The counts are truncated to int for the
     * label, and a zero total shows "0.00%" instead of dividing.
     */
    public void updateProgress(float total, float attempted, float correct, float wrong) {


        try {

            int attemp = (int) attempted;
            int tt = (int) total;
            if (tt != 0) {
                progress_text.setText(String.format("%.2f", ((double) attemp / (double) tt) * 100) + "%");
            } else {
                progress_text.setText("0.00%");
            }

        } catch (Exception e) {
            DownloadLogger.log("SetProgress qneview", e.getMessage());
            // Returning here skips the chart update when the label could not be set.
            return;
        }

        try {
            Collection<FitChartValue> results = new ArrayList<>();
            // With total 20, correct 3, wrong 1 and attempted 5, the slices are 15, 5 and 5:
            // correct, wrong, and attempted answers counted as neither.
            results.add(new FitChartValue((correct / total) * 100, rootView.getResources().getColor(R.color.pie_color2)));
            results.add(new FitChartValue((wrong / total) * 100, rootView.getResources().getColor(R.color.pie_color3)));
            results.add(new FitChartValue(((attempted - (correct + wrong)) / total) * 100, rootView.getResources().getColor(R.color.pie_color1)));
            fitChart.setValues(results);
        } catch (Exception e) {
            DownloadLogger.log("SetProgress qneview", e.getMessage());
        }
    }

    public void showEmptyState(String chaptertitle) {
        chapter.setText(chaptertitle);
        mimg.setVisibility(View.GONE);
        progress_text.setVisibility(View.GONE);
        progress_content.setVisibility(View.GONE);
        fitChart.setVisibility(View.GONE);
        scores.setVisibility(View.GONE);
    }

    /**
     * Unlike showEmptyState, this leaves the scores view's visibility as it was.
     */
    public void showChartState(String chaptertitle) {
        chapter.setText(chaptertitle);
        mimg.setVisibility(View.GONE);
        progress_text.setVisibility(View.VISIBLE);
        progress_content.setVisibility(View.VISIBLE);
        fitChart.setVisibility(View.VISIBLE);

    }

    public void showImage(String link) {
        mimg.setVisibility(View.VISIBLE);
        // The image sits inside progress_content, so that container is made visible as well.
        progress_content.setVisibility(View.VISIBLE);
        Glide.with(rootView.getContext()).load(link).into(mimg);
    }


}
