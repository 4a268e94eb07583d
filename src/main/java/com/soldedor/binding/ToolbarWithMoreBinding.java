/*
 * Holds the views of the shared toolbar, so each screen can set the title and show, hide or attach
 * clicks to the buttons it uses. It declares no variables and no binding logic. A subclass passes
 * the mapped views to the constructor, which only stores them.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The shared toolbar include: back button, title, and the done, info, action and print icons the
 * screens show as they need them.
 */
public abstract class ToolbarWithMoreBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView doneButton;
    @NonNull
    public final ImageView infoButton;
    @NonNull
    public final ImageView imgAction;
    @NonNull
    public final ImageView printButton;
    @NonNull
    public final TextView tvTitle;

    /**
     * Five of the seven views are ImageViews passed by position, so two swapped arguments still
     * compile but wire the wrong button.
     */
    protected ToolbarWithMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout toolbarLayout, ImageView backButton, ImageView doneButton,
            ImageView infoButton, ImageView imgAction, ImageView printButton, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.infoButton = infoButton;
        this.imgAction = imgAction;
        this.printButton = printButton;
        this.tvTitle = tvTitle;
    }
}
