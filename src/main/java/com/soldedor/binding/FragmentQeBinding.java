/*
 * Holds the quiz screen's list, its refresh container and its error view as final typed fields.
 * The FragmentQeBinding2 constructor sets them once from the mapped view tree.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_qe: the quiz list, its pull-to-refresh and the error view.
 */
public abstract class FragmentQeBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView quizList;
    /**
     * Comes from the view with id reload, slot 1 of the mapped tree.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout reload;
    public final com.soldedor.util.customView.ErrorView errorView;

    protected FragmentQeBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView quizList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout reload, com.soldedor.util.customView.ErrorView errorView) {
        super(bindingComponent, root, localFieldCount);
        this.quizList = quizList;
        this.reload = reload;
        this.errorView = errorView;
    }
}
