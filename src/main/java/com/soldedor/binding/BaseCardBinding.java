/*
 * Base binding for a message card, holding a CardView used as the OK button plus the main and
 * message text views. Subclasses pass in the mapped views once, and these public final fields keep
 * them from then on.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final CardView btnOk;
    public final TextView tvMain;
    public final TextView tvMessage;

    protected BaseCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.btnOk = cardView;
        this.tvMain = textView;
        this.tvMessage = textView2;
    }
}
