/*
 * Base binding that exposes a FrameLayout and an included toolbar binding. The constructor stores
 * both and registers the toolbar as a contained binding, so the toolbar's pending work is handled
 * together with this binding's.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding
extends ViewDataBinding {
    public final FrameLayout fragmentContainer;
    public final ToolbarWithMoreBinding toolbar;

    protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fragmentContainer, ToolbarWithMoreBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }
}
