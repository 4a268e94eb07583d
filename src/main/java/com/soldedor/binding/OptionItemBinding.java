/*
 * Concrete binding for the option card. The id table places five views in slots 1 to 5 of a
 * six-slot array, with slot 0 the root CardView. The private constructor casts these into the base
 * fields and keeps the card itself. executeBindings writes nothing to views, so the one dirty bit
 * only records whether a pass is still due.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class OptionItemBinding extends OptionItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.viewImageOption, 2);
        sViewsWithIds.put(R.id.imgOption, 3);
        sViewsWithIds.put(R.id.tvOption, 4);
        sViewsWithIds.put(R.id.imgCheck, 5);
    }
    private long mDirtyFlags = -1;
    private final CardView cardRoot;

    public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imgCheck takes slot 5 and tvOption slot 4, so the base parameter order, not the id
        // order, decides which slot goes where; a cast that does not match the inflated view type
        // fails with ClassCastException during construction.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[4], (RelativeLayout) bindings[2]);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
