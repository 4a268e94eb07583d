/*
 * Holds view references for a card-style message layout: a card, an image, a message text and an
 * included toolbar binding, all set once by a subclass constructor.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardMessageBinding extends ViewDataBinding {


    public final CardView cardView;
    public final ImageView imageView;
    public final ToolbarWithMoreBinding toolbar;
    public final TextView messageText;
    protected CardMessageBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView imageView, ToolbarWithMoreBinding toolbar, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.toolbar = toolbar;
        // Only the toolbar is a binding, so it is the one member registered as a child of this
        // binding.
        setContainedBinding(toolbar);
        this.messageText = messageText;
    }
}
