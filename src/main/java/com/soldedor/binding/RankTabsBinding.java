/*
 * Binds a tabbed ranking screen. It holds a toolbar, a tab layout, rank, name, point and
 * total-point texts, a linear layout and a view pager. It maps the inflated tree into a 9-slot
 * array and hands the views to TabbedRankBinding. After that it keeps one dirty bit and passes
 * invalidation, pending checks and rebind passes on to the included toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.midasecademy.R;

public class RankTabsBinding extends TabbedRankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 9 gives the root slot 0, the toolbar include slot 1 and the seven id'd views slots
        // 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[] {"toolbar_with_more"}
                , new int[] {1}
                , new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.tvRank, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        // The ll id fills linearLayout, and the tabs id above fills tabLayout.
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.tvPoint, 6);
        sViewsWithIds.put(R.id.tvTotalPoint, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    private final LinearLayout rootLayout;
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public RankTabsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private RankTabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base parameters are in alphabetical field order, so the slots come out mixed: ll
        // from 5, tabs from 2, the toolbar from 1, tvName from 4, tvPoint from 6, tvRank from 3,
        // tvTotalPoint from 7 and viewPager from 8.
        super(bindingComponent, view, 1
                , (LinearLayout) bindings[5]
                , (TabLayout) bindings[2]
                , (ToolbarWithMoreBinding) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (ViewPager) bindings[8]
        );
        // The root has no base field, so it is kept here and its tag is cleared after mapping.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is 1 << 1, the bit past the one local field.
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so the whole screen is queued by one call.
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the toolbar still has work, even when its own bit is
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own bit is cleared before the toolbar pass, so an invalidation during it
            // survives.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
