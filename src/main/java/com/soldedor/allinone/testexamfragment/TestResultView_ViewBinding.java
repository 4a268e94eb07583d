/*
 * Fills TestResultView's seven view fields from a row view by id, requiring each view to exist
 * with the stated type. unbind nulls the same fields and may run only once per binding.
 */
package com.soldedor.allinone.testexamfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;

public class TestResultView_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the holder; null marks a binding that is already cleared.
     */
    private TestResultView target;

    public TestResultView_ViewBinding(TestResultView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the row layout or the view has
        // another type. The quoted field name appears in that error.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
        target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
        target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
        // The chart is looked up last, but the holder's constructor reads it only after every
        // lookup here has finished.
        target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
    }

    @Override
    public void unbind() {
        TestResultView target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.tv_time = null;
        target.progress_text = null;
        target.ccl1 = null;
        target.ccl2 = null;
        target.ccl3 = null;
        target.fitChart = null;
    }
}
