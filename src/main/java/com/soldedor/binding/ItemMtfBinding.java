/*
 * Holds the three views of one item to match, for code that fills them. Subclasses call the
 * constructor after finding the views; the class has no variables or binding logic of its own.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of item_mtf: one item to match, its frame, image and label.
 */
public abstract class ItemMtfBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View frame;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleText;

    protected ItemMtfBinding(Object bindingComponent, View root, int localFieldCount, android.view.View frame, android.widget.ImageView imageView, android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
