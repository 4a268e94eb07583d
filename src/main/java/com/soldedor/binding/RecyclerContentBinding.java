/*
 * Holds a recycler list and an included toolbar binding, and registers the toolbar as contained so
 * its rebinds run through this binding.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarWithMoreBinding toolbar;

    protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, ToolbarWithMoreBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // Must come after the assignment, because it reads the field.
        setContainedBinding(this.toolbar);
    }
}
