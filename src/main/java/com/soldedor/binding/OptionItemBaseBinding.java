/*
 * Abstract binding for an option card that exposes its check image, option image, inner layout,
 * option text and image container as public final fields. The constructor sets each one once from
 * the views a subclass resolves from the inflated card.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OptionItemBaseBinding extends ViewDataBinding {

    protected OptionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgCheck
        , android.widget.ImageView imgOption
        , android.widget.RelativeLayout rootView
        , android.widget.TextView tvOption
        , android.widget.RelativeLayout viewImageOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCheck = imgCheck;
        this.imgOption = imgOption;
        this.rootView = rootView;
        this.tvOption = tvOption;
        this.viewImageOption = viewImageOption;
    }
    public final android.widget.ImageView imgCheck;
    public final android.widget.ImageView imgOption;
    public final android.widget.RelativeLayout rootView;
    public final android.widget.TextView tvOption;
    public final android.widget.RelativeLayout viewImageOption;
}
