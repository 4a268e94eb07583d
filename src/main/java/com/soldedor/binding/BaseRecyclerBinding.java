/*
 * Base binding that exposes a RecyclerView and an included toolbar binding; the constructor stores
 * both and registers the toolbar as a contained binding so that it rebinds along with this one.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding
extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ToolbarWithMoreBinding toolbar;

    protected BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ToolbarWithMoreBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
}
