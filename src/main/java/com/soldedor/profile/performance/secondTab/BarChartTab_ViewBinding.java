/*
 * Attaches BarChartTab's annotated view fields to the views found by id under source, and detaches
 * them again on unbind. Each lookup requires the view to exist and to be of the given type, and
 * the quoted field name is used in the failure message. unbind nulls every field it set and
 * forgets target.
 */
package com.soldedor.profile.performance.secondTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class BarChartTab_ViewBinding implements Unbinder {
    private BarChartTab target;

    public BarChartTab_ViewBinding(BarChartTab target, View source) {
        this.target = target;

        target.child_image = Utils.findRequiredViewAsType(source, R.id.child_image, "field 'child_image'", ImageView.class);
        target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
        target.main_view = Utils.findRequiredViewAsType(source, R.id.main_barchart, "field 'main_view'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerb, "field 'viewPager'", ViewPager.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msgb, "field 'error_msg'", ErrorView.class);
        target.child_classname = Utils.findRequiredViewAsType(source, R.id.child_classname, "field 'child_classname'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinnerb, "field 'loading_spinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BarChartTab target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the null check above catches any
        // later call.
        this.target = null;

        target.child_image = null;
        target.child_name = null;
        target.main_view = null;
        target.viewPager = null;
        target.error_msg = null;
        target.child_classname = null;
        target.loading_spinner = null;
    }
}
