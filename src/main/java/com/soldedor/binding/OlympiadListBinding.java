/*
 * Binds an olympiad list screen. It holds a toolbar, a content layout with one ongoing and two
 * outdated olympiad item bindings, a swipe-refresh layout, a recycler view and an error view. It
 * maps the inflated tree into a 9-slot array and passes the views and the four included bindings
 * to RefreshListBinding. From then on it sends every invalidation, pending check and rebind pass
 * to all four children, and keeps one dirty bit of its own.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasecademy.R;

public class OlympiadListBinding extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Includes are grouped by parent slot. The root in slot 0 holds the toolbar at slot 2, and
        // the content layout in slot 1 holds the three item layouts.
        sIncludes.setIncludes(0
                , new String[] {"toolbar_with_more"}
                , new int[] {2}
                , new int[] {R.layout.toolbar_with_more});
        // item_olympiad_outdated is listed twice, at slots 4 and 5. This gives two separate
        // bindings of the same layout, outdatedItem and outdatedItem2.
        sIncludes.setIncludes(1
                , new String[] {"item_olympiad_ongoing", "item_olympiad_outdated", "item_olympiad_outdated"}
                , new int[] {3, 4, 5}
                , new int[] {R.layout.item_olympiad_ongoing, R.layout.item_olympiad_outdated, R.layout.item_olympiad_outdated});
        // The reload id is the swipe-refresh layout, and recyclerview and errorView take slots 7
        // and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reload, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
        sViewsWithIds.put(R.id.errorView, 8);
    }
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public OlympiadListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private OlympiadListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are four local fields. The parameter order differs from the slots: errorView from
        // slot 8, recyclerView from 7, the reload layout from 6, then the toolbar from 2 and the
        // items from 3, 4 and 5.
        super(bindingComponent, view, 4
                , (com.soldedor.util.customView.ErrorView) bindings[8]
                , (RecyclerView) bindings[7]
                , (SwipeRefreshLayout) bindings[6]
                , (ToolbarWithMoreBinding) bindings[2]
                , (OlympiadOngoingBinding) bindings[3]
                , (OlympiadOutdatedBinding) bindings[4]
                , (OlympiadOutdatedBinding) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLayout is used only so its tag can be cleared, just like the root's.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is 1 << 4, the bit just past the four local fields.
            dirtyFlags = 0x10L;
        }
        // All four children are invalidated too, so one call queues the whole screen for
        // rebinding.
        toolbar.invalidateAll();
        ongoingItem.invalidateAll();
        outdatedItem.invalidateAll();
        outdatedItem2.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in the order toolbar, ongoing item and the two outdated items,
        // and the first one still pending ends the check.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (ongoingItem.hasPendingBindings()) {
            return true;
        }
        if (outdatedItem.hasPendingBindings()) {
            return true;
        }
        if (outdatedItem2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own bit is cleared before the children run, so an invalidation during their
            // passes is kept.
            this.dirtyFlags = 0;
        }
        // The children run in the same order that invalidateAll and hasPendingBindings use.
        executeBindingsOn(toolbar);
        executeBindingsOn(ongoingItem);
        executeBindingsOn(outdatedItem);
        executeBindingsOn(outdatedItem2);
    }
}
