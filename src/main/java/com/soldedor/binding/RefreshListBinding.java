/*
 * Holds views for a refreshable list screen: an error view, a recycler view, a swipe-refresh
 * layout and a toolbar, plus three included olympiad item bindings. A subclass fills them once at
 * construction. Each of the four included bindings is registered as contained in this one.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final com.soldedor.util.customView.ErrorView errorView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ToolbarWithMoreBinding toolbar;
    public final OlympiadOngoingBinding ongoingItem;
    public final OlympiadOutdatedBinding outdatedItem;
    public final OlympiadOutdatedBinding outdatedItem2;
    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount, com.soldedor.util.customView.ErrorView errorView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ToolbarWithMoreBinding toolbar, OlympiadOngoingBinding ongoingItem, OlympiadOutdatedBinding outdatedItem, OlympiadOutdatedBinding outdatedItem2) {
        super(bindingComponent, root, localFieldCount);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // Each included binding is registered right after its field is set, four calls in all. Any
        // further include needs the same field-and-register pair.
        setContainedBinding(toolbar);
        this.ongoingItem = ongoingItem;
        setContainedBinding(ongoingItem);
        this.outdatedItem = outdatedItem;
        setContainedBinding(outdatedItem);
        this.outdatedItem2 = outdatedItem2;
        setContainedBinding(outdatedItem2);
    }
}
