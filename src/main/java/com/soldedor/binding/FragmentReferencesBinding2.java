/*
 * Builds the references binding, including the child binding for the bottom tab menu the layout
 * pulls in. The library binds that include and stores its binding in slot 1, and each lifecycle
 * call here also reaches the child. invalidateAll invalidates the child too, hasPendingBindings is
 * true if either has work, and executeBindings runs the child's pending bindings after clearing
 * its own flag.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of fragment_references (generated form): the views of the layout, found by id and, for the included layout, by its tag.
 */
public class FragmentReferencesBinding2 extends FragmentReferencesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Declares that the root (slot 0) holds one include, bottom_nav_reference_videos, whose
        // binding goes to slot 1. The 5 above is the total slot count and matches the count given
        // to mapBindings below.
        sIncludes.setIncludes(0, new String[]{"bottom_nav_reference_videos"}, new int[]{1}, new int[]{R.layout.bottom_nav_reference_videos});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referenceContainer, 2);
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentReferencesBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentReferencesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BaseTabBinding) bindings[1]
                , (com.soldedor.util.customView.ErrorView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        layoutMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: with its own flag at 0 and the tab menu still dirty, this returns true, so the
        // parent still reports work.
        return layoutMenu.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(layoutMenu);
    }
}
