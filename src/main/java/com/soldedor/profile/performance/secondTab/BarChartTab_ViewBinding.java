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

        target.child_image = Utils.a(source, R.id.child_image, "field 'child_image'", ImageView.class);
        target.child_name = Utils.a(source, R.id.child_name, "field 'child_name'", TextView.class);
        target.main_view = Utils.a(source, R.id.main_barchart, "field 'main_view'", RelativeLayout.class);
        target.viewPager = Utils.a(source, R.id.viewpagerb, "field 'viewPager'", ViewPager.class);
        target.error_msg = Utils.a(source, R.id.error_msgb, "field 'error_msg'", ErrorView.class);
        target.child_classname = Utils.a(source, R.id.child_classname, "field 'child_classname'", TextView.class);
        target.loading_spinner = Utils.a(source, R.id.loading_spinnerb, "field 'loading_spinner'", ProgressBar.class);
    }
}
