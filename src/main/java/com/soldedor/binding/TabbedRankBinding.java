/*
 * Holds view references for a tabbed ranking screen: a tab layout, a view pager, texts for rank,
 * name, point and total point, a linear layout and an included toolbar binding. A subclass fixes
 * all of them at construction.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedRankBinding extends ViewDataBinding {


    public final LinearLayout linearLayout;
    public final TabLayout tabLayout;
    public final ToolbarWithMoreBinding toolbar;
    public final TextView tvName;
    public final TextView tvPoint;
    public final TextView tvRank;
    public final TextView tvTotalPoint;
    public final ViewPager viewPager;
    /**
     * The parameters are in alphabetical field order, and the subclass passes them in that order.
     * Only the toolbar, being a binding, is registered as contained.
     */
    protected TabbedRankBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, TabLayout tabLayout, ToolbarWithMoreBinding toolbar, TextView tvName, TextView tvPoint, TextView tvRank, TextView tvTotalPoint, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.tvName = tvName;
        this.tvPoint = tvPoint;
        this.tvRank = tvRank;
        this.tvTotalPoint = tvTotalPoint;
        this.viewPager = viewPager;
    }
}
