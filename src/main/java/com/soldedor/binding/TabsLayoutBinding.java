/*
 * Holds final references to a tabbed screen's tab layout, information text and view pager, along
 * with the binding of its included toolbar. A subclass supplies all four already resolved. The
 * constructor registers the toolbar binding as contained in this one.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsLayoutBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    /**
     * This is the included layout's binding, not a view; the toolbar's own views are reached
     * through it.
     */
    public final ToolbarWithMoreBinding toolbar;
    public final TextView tvInformation;
    public final ViewPager viewPager;

    protected TabsLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , TabLayout tabLayout
            , ToolbarWithMoreBinding toolbar
            , TextView tvInformation
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding sends its rebind requests through this
        // binding, so both rebind together.
        setContainedBinding(this.toolbar);
        this.tvInformation = tvInformation;
        this.viewPager = viewPager;
    }
}
