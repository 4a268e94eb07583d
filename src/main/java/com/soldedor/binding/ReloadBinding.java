/*
 * Abstract binding for a refreshable list layout that exposes an error view, a list and a
 * swipe-to-refresh layout as public finals.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReloadBinding extends ViewDataBinding {
    @NonNull
    public final com.soldedor.util.customView.ErrorView errorView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores the three views in the order the subclass supplies them; no other work happens here.
     */
    protected ReloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.soldedor.util.customView.ErrorView errorView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
