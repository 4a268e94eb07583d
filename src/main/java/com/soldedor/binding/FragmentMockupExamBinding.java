/*
 * Holds the views of the model exam screen that code reaches: a title, a start button, the exam
 * list with its pull-to-refresh, and an error view. The class is abstract, so a subclass finds
 * these views and passes them to the protected constructor, which stores them in final fields.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

/**
 * Binding of fragment_mockup_exam (FinalExamFragment: the model exam sets with a button to start one).
 */
public abstract class FragmentMockupExamBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView title;

    /**
     * The views are taken in alphabetical order of their fields, not in layout order.
     */
    protected FragmentMockupExamBinding(Object bindingComponent, View root, int localFieldCount, Button button,
            ErrorView errorView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
    }
}
