/*
 * Maps an inflated fragment_customize_lesson tree onto its binding. mapBindings fills three slots:
 * the RelativeLayout root at 0, and the views with ids recyclerView and addButton at 1 and 2. The
 * constructor passes slots 1 and 2 on to the base class. executeBindings updates no views, so the
 * dirty flag only records whether a pass is due.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of fragment_customize_lesson (generated form): the views of the layout, found by id.
 */
public class FragmentCustomizeLessonBinding2 extends FragmentCustomizeLessonBinding {
    /**
     * Null because the layout has no include tags; every view is found by id through
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.addButton, 2);
    }

    private final android.widget.RelativeLayout rootLayout;

    /**
     * The value -1 keeps the binding pending until the first executeBindings sets the flag to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentCustomizeLessonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCustomizeLessonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (View) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the mapping has read it, then records this binding on the
        // root view so it can be looked up from that view later.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
