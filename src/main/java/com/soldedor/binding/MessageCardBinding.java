/*
 * Binds a message card whose root CardView holds a title, a message and an OK card. There are no
 * bound variables, so the dirty flag only records whether the first pass has run.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class MessageCardBinding extends BaseCardBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long mDirtyFlags = -1L;

    private final CardView rootCard;

    public MessageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private MessageCardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots are passed as button (3), main text (1) and message (2) to match the superclass
        // parameter order.
        super(bindingComponent, view, 0
                , (CardView)objects[3]
                , (TextView)objects[1]
                , (TextView)objects[2]
        );

        this.rootCard = (CardView)objects[0];
        this.rootCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until executeBindings has
            // run once.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        // Views found by id fill slots 1 to 3, after the root card in slot 0.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tvMain, 1);
        VIEWS_WITH_IDS.put(R.id.tvMessage, 2);
        VIEWS_WITH_IDS.put(R.id.btnOK, 3);
    }
}
