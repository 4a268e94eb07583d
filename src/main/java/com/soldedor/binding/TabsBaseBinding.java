/*
 * Abstract binding for a tabbed screen that holds a tab strip, the included toolbar binding and a
 * view pager as public final fields; the constructor links the toolbar as a contained binding so
 * it rebinds with this one.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabsBaseBinding extends ViewDataBinding {

    protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabs
        , com.soldedor.binding.ToolbarWithMoreBinding toolbar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);

        this.viewPager = viewPager;
    }
    public final com.google.android.material.tabs.TabLayout tabs;
    public final com.soldedor.binding.ToolbarWithMoreBinding toolbar;

    public final androidx.viewpager.widget.ViewPager viewPager;
}
