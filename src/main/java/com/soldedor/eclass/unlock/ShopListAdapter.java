/*
 * Shows shops from a list the caller keeps: the adapter stores the caller's list object, so after
 * changing it the caller calls refresh to redraw every row. Binding sets the text and wires the
 * dial action for each row.
 */
package com.soldedor.eclass.unlock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

import java.util.List;

/**
 * Rows of the shop list: name, address and a call button. On the cash-on-delivery screen each row
 * also shows its delivery request button, which calls the shop as well.
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListView> {

    private final Activity activity;
    private final List<ShopEntry> shops;

    public ShopListAdapter(Activity activity, List<ShopEntry> shops) {
        this.activity = activity;
        this.shops = shops;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ShopListView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopListView(LayoutInflater.from(activity).inflate(R.layout.row_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopListView holder, int position) {
        final ShopEntry shop = shops.get(position);
        holder.setName(shop.getName());
        holder.setAddress(shop.getAddress());
        // ACTION_DIAL only opens the dialer with the number filled in, for example tel:123 for a
        // phone of 123; the user still places the call.
        View.OnClickListener call = v -> activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone())));
        holder.mcall.setOnClickListener(call);
        // The host activity is fixed for an adapter, so all rows of one list show the button, or
        // none of them do.
        if (activity instanceof CashOnDelivery) {
            holder.showCodButton();
            holder.request_cod.setOnClickListener(call);
        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }
}
