/*
 * Holds the rank list and its pull-to-refresh from fragment_my_district_olympiad. A subclass finds
 * both views and passes them to the protected constructor, which stores them in final fields.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_my_district_olympiad: the rank list and its pull-to-refresh.
 */
public abstract class FragmentMyDistrictOlympiadBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Takes the list before the refresh layout.
     */
    protected FragmentMyDistrictOlympiadBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
