/*
 * Binds a list of Bill objects to BillView rows. The list reference is shared with the caller, who
 * changes it and then notifies the adapter. Each row shows the bill's month and amount, and styles
 * the status view as a "Pay" button or as plain "Paid" text depending on the bill's status code.
 */
package com.soldedor.billing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class BillAdapter extends BaseRecyclerAdapter<Bill> {

    public BillAdapter(Activity activity, ArrayList<Bill> bills) {
        this.activity = activity;
        this.items = bills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill_view, parent, false);
        return new BillView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BillView holder1 = (BillView) holder;

        // Month and amount both go through BillView.bind, one call each, in this order.
        holder1.bind(items.get(position).getMonth());
        holder1.bind(items.get(position).getAmount());

        //status NotPaid//
        if (items.get(position).getStatus().equals("N")) {
            holder1.setStatusText("Pay");
            holder1.serial.setAllCaps(true);
            holder1.serial.setClickable(true);
            holder1.serial.setBackground(activity.getResources().getDrawable(R.drawable.block_round));
            holder1.serial.setTextColor(activity.getResources().getColor(android.R.color.white));
        }
        //status paid//
        else {
            holder1.setStatusText("Paid");
            holder1.serial.setAllCaps(false);
        }

    }

    /**
     * Unlike the base class, this assumes items is non-null; the constructor's list is used as is.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
