/*
 * Maps an inflated fragment_my_district_olympiad tree onto its binding using three slots: the root
 * at 0, the view with id reload at 1 and recyclerView at 2. executeBindings updates no views, so
 * the dirty flag only records whether a pass is due.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of fragment_my_district_olympiad (generated form): the views of the layout, found by id.
 */
public class FragmentMyDistrictOlympiadBinding2 extends FragmentMyDistrictOlympiadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reload, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * The value -1 keeps hasPendingBindings true until executeBindings first sets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyDistrictOlympiadBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMyDistrictOlympiadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first and slot 1 second, because the base constructor takes the list
        // before the refresh layout. The view with id reload becomes refreshLayout.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]);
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
