/*
 * Holds the views of one shop row and sets their text. The constructor binds the four views by id,
 * then gives the name and address their fonts. It casts the item's context to Activity, so rows
 * must be inflated with an activity context. request_cod keeps its layout visibility until
 * showCodButton makes it visible.
 */
package com.soldedor.eclass.unlock;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

import com.soldedor.util.FontHelper;

public class ShopListView extends RecyclerView.ViewHolder {

    @BindView(R.id.mcall)
    ImageView mcall;
    @BindView(R.id.request_cod)
    ImageView request_cod;
    @BindView(R.id.shop_address)
    TextView shop_address;
    @BindView(R.id.shop_name)
    TextView shop_name;
    public View rootView;


    public ShopListView(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        shop_name.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
        shop_address.setTypeface(FontHelper.getLightFont((Activity) rootView.getContext()));
    }

    public void setName(String name) {
        shop_name.setText(name);
    }

    public void setAddress(String address) {

        shop_address.setText(address);
    }

    public void showCodButton() {
        request_cod.setVisibility(View.VISIBLE);
    }


}
