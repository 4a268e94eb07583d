package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * An ongoing olympiad row (an item_olympiad_ongoing include).
 */
public abstract class OlympiadOngoingBinding extends ViewDataBinding {

    protected OlympiadOngoingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
