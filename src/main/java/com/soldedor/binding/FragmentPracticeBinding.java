package com.soldedor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_practice: the exam tabs and their pager, or the container that holds the
 * chapter exam alone. The mockupEnabled variable picks which of the two shows.
 */
public abstract class FragmentPracticeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    protected boolean mMockupEnabled;

    protected FragmentPracticeBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setMockupEnabled(boolean mockupEnabled);

    public boolean getMockupEnabled() {
        return mMockupEnabled;
    }
}
