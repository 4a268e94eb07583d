/*
 * Shows payment options in a RecyclerView, with a loading row for any option whose type is "load"
 * and a payment row for every other option. getItemViewType picks the row kind and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder colors each payment row by its
 * provider name, sets its icon and wires the icon to start that payment on the hosting activity.
 * The option list sits in the inherited items field, and all three methods read it by position.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public class PayAdapter extends BaseRecyclerAdapter<PaymentOption> {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two values must stay distinct.
     */
    public final int viewTypeItem = 0;
    public final int viewTypeLoading = 1;
    public Activity activity;

    /**
     * The activity is kept for color lookups and for the click callback. That callback casts it to
     * PayConfirmActivity, so this adapter only works when hosted by that activity.
     */
    PayAdapter(Activity activity, List<PaymentOption> paymentOptions) {
        this.items = paymentOptions;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the two codes, but getItemViewType never produces
        // any other code.
        RecyclerView.ViewHolder mViewHolder = null;
        if (viewType == viewTypeItem) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pay, parent, false);
            mViewHolder = new PayView(v1);
        } else if (viewType == viewTypeLoading) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            mViewHolder = new LoadingViewHolder(v1);
        }
        return mViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means an option with a null type becomes a payment row
        // rather than throwing.
        return "load".equals(items.get(position).getType()) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PayView) {
            PayView payView = (PayView) holder;
            // Names are compared lowercased, so a name in any letter case matches its branch. A
            // name with no branch falls to default and keeps whatever background the row already
            // has.
            switch (items.get(position).getName().toLowerCase()) {
                case "esewa":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_color));
                    break;
                case "khalti":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.khaltiPrimaryDark));
                    break;
                case "ime":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.ime_color));
                    break;
                case "npay":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.unfinished_color));
                    break;
                case "hbl":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
                    break;
                case "ncell":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    break;
                case "ntc":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.jcb));
                    break;
                case "placeorder":
                    payView.rcontainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    break;
                default:
                    break;
            }
            payView.setImage(items.get(position).getIcon());

            // Clicking the icon passes the option's name to PayConfirmActivity.startPayment,
            // looked up by the position this row was bound at.
            payView.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PayConfirmActivity) activity).startPayment(items.get(position).getName());
                }
            });

        }
    }
}
