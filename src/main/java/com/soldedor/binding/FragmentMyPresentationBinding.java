/*
 * Holds the views of fragment_my_presentation that code reaches: the list and its content
 * container, a hint panel with its close button, an add button and an error view. All of them
 * except the list and the error view are typed only as View. A subclass finds them and passes them
 * to the protected constructor.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_my_presentation: the list, its hint with a close button, the add button and the empty message.
 */
public abstract class FragmentMyPresentationBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final View contentLayout;
    public final View btnAdd;
    public final View btnCloseHint;
    public final View hintLayout;
    public final com.soldedor.util.customView.ErrorView errorView;

    /**
     * The arguments follow the field order, with the list first and the error view last.
     */
    protected FragmentMyPresentationBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, View contentLayout, View btnAdd, View btnCloseHint, View hintLayout, com.soldedor.util.customView.ErrorView errorView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.btnAdd = btnAdd;
        this.btnCloseHint = btnCloseHint;
        this.hintLayout = hintLayout;
        this.errorView = errorView;
    }
}
