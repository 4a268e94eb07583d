package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * One answer option of the animated question screen (an item_mcq_new include).
 */
public abstract class McqOptionBinding extends ViewDataBinding {

    protected McqOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
