/*
 * Holds the ten views of a shop product row, so adapter code can write a product's image, name,
 * description, price and the three coin counts directly into them. It declares no binding
 * variables and no rebind logic. A subclass finds the views and passes them to the constructor,
 * which only stores them.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One shop product row (item_shop): image, name, description, price, and the coin counts it
 * costs (primary, secondary and other coin; the ids name them bronze, silver and gold).
 */
public abstract class ItemShopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgPrimaryCoin;
    @NonNull
    public final ImageView imgOtherCoin;
    @NonNull
    public final ImageView imgGift;
    @NonNull
    public final ImageView imgSecondaryCoin;
    @NonNull
    public final TextView tvPrimaryCount;
    @NonNull
    public final TextView tvOtherCount;
    @NonNull
    public final TextView tvSecondaryCount;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvValueRs;
    @NonNull
    public final TextView tvGiftDescription;

    /**
     * The parameters are positional, and four ImageViews and six TextViews share types. A caller
     * that swaps two of the same type still compiles but wires the wrong view, so keep this order
     * in step with the subclass's call.
     */
    protected ItemShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgPrimaryCoin, ImageView imgOtherCoin, ImageView imgGift,
            ImageView imgSecondaryCoin, TextView tvPrimaryCount, TextView tvOtherCount,
            TextView tvSecondaryCount, TextView tvGiftName, TextView tvValueRs,
            TextView tvGiftDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPrimaryCoin = imgPrimaryCoin;
        this.imgOtherCoin = imgOtherCoin;
        this.imgGift = imgGift;
        this.imgSecondaryCoin = imgSecondaryCoin;
        this.tvPrimaryCount = tvPrimaryCount;
        this.tvOtherCount = tvOtherCount;
        this.tvSecondaryCount = tvSecondaryCount;
        this.tvGiftName = tvGiftName;
        this.tvValueRs = tvValueRs;
        this.tvGiftDescription = tvGiftDescription;
    }
}
