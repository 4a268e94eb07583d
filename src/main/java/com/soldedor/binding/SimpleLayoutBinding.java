/*
 * Binds a layout whose only mapped view is its root RelativeLayout. It has no id table and no
 * included layouts. The public constructor maps the tree into a one-slot array, and the private
 * constructor takes the root from slot 0. A dirty-flag word, set by invalidateAll and cleared by
 * executeBindings, is the only binding state.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLayoutBinding extends BindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means no child views get slots; only the root is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;

    /**
     * Starts fully set, so the binding counts as pending until its first bind.
     */
    private long mDirtyFlags = -1L;

    public SimpleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because only the root is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes no views, so the root is kept in this class's own field.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the library's lookup tag, then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
