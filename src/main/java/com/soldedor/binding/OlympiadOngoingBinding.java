package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * An ongoing olympiad row (an item_olympiad_ongoing include) with its start button.
 */
public abstract class OlympiadOngoingBinding extends ViewDataBinding {

    public final View btnStart;

    protected OlympiadOngoingBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
    }
}
