package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The points page of the challenge info tabs. It is shown as inflated; no code reads its views.
 */
public abstract class PointBinding extends ViewDataBinding {

    protected PointBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
