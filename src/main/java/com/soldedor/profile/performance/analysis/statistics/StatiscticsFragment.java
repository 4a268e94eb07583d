/*
 * Displays a performance summary that arrives as JSON in the fragment's arguments. initialize()
 * runs four steps in a fixed order. loadData parses the "data" argument into performanceSummary
 * using the app's Gson. The chart, the category list and the two-column list are then built from
 * that summary, so loadData must run first. The chart plots the summary's percentage on a 0 to 100
 * scale and also shows it as text. The lists use StatisticsProgressAdapter for the category stats
 * and StatisticsBottomAdapter for the progress items.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.analysis.PerformanceSummary;
import com.soldedor.util.Logger;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class StatiscticsFragment extends BaseFragment {


    @BindView(R.id.bottom_mlistview)
    RecyclerView bottom_mlistview;
    @BindView(R.id.new_mlistView)
    RecyclerView new_mlistView;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.stats_chart)
    FitChart cpv;
    StatisticsBottomAdapter bottomAdapter;
    PerformanceSummary performanceSummary;
    StatisticsProgressAdapter newAdapter;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
    /**
     * This collection is reused on each updateChart call and cleared before it is filled, so the
     * chart holds exactly one value.
     */
    Collection<FitChartValue> chartValues = new ArrayList<>();

    @Override
    public void initialize() {
        // Every later step reads performanceSummary, which stays null until this call.
        loadData();
        updateChart();
        setupNewList();
        setupBottomList();

    }

    private void setupBottomList() {
        bottomAdapter = new StatisticsBottomAdapter(getHostActivity(), performanceSummary.getProgressItems());
        // A span count of 2 lays the progress items out in two columns.
        bottom_mlistview.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        bottom_mlistview.setNestedScrollingEnabled(true);
        bottom_mlistview.setAdapter(bottomAdapter);
        bottomAdapter.notifyDataSetChanged();
    }

    private void updateChart() {
        cpv.setMinValue(0f);
        cpv.setMaxValue(100f);
        // parseInt accepts only integer text: "72" draws a 72 arc and shows "72%", while "72.5" or
        // a null percentage throws NumberFormatException. Values outside 0 to 100 are not clamped
        // here.
        int totalScore = Integer.parseInt(performanceSummary.getPercentage());
        chartValues.clear();
        chartValues.add(new FitChartValue(totalScore, getResources().getColor(R.color.colorPrimaryDark)));
        cpv.setValues(chartValues);
        tv_progress.setText(totalScore+"%");
    }

    private void loadData() {
        // The fragment must be created with arguments. If the bundle is absent, getString fails on
        // null; if "data" is absent, Gson returns null and the next step fails.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String data = bundle.getString("data");
        performanceSummary = AppController.fromActivity(getHostActivity()).getGson().fromJson(data, PerformanceSummary.class);
        // The title argument is used only for logging.
        Log.d("receiving", "setup: " + title);
        Logger.log("----------->>>" + data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    private void setupNewList() {
        newAdapter = new StatisticsProgressAdapter(getHostActivity(), performanceSummary.getCategoryStats());
        new_mlistView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        new_mlistView.setAdapter(newAdapter);
        newAdapter.notifyDataSetChanged();
    }
}
