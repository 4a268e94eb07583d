/*
 * Concrete binding for the choice card. The id table assigns slots 1 to 5 in the six-element array
 * that mapBindings returns, with slot 0 the root CardView, and the private constructor casts each
 * slot into the matching base field. No values are written to views; the single dirty bit only
 * records whether a bind pass is pending.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class ChoiceItemBinding extends ChoiceItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.imgOption, 3);
        sViewsWithIds.put(R.id.tvOption, 4);
        sViewsWithIds.put(R.id.ic_check, 5);
    }
    private long mDirtyFlags = -1;
    private final CardView cardRoot;

    public ChoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in parameter order rather than id order: R.id.content in slot 1 becomes
        // contentLayout, and R.id.ic_check in slot 5 becomes icCheck.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        cardRoot = (CardView)bindings[0];
        cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole bind pass, so hasPendingBindings reports
        // false afterward.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
