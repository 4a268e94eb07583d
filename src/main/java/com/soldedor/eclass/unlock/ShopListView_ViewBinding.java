/*
 * Binds the four row views of a ShopListView by id, throwing if any of them is missing or of the
 * wrong type. No click listeners are attached, so unbind only nulls the fields. It clears target
 * first, so a second call throws IllegalStateException.
 */
package com.soldedor.eclass.unlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasecademy.R;

public class ShopListView_ViewBinding implements Unbinder {
    private ShopListView target;

    public ShopListView_ViewBinding(ShopListView target, View source) {

        this.target = target;

        target.shop_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.shop_address = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
        target.request_cod = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.request_cod, "field 'request_cod'", ImageView.class);
        target.mcall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mcall, "field 'mcall'", ImageView.class);

    }


    @Override
    public void unbind() {
        ShopListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shop_name = null;
        target.shop_address = null;
        target.request_cod = null;
        target.mcall = null;

    }
}
