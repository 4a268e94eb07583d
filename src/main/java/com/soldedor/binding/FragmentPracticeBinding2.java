/*
 * Shows either the tabbed pager or the single container on the practice screen, depending on the
 * stored mockupEnabled value. setMockupEnabled stores the value, marks bit 0 dirty and schedules a
 * pass, while invalidateAll marks bit 1. executeBindings clears the flags and then sets all three
 * visibilities from the stored value, whichever bit was set.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.midasecademy.R;

/**
 * Concrete binding for an inflated fragment_practice view tree. The root must be a LinearLayout,
 * or the cast in the private constructor fails.
 */
public class FragmentPracticeBinding2 extends FragmentPracticeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /** Bit 0: mockupEnabled changed; bit 1: everything. */
    private long dirtyFlags = -1L;

    public FragmentPracticeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPracticeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (TabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setMockupEnabled(boolean mockupEnabled) {
        // The value is written before the flag is set, so the pass that the flag triggers reads
        // the new value.
        this.mMockupEnabled = mockupEnabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Tabs and pager for the two exam kinds, or the container for the chapter exam alone.
        int tabsVisibility = mMockupEnabled ? View.VISIBLE : View.GONE;
        // Example: with mockupEnabled false, the tabs and pager become GONE and the container
        // VISIBLE, so exactly one of the two areas takes space.
        this.tabLayout.setVisibility(tabsVisibility);
        this.viewPager.setVisibility(tabsVisibility);
        this.container.setVisibility(mMockupEnabled ? View.GONE : View.VISIBLE);
    }
}
