/*
 * Holds one result row's views, bound by ButterKnife, and draws that test's score chart. The
 * constructor fixes the chart range at 0 to 100 to match a percent scale. updateChart turns the
 * correct and total counts into that percent, writes it as text and sets the chart values.
 */
package com.soldedor.allinone.testexamfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.util.ArrayList;
import java.util.Collection;

public class TestResultView extends RecyclerView.ViewHolder {

    public View rootView;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.fitChart)
    FitChart fitChart;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.ccl1)
    CustomChartLabels ccl1;
    @BindView(R.id.ccl2)
    CustomChartLabels ccl2;
    @BindView(R.id.ccl3)
    CustomChartLabels ccl3;

    public TestResultView(View rootView) {
        super(rootView);
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        // The range is set once per holder, and recycled rows keep it.
        fitChart.setMinValue((float) 0);
        fitChart.setMaxValue((float) 100);
    }

    public void updateChart(float total, float correct) {
        // With 3 correct of 4, percent is 75.0 and the label reads 75.00%. String.format uses the
        // default locale, so the decimal separator can be a comma.
        float percent = (correct / total) * 100;

        progress_text.setText(String.format("%.2f", percent) + "%");

        Collection<FitChartValue> chartValues = new ArrayList<>();
        // The score value in pie_color2 is added first, then a full-range value of 100 in
        // pie_color1.
        chartValues.add(new FitChartValue(percent, rootView.getResources().getColor(R.color.pie_color2)));
        chartValues.add(new FitChartValue(100, rootView.getResources().getColor(R.color.pie_color1)));
        fitChart.setValues(chartValues);
    }
}
