/*
 * Abstract binding for a challenge list screen. It keeps the error view, floating button, list,
 * pull-to-refresh container, included toolbar binding, four summary text views and summary card as
 * public final fields. The constructor stores what a subclass resolves; the toolbar is a nested
 * binding rather than a view, so it is registered as contained before the remaining fields are
 * set.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChallengeListBaseBinding extends ViewDataBinding {

    protected ChallengeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.soldedor.util.customView.ErrorView errorMsg
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabChallenge
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , com.soldedor.binding.ToolbarWithMoreBinding toolbar
        , android.widget.TextView tvDraw
        , android.widget.TextView tvLose
        , android.widget.TextView tvTotal
        , android.widget.TextView tvWin
        , androidx.cardview.widget.CardView viewSummary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorMsg = errorMsg;
        this.fabChallenge = fabChallenge;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding makes this binding its parent, so rebinds
        // of this screen reach the included layout.
        setContainedBinding(this.toolbar);

        this.tvWin = tvWin;
        this.tvLose = tvLose;
        this.tvDraw = tvDraw;
        this.tvTotal = tvTotal;
        this.viewSummary = viewSummary;
    }
    public final com.soldedor.util.customView.ErrorView errorMsg;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabChallenge;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.soldedor.binding.ToolbarWithMoreBinding toolbar;

    public final android.widget.TextView tvWin;
    public final android.widget.TextView tvLose;
    public final android.widget.TextView tvDraw;
    public final android.widget.TextView tvTotal;
    public final androidx.cardview.widget.CardView viewSummary;
}
