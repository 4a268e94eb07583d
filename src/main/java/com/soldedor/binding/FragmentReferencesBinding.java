/*
 * Keeps the references screen's error view and progress bar, plus the child binding of the
 * included tab menu. FragmentReferencesBinding2 passes all three in from the mapped tree.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_references: the included tab menu (bottom_nav_reference_videos), the error view and the progress bar.
 */
public abstract class FragmentReferencesBinding extends ViewDataBinding {
    /**
     * A full binding of its own rather than a view, so its rebinds are driven through the parent
     * binding's calls.
     */
    public final BaseTabBinding layoutMenu;
    public final com.soldedor.util.customView.ErrorView errorView;
    public final android.widget.ProgressBar progressBar;

    protected FragmentReferencesBinding(Object bindingComponent, View root, int localFieldCount, BaseTabBinding layoutMenu, com.soldedor.util.customView.ErrorView errorView, android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.layoutMenu = layoutMenu;
        this.errorView = errorView;
        this.progressBar = progressBar;
    }
}
