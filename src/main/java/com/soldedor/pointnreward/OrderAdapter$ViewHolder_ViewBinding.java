/*
 * Wires the row views of an order list item to the fields of OrderAdapter.ViewHolder and later
 * clears them. The constructor looks up each of the ten views by id in the inflated row and casts
 * it to its field's type, failing at once if a view is absent or of another class. unbind then
 * sets every field to null so the holder no longer refers to the view tree.
 */
package com.soldedor.pointnreward;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs and is null afterwards, which is how a repeated
     * unbind is detected.
     */
    private OrderAdapter.ViewHolder target;

    public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.imgBronze = Utils.findRequiredViewAsType(source, R.id.imgBronze, "field 'imgBronze'", ImageView.class);
        target.tvCoinBronze = Utils.findRequiredViewAsType(source, R.id.tvCoinBronze, "field 'tvCoinBronze'", TextView.class);
        target.imgSilver = Utils.findRequiredViewAsType(source, R.id.imgSilver, "field 'imgSilver'", ImageView.class);
        target.tvCoinSilver = Utils.findRequiredViewAsType(source, R.id.tvCoinSilver, "field 'tvCoinSilver'", TextView.class);
        target.imgGold = Utils.findRequiredViewAsType(source, R.id.imgGold, "field 'imgGold'", ImageView.class);
        target.tvCoinGold = Utils.findRequiredViewAsType(source, R.id.tvCoinGold, "field 'tvCoinGold'", TextView.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    }

    @Override
    public void unbind() {
        OrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding is single use and a second unbind
        // throws instead of silently passing.
        this.target = null;

        target.imgItem = null;
        target.tvOrderDate = null;
        target.tvItemName = null;
        target.imgBronze = null;
        target.tvCoinBronze = null;
        target.imgSilver = null;
        target.tvCoinSilver = null;
        target.imgGold = null;
        target.tvCoinGold = null;
        target.btnStatus = null;
    }
}
