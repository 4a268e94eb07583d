/*
 * Shows a list of bills as numbered rows, with green text on alternating white and gray
 * backgrounds. The adapter keeps a reference to the list it was given, so the owner
 * (PaymentFragment) changes that list in place and calls notifyDataSetChanged to redraw.
 */
package com.soldedor.billing.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.billing.Bill;
import com.soldedor.billing.BillView;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class PaymentAdapter extends BaseRecyclerAdapter<Bill> {

    public PaymentAdapter(Activity activity, ArrayList<Bill> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill_view, parent, false);
        return new BillView(root_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BillView item = (BillView) holder;


        item.field_amount.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        item.field_month.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        item.serial.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));


        // Odd positions get white and even ones gray, so the first row (position 0) is gray.
        item.itemView.setBackgroundResource(position % 2 != 0 ? android.R.color.white : R.color.gray);
        // The serial is one-based: position 0 shows "1.", position 4 shows "5.".
        item.setSerial(String.valueOf((position + 1) + "."));

        // The month and then the amount of the same bill are each passed to BillView.bind.
        item.bind(items.get(position).getMonth());
        item.bind(items.get(position).getAmount());


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
