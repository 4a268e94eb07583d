/*
 * Binds a message dialog layout onto CardMessageBinding. It maps the inflated tree into a 5-slot
 * array: slot 0 is the root, slot 1 the included toolbar, and slots 2 to 4 the image, message text
 * and OK card. After that it keeps one dirty bit. It passes invalidation, pending checks and
 * rebind passes on to the toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class MessageDialogBinding extends CardMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 5 gives one slot for the root, one for the toolbar include and three for the id'd
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"toolbar_with_more"}
                , new int[] {1}
                , new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.btnOK, 4);
    }
    private final LinearLayout rootLayout;
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public MessageDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private MessageDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The ids differ from the base field names. Slot 4 (btnOK) becomes cardView, slot 2
        // (imgBackground) becomes imageView and slot 3 (tvMessage) becomes messageText. The
        // toolbar comes from slot 1, and the leading 1 is the local field count.
        super(bindingComponent, view, 1
                , (CardView) bindings[4]
                , (ImageView) bindings[2]
                , (ToolbarWithMoreBinding) bindings[1]
                , (TextView) bindings[3]
        );
        // The root is held here because the parent has no field for it, and its tag is cleared
        // after mapping.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is 1 << 1, one bit past the single local field.
            dirtyFlags = 0x2L;
        }
        // The toolbar is marked too, so the dialog and its toolbar rebind together.
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The dialog stays pending while its toolbar is, even with its own bit clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own bit is cleared first, so an invalidation raised during the toolbar pass is
            // kept for the next pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
