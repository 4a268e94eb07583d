/*
 * Holds the views of the shop category page so other code can fill them: three coin counters, the
 * card that contains them, the category grid with its pull-to-refresh, and an error view. The
 * class is abstract, so it is built through a subclass. That subclass finds these views and passes
 * them to the protected constructor, which stores each one once in a final field.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The shop category page: the coin row (bronze, silver and the other coin), the category grid
 * with its pull-to-refresh, and the error view.
 */
public abstract class CoinsBindingBase extends ViewDataBinding {
    @NonNull
    public final com.soldedor.util.customView.ErrorView errorView;
    @NonNull
    public final androidx.cardview.widget.CardView coinsContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView bronzeCoins;
    @NonNull
    public final android.widget.TextView otherCoins;
    @NonNull
    public final android.widget.TextView silverCoins;

    /**
     * The first three arguments go straight to ViewDataBinding, where localFieldCount is the
     * number of observable fields the binding tracks. The views follow in the order their fields
     * are declared.
     */
    protected CoinsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.soldedor.util.customView.ErrorView errorView
        , androidx.cardview.widget.CardView coinsContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView bronzeCoins
        , android.widget.TextView otherCoins
        , android.widget.TextView silverCoins
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.coinsContainer = coinsContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.bronzeCoins = bronzeCoins;
        this.otherCoins = otherCoins;
        this.silverCoins = silverCoins;
    }
}
