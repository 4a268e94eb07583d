/*
 * Finds the three views of fragment_my_class_q_n_e and keeps them in its own fields, since it
 * extends ViewDataBinding directly rather than an abstract views class. mapBindings fills four
 * slots: the root at 0, then the views with ids reload, recyclerView and error_msg at 1 to 3.
 * executeBindings updates no views; it only clears the dirty flag that invalidateAll sets.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binding of fragment_my_class_q_n_e (generated form): the class's question list, its
 * pull-to-refresh and its error view, found by id.
 */
public class FragmentMyClassQNEBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reload, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        // The view with id error_msg is stored in the errorView field, and the view with id reload
        // is the SwipeRefreshLayout.
        sViewsWithIds.put(R.id.error_msg, 3);
    }

    public final SwipeRefreshLayout reload;
    public final RecyclerView recyclerView;
    public final ErrorView errorView;

    /**
     * The value -1 leaves the binding pending until the first pass sets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyClassQNEBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMyClassQNEBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.reload = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.errorView = (ErrorView) bindings[3];
        ((View) bindings[0]).setTag(null);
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
