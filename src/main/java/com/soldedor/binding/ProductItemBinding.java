/*
 * Concrete binding for a product card, built on ItemShopBinding. The id table sends the item
 * image, name, description, price and three coin image and text pairs to slots 1 to 10 of an
 * eleven-slot array, with slot 0 the root CardView. The private constructor hands these to the
 * parent constructor in its parameter order and keeps the root card itself. The bind pass only
 * clears the dirty bit.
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

public class ProductItemBinding extends ItemShopBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgItem, 1);
        sViewsWithIds.put(R.id.tvItemName, 2);
        sViewsWithIds.put(R.id.tvProductDesc, 3);
        sViewsWithIds.put(R.id.tvPriceRs, 4);
        sViewsWithIds.put(R.id.imgGold, 5);
        sViewsWithIds.put(R.id.tvCoinGold, 6);
        sViewsWithIds.put(R.id.imgSilver, 7);
        sViewsWithIds.put(R.id.tvCoinSilver, 8);
        sViewsWithIds.put(R.id.imgBronze, 9);
        sViewsWithIds.put(R.id.tvCoinBronze, 10);
    }
    private long mDirtyFlags = -1;
    private final CardView cardRoot;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as four images first (9, 5, 1, 7), then six text views (10, 6, 8, 2, 4,
        // 3); ItemShopBinding's parameter order decides which parent field each one lands in.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[7], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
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
