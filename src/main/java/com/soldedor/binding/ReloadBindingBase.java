/*
 * Abstract binding for a refreshable list layout with a title, exposing an error view, a list, a
 * swipe-to-refresh layout and a title text view as public finals.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReloadBindingBase extends ViewDataBinding {
    @NonNull
    public final com.soldedor.util.customView.ErrorView errorView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * Same order as ReloadBinding with the title view added last; subclasses pass slots in exactly
     * this order.
     */
    protected ReloadBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.soldedor.util.customView.ErrorView errorView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleView = titleView;
    }

}
