/*
 * Binds a layout with a toolbar and a recycler view under a RelativeLayout root. It maps the
 * inflated tree into a 3-slot array and passes the recycler view and toolbar to
 * RecyclerContentBinding. Its own binding state is one dirty bit. It passes invalidation, pending
 * checks and rebind passes on to the included toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

public class RecyclerToolbarBinding extends RecyclerContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: the root at 0, the toolbar include at 1 and the recyclerView at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[] {"toolbar_with_more"}
                , new int[] {1}
                , new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    /**
     * The root is held here because the parent receives only the recycler view and the toolbar.
     */
    private final RelativeLayout rootLayout;
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public RecyclerToolbarBinding(DataBindingComponent bindingComponent, View view) {
        // The array is built inside the this(...) call because Java permits no statement before
        // it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the local field count. The recycler view from slot 2 comes before the toolbar
        // from slot 1.
        super(bindingComponent, view, 1
                , (RecyclerView) bindings[2]
                , (ToolbarWithMoreBinding) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is 1 << 1, one bit past the single local field.
            dirtyFlags = 0x2L;
        }
        // The toolbar is marked as well, so one call queues both for rebinding.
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
        // The screen stays pending while the toolbar does.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own bit is cleared before the toolbar pass, so an invalidation raised during it
            // is not lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
