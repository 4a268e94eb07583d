/*
 * Shows one period's progress report as a line chart of its data points above a two-column grid of
 * per-activity items. onCreateView binds the views, then setupChart parses the JSON "data"
 * argument into a ProgressReport and draws the chart with settings chosen by the "interval"
 * argument. reloadItems then copies the report's items into the list the adapter already holds, so
 * setupChart must run first to store the report. A showcase tutorial runs unless the performance
 * tab was already selected, and onDestroyView releases the view bindings.
 */
package com.soldedor.profile.performance.secondTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profile.performance.secondTab.model.DataPoint;
import com.soldedor.profile.performance.secondTab.model.ProgressItem;
import com.soldedor.profile.performance.secondTab.model.ProgressReport;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.ShowcaseItem;
import com.soldedor.util.ShowcaseRunner;

import java.util.ArrayList;
import java.util.List;

public class BarChartFragment extends Fragment {
    private BarChartAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place and never reassigned.
     */
    private List<ProgressItem> items = new ArrayList<>();
    private ProgressReport progressData;
    @BindView(R.id.recycler_barchart)
    RecyclerView recyclerView;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.graph_layout)
    RelativeLayout graph_layout;
    @BindView(R.id.graphview)
    LineChart graphView;
    /**
     * Kept as a field because the x-axis formatter reads it each time it draws labels, not only
     * during setup.
     */
    private String interval;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_chart, container, false);
        // Binding must come before setupChart, because drawing writes to graphView and
        // tv_description.
        unbinder = ButterKnife.bind(this, view);

        setupChart();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BarChartAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);
        // At this point the list is still empty; reloadItems fills it and notifies again.
        adapter.notifyDataSetChanged();

        reloadItems();

        if(!ProgressActivity.performanceTabSelected) {
            showTutorial();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second call from reaching unbind, which throws once
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setupChart() {
        // The arguments must be set with "data" and "interval"; a missing bundle throws here and a
        // null interval throws at the switch below.
        Bundle bundle = getArguments();
        bundle.getString("title");
        String dataString = bundle.getString("data");

        interval = bundle.getString("interval");

        // Gson returns null for a null JSON string, and in that case the axis floor below falls
        // back to 0.
        ProgressReport mockData = AppController.fromActivity(getActivity())
                .getGson().fromJson(dataString, ProgressReport.class);

        this.progressData = mockData;
        Double rightAxisMin = 0.00;

        // Falls back to 0 when the report or its value is missing
        Float leftAxisMin = 0.00f;
        try {
            leftAxisMin = Float.valueOf(mockData.getAxisLimit());
        } catch (NullPointerException ignored) {
        }

        // Each case passes its axis label ("Days" or "Hours") and its period name. Any interval
        // other than the three leaves the chart without data.
        switch (interval) {
            case "week":
                drawChart(7.00, rightAxisMin, leftAxisMin, 0.00,
                        R.color.colorPrimaryDark, "Days", "week");
                break;
            case "today":
                drawChart(25.00, rightAxisMin, leftAxisMin, 0.00,
                        R.color.colorDark, "Hours", "today");
                break;
            case "month":
                drawChart(32.00, rightAxisMin, leftAxisMin, 0.00,
                        R.color.colorPrimary, "Days", "month");
                break;
        }
    }

    private void reloadItems() {
        items.clear();
        // A missing report or item list leaves the grid empty rather than failing.
        if (progressData != null && progressData.getItems() != null) {
            items.addAll(progressData.getItems());
        }
        adapter.notifyDataSetChanged();
    }

    private void drawChart(Double rightAxisMax, Double rightAxisMin, Float leftAxisMin,
                           Double leftAxisMax, int color, String description, String period){
        List<Entry> graphDataPoints = new ArrayList<>();

        // The null checks sit in the loop condition, so with no report the chart gets an empty
        // data set.
        for (int i = 0 ; progressData != null && progressData.getDataPoints() != null && i < progressData.getDataPoints().size(); i++){

            // X and Y arrive as text and are parsed as floats, so x "3" and y "45.5" give Entry(3,
            // 45.5); non-numeric text throws NumberFormatException.
            double value = Float.parseFloat(((DataPoint)progressData.getDataPoints().get(i)).getX());
            float minutes = Float.parseFloat(((DataPoint)progressData.getDataPoints().get(i)).getY());
            Entry dp = new Entry((float)value, minutes);
            graphDataPoints.add(dp);
        }

        // The lower-case comparison means "Month" also gets the hours label.
        LineDataSet dataSet = period.toLowerCase().equals("month") ? new LineDataSet(graphDataPoints, "Hours spent") : new LineDataSet(graphDataPoints,
                "Minutes spent");
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setFillColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        dataSet.setCircleColor(android.R.color.black);
        LineData lineData = new LineData(dataSet);
        graphView.setData(lineData);
        graphView.setPinchZoom(false);

        // Both animations run for 2000 ms, Y easing in with a back-off and X with a sine curve.
        graphView.animateY(2000, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInBack);
        graphView.animateX(2000, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutSine);

        XAxis xAxis = graphView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(androidx.core.content.ContextCompat.getColor(getActivity(), android.R.color.transparent));
        xAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(getActivity(), android.R.color.transparent));

        // Casting truncates, so 2.9 is labelled as 2. For week, the value indexes the day-name
        // array and must lie within it. For today, 7 gives "07:00" and 14 gives "14:00". For
        // month, 12 gives "12". Any other interval gives the bare integer.
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                switch (interval) {
                    case "week":
                        return LandingLabels.getDayNames()[(int) value];
                    case "today":
                        if ((int) value < 10)
                            return "0" + (int) value + ":00";
                        else
                            return (int) value + ":00";
                    case "month":
                        return (int) value + "";
                }
                return (int) value + "";

            }
        });

        // An empty description hides the chart's own caption text; the label is shown in
        // tv_description instead.
        com.github.mikephil.charting.components.Description desc = new com.github.mikephil.charting.components.Description();
        desc.setText("");
        graphView.setDescription(desc);
        tv_description.setText(description);
        YAxis rightAxis = graphView.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridColor(androidx.core.content.ContextCompat.getColor(getActivity(), android.R.color.transparent));
        rightAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // For example, 30 is shown as "30.0 min."
                return "" + value + " min.";
            }
        });


        YAxis leftAxis = graphView.getAxisLeft();
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // The unit follows the period: for a month 1.5 shows as "1.5 hr", and for any
                // other period as "1.5 min".
                return period.toLowerCase().equals("month") ? "" + value + " hr" :  "" + value + " min";
            }
        });

        // A floor of 0, including the fallback from a missing report, becomes 10; an axis limit of
        // "25" sets the floor to 25.
        if(leftAxisMin == 0){
            leftAxis.setAxisMinimum(10f);
        }else {
            leftAxis.setAxisMinimum(leftAxisMin);
        }
        leftAxis.setLabelCount(5);

        // Forces a redraw so the new data and axis settings take effect.
        graphView.invalidate();
    }

    private void showTutorial() {
        // This local list shadows the items field, so the adapter's data is untouched. The
        // profile-card step is added only when BarChartTab.isOwnProfile is set.
        List<ShowcaseItem> items = new ArrayList<>();
        items.add(new ShowcaseItem(getActivity(), "You can now view your daily, weekly and monthly " +
                "progress.", 18, ProgressActivity.downArrow, me.toptas.fancyshowcase.FocusShape.CIRCLE, "check_frag_spinner_1", false));

        if (BarChartTab.isOwnProfile) {
            items.add(new ShowcaseItem(getActivity(), "Select your child to view their respective progress",
                    18, BarChartTab.profileCard, me.toptas.fancyshowcase.FocusShape.CIRCLE, "profile_layout", false));
        }

        items.add(new ShowcaseItem(getActivity(), "Select on tabs, swipe left or right to view your " +
                "subject's progress.", 18, BarChartTab.tabLayout, me.toptas.fancyshowcase.FocusShape.ROUNDED_RECTANGLE, "check_frag_2", false));

        ShowcaseRunner.showAll(items);
    }
}
