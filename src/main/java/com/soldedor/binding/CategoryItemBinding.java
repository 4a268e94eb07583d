/*
 * Concrete binding for the category card. The static table maps layout ids to slots in the array
 * that mapBindings returns, and the private constructor casts those slots into the base fields.
 * The dirty flag only tracks whether a bind pass is due, because executeBindings writes nothing to
 * the views.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class CategoryItemBinding extends CategoryItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are indexes into the three-element bindings array; slot 0 is the root card, so
     * id entries start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgCategory, 1);
        sViewsWithIds.put(R.id.tvCategoryName, 2);
    }
    /**
     * -1 is only the value before the constructor body runs; invalidateAll there narrows it to bit
     * 1.
     */
    private long mDirtyFlags = -1;
    private final CardView cardRoot;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        cardRoot = (CardView)bindings[0];
        // The root's tag is cleared and the view is tagged with this binding before invalidateAll
        // schedules the first bind pass.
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
