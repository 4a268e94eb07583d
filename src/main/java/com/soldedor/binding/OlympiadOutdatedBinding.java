package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A finished olympiad row (an item_olympiad_outdated include).
 */
public abstract class OlympiadOutdatedBinding extends ViewDataBinding {

    protected OlympiadOutdatedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
