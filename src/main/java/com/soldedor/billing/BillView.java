/*
 * Holds the three text views of a bill row, bound by ButterKnife in the constructor. It writes a
 * month, an amount prefixed with "Rs. ", or a text into them.
 */
package com.soldedor.billing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * One bill row: month, amount and the serial cell, which also shows the paid state.
 */
public class BillView extends RecyclerView.ViewHolder {

    public TextView field_month;
    public TextView field_amount;
    public TextView serial;

    public BillView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String month) {
        field_month.setText(month);
    }

    public void bind(Double amount) {
        field_amount.setText("Rs. " + amount);
    }

    public void setSerial(String text) {
        serial.setText(text);
    }

    /**
     * This writes to the same serial cell as setSerial, so whichever of the two is called last is
     * what the row shows.
     */
    public void setStatusText(String text) {
        serial.setText(text);
    }
}
