/*
 * Keeps final references to an options screen's two flow layouts, its back image, root layout and
 * title. The views come from a subclass already cast, and the binding component, root and local
 * field count go to the data binding base.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.apmem.tools.layouts.FlowLayout;

public abstract class OptionsLayoutBinding extends ViewDataBinding {

    public final FlowLayout holderOptions;
    public final FlowLayout holderQuestion;
    public final ImageView imgBack;
    public final RelativeLayout rootLayout;
    public final TextView tvTitle;

    /**
     * holderOptions and holderQuestion share a type, so the compiler cannot catch a swap of those
     * two arguments.
     */
    protected OptionsLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , FlowLayout holderOptions
            , FlowLayout holderQuestion
            , ImageView imgBack
            , RelativeLayout rootLayout
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.holderOptions = holderOptions;
        this.holderQuestion = holderQuestion;
        this.imgBack = imgBack;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }
}
