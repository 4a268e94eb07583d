/*
 * Builds the outdated-olympiad row binding. mapBindings fills a four-slot array, and the subject
 * text and the ongoing and completed marks from slots 1 to 3 go to OlympiadOutdatedBinding.
 * Nothing in the row is bound to a variable, so one flag bit marks it dirty and executeBindings
 * only clears it. Which mark shows is left to the caller.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of item_olympiad_outdated (generated form): the subject and the two marks, found by id.
 */
public class ItemOlympiadOutdatedBinding extends OlympiadOutdatedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the constructor: slot 1 is read as a TextView,
        // and slots 2 and 3 as plain Views. Moving the subject to a slot holding some other view
        // type would fail at the cast.
        sViewsWithIds.put(R.id.tvSubject, 1);
        sViewsWithIds.put(R.id.viewOngoing, 2);
        sViewsWithIds.put(R.id.viewCompleted, 3);
    }

    /**
     * Starts all ones, and invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemOlympiadOutdatedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOlympiadOutdatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]);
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
