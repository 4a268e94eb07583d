/*
 * Holds the views of the ScreenTitle layout: an app bar, a back image, a background image, a title
 * text and a content container. A subclass finds them and passes them to the protected
 * constructor, which stores them in final fields. No values are bound.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenTitleBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout appBar;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final TextView tvTitle;

    /**
     * imgBack and imgBackground share a type, so swapped arguments would still compile; keep this
     * order.
     */
    protected ScreenTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout appBar, RelativeLayout container, ImageView imgBack,
            ImageView imgBackground, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.imgBack = imgBack;
        this.imgBackground = imgBackground;
        this.tvTitle = tvTitle;
    }
}
