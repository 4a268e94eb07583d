/*
 * Holds one plan row of the cost list; setMonth and setPrice write a plan's months and price into
 * its two text views as given.
 */
package com.soldedor.eclass.activation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * One plan row of the cost list: months and price.
 */
public class CostView extends RecyclerView.ViewHolder {

    TextView mmonth;
    TextView mrs;

    public CostView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setMonth(String month) {
        mmonth.setText(month);
    }

    public void setPrice(String price) {
        mrs.setText(price);
    }
}
