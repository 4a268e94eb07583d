/*
 * Turns an inflated match-the-items layout into its binding by mapping the view tree into a
 * five-slot array and passing slots 1 to 4 to the base class. With no bound expressions, the dirty
 * flag is the whole state: invalidateAll sets it and requests a pass, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of fragment_offline_mtf (generated form): the views of the layout, found by id.
 */
public class FragmentOfflineMtfBinding2 extends FragmentOfflineMtfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the private constructor. A view placed in the
        // wrong slot would fail its cast there with a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instructionText, 1);
        sViewsWithIds.put(R.id.leftList, 2);
        sViewsWithIds.put(R.id.rightList, 3);
        sViewsWithIds.put(R.id.drawContainer, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentOfflineMtfBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOfflineMtfBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // right after construction.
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
