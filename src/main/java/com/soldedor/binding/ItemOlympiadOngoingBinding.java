/*
 * Builds the ongoing-olympiad row binding. mapBindings fills a two-slot array with the start
 * button at slot 1 from the id table, and the constructor passes that button to
 * OlympiadOngoingBinding. No variables are bound, so one flag bit marks the row dirty and
 * executeBindings only clears it.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of item_olympiad_ongoing (generated form): the row and its start button, found by id.
 */
public class ItemOlympiadOngoingBinding extends OlympiadOngoingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 matches the bindings[1] read in the constructor. Slot 0 is kept out of the id
        // table for the view whose tag is cleared.
        sViewsWithIds.put(R.id.btnStart, 1);
    }

    /**
     * invalidateAll replaces this all-ones start value with 0x1, which keeps hasPendingBindings
     * true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemOlympiadOngoingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemOlympiadOngoingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]);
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
