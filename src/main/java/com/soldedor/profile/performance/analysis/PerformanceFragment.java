/*
 * Renders one subject's progress page from a JSON summary passed in its arguments. The page shows
 * an overall percentage, a two-column grid of progress items, and four category percentages both
 * as labels and as chart values. initialize calls populateProgress once, which parses the summary
 * and fills the views. When the performance tab is the selected screen, populateProgress also
 * starts the showcase walkthrough.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.OzChart;
import com.soldedor.util.ShowcaseItem;
import com.soldedor.util.ShowcaseRunner;

import java.util.ArrayList;
import java.util.List;

public class PerformanceFragment extends BaseFragment {


    Boolean                enabled         = false;
    ProgressAdapter        adapter;
    @BindView(R.id.ozchart)
    OzChart                ozchart;
    @BindView(R.id.progress_text)
    TextView               progress_text;
    @BindView(R.id.otp)
    TextView               otp;
    @BindView(R.id.kr)
    TextView               krs;
    @BindView(R.id.vp)
    TextView               vp;
    @BindView(R.id.qp)
    TextView               qp;
    @BindView(R.id.mlistView)
    RecyclerView           mlistView;
    /**
     * All four category percentages start at 0.0, so a category missing from the summary shows as
     * 0.0%. currentPercent only holds the capped value inside the loop.
     */
    double                 qePercent       = 0.0;
    double                 tPercent        = 0.0;
    double                 hhPercent       = 0.0;
    double                 krPercent       = 0.0;
    double                 currentPercent  = 0.0;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {

        populateProgress();

    }


    private void populateProgress() {

        Logger.log("20dp=" + AppUtils.dpToPx(getHostActivity(), 20));


        // getArguments must be non-null, and "data" must hold JSON of a PerformanceSummary;
        // PerformanceTab's TabPagerAdapter.getItem supplies both keys.
        Bundle bdl = getArguments();
        PerformanceSummary summary;
        String headerTitle = bdl.getString("title");
        String jsonData = bdl.getString("data");


        summary = AppController.fromActivity(getHostActivity()).getGson().fromJson(jsonData, PerformanceSummary.class);
        Log.d("receiving", "setup: " + headerTitle);

        // The overall percentage is shown as received, with "%" appended; unlike the category
        // values, it is not capped.
        progress_text.setText(summary.getPercentage() + "%");
        adapter = new ProgressAdapter(getHostActivity(), summary.getProgressItems());
        mlistView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        mlistView.setNestedScrollingEnabled(true);
        mlistView.setAdapter(adapter);


        // Each stat is capped at 100 and stored by its category code. A code other than QE, T, HH
        // or KR is ignored, and a repeated code keeps its last value. Example: stats KR 120 and T
        // 45 give krPercent 100 and tPercent 45, while qePercent and hhPercent stay 0.0.
        for (int i = 0; i < summary.getCategoryStats().size(); i++) {

            // percentages are capped at 100
            if (summary.getCategoryStats().get(i).getPercentage() < 100)
                currentPercent = summary.getCategoryStats().get(i).getPercentage();
            else
                currentPercent = 100;

            switch (summary.getCategoryStats().get(i).getCategory()) {

                case "QE": {
                    qePercent = currentPercent;

                }
                break;

                case "T": {
                    tPercent = currentPercent;
                }
                break;

                case "HH": {
                    hhPercent = currentPercent;
                }
                break;


                case "KR": {
                    krPercent = currentPercent;
                }
                break;

            }

        }


        // The values are doubles, so a value of 45 prints as "45.0%".
        otp.setText(LandingLabels.getQuestionHeading(getHostActivity()) + " " + hhPercent + "%");
        krs.setText(LandingLabels.getTutorialLabel(getHostActivity())+ " " + krPercent + "%");
        vp.setText(LandingLabels.getAnimatedVideoLabel(getHostActivity())+ " " + tPercent + "%");
        qp.setText(LandingLabels.getQuizLabel(getHostActivity())+ " " + qePercent + "%");


        // The chart takes its arguments in the order HH, T, QE, KR, which differs from the order
        // of the labels above.
        ozchart.setManualValue(hhPercent, tPercent, qePercent, krPercent);
        ozchart.refresh();
        // The walkthrough runs only if ProgressActivity's static performanceTabSelected is true at
        // the moment this page is built.
        if (ProgressActivity.performanceTabSelected)
            showTutorial();
        adapter.notifyDataSetChanged();

    }

    private void showTutorial() {


        List<ShowcaseItem> showcaseViews = new ArrayList<>();
        // The first step points at PerformanceTab's static tabLayout, so a PerformanceTab must be
        // initialized and not yet destroyed. The profile card step is added only when
        // childSelected is true.
        showcaseViews.add(new ShowcaseItem(getActivity(), "Select on tabs, swipe left or right to view your subject's progress.", 18, PerformanceTab.tabLayout, me.toptas.fancyshowcase.FocusShape.ROUNDED_RECTANGLE, "check_frag_2", false));
        if(PerformanceTab.childSelected) {
            showcaseViews.add(new ShowcaseItem(getActivity(), "Select your child to view their respective progress", 18, PerformanceTab.profileCard, me.toptas.fancyshowcase.FocusShape.CIRCLE, "profile_layout", false));
        }
        ShowcaseRunner.showAll(showcaseViews);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance;
    }


}
