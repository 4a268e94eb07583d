/*
 * Binds a list screen made of a root LinearLayout, an included toolbar and a RecyclerView. With no
 * variables of its own, the dirty flag only marks that a pass is pending. Each invalidate, pending
 * check and pass also covers the toolbar binding.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

public class RecyclerBinding extends BaseRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // There are 3 slots: 0 is the root, 1 the toolbar include and 2 the RecyclerView found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 1
                , (RecyclerView)objects[2]
                , (ToolbarWithMoreBinding)objects[1]
        );

        this.rootLayout = (LinearLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; the toolbar is invalidated next so that both rebind.
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this screen.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the toolbar pass, so an invalidate during that
        // pass schedules another one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{1}, new int[]{R.layout.toolbar_with_more});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recyclerView, 2);
    }
}
