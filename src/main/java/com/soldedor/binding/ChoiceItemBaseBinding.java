/*
 * Abstract binding for a choice card that exposes its inner layout, check icon, option image,
 * number text and option text as public final fields. All five are set once in the constructor
 * from views a subclass resolves and cannot be replaced afterward.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChoiceItemBaseBinding extends ViewDataBinding {

    protected ChoiceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView icCheck
        , android.widget.ImageView imgOption
        , android.widget.TextView number
        , android.widget.TextView tvOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.icCheck = icCheck;
        this.imgOption = imgOption;
        this.number = number;
        this.tvOption = tvOption;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ImageView icCheck;
    public final android.widget.ImageView imgOption;
    public final android.widget.TextView number;
    public final android.widget.TextView tvOption;
}
