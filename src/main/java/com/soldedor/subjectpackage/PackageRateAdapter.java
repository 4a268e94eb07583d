/*
 * Adapter that lists the rates of one package and starts the next purchase screen when a row is
 * tapped. gridMode picks the row layout when holders are created, and at click time it picks which
 * branch runs. The grid branch forwards the activity's own intent to PaymentPartnersActivity. The
 * list branch builds a new intent from the tapped rate plus package details that
 * ActivityPackageRate stored in that activity's intent. The items list is held by reference, so
 * the activity's in-place updates show up after notifyDataSetChanged.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.unlock.CashOnDelivery;
import com.soldedor.eclass.unlock.bankingpartner.BankingPartner;
import com.soldedor.eclass.unlock.pasal.PasalActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.TrackingHelper;

import java.util.List;

public class PackageRateAdapter extends BaseRecyclerAdapter<PackageRate> {

    private boolean gridMode = false;

    /**
     * activity and items are fields of BaseRecyclerAdapter, and items is assigned by reference,
     * not copied.
     */
    public PackageRateAdapter(Activity activity, List<PackageRate> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are given to MonthListView, so each must hold the subscribe_months,
        // months_fee and check_box views.
        if (gridMode) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_months_grid, parent, false);
            return new MonthListView(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_months, parent, false);
            return new MonthListView(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthListView monthListView = (MonthListView) holder;
        monthListView.setMonths(items.get(position).getTitle());
        // An amount of 500 shows as Rs. 500.
        monthListView.setFee("Rs. " + items.get(position).getAmount());
        monthListView.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridMode) {
                   // setClass changes the activity's own intent in place, so every extra it
                   // carries reaches PaymentPartnersActivity.
                   Intent intent = activity.getIntent();
                    intent.setClass(activity, PaymentPartnersActivity.class);
                    activity.startActivity(intent);
                } else {
                    TrackingHelper.trackEventWithExtra(activity, "packageSelected", "purchaseFlow", items.get(position).getPrice(), "5");
                    Intent intent;
                    // Any from value not matched by a case, as well as PayConfirmActivity itself,
                    // opens PayConfirmActivity.
                    String fromClass = AppUtils.valueOrEmpty(activity.getIntent().getStringExtra("from"));
                    switch (fromClass) {
                        case "PayConfirmActivity":
                            intent = new Intent(activity, PayConfirmActivity.class);
                            break;
                        case "ShopListActivity":
                            intent = new Intent(activity, PasalActivity.class);
                            break;
                        case "CashOnDelivery":
                            intent = new Intent(activity, CashOnDelivery.class);
                            break;
                        case "BankingPartner":
                            intent = new Intent(activity, BankingPartner.class);
                            break;
                        default:
                            intent = new Intent(activity, PayConfirmActivity.class);
                    }

                    // rate and prate take the rate's amount and price. The package fields come
                    // from the activity's intent, and from is passed on unchanged.
                    intent.putExtra("rate", items.get(position).getAmount());
                    intent.putExtra("prate", items.get(position).getPrice());
                    intent.putExtra("packagename", activity.getIntent().getStringExtra("package"));
                    intent.putExtra("package_id", activity.getIntent().getStringExtra("package_id"));
                    intent.putExtra("no_of_days", items.get(position).getDays());
                    intent.putExtra("pkg_code", items.get(position).getPackageCode());
                    intent.putExtra("iscustom", activity.getIntent().getStringExtra("iscustom"));
                    intent.putExtra("nos", activity.getIntent().getStringExtra("nos"));
                    intent.putExtra("from", activity.getIntent().getStringExtra("from"));
                    intent.putExtra("via", activity.getIntent().getStringExtra("via"));
                    intent.putExtra("subject", activity.getIntent().getStringArrayListExtra("subject"));
                    intent.putExtra("via", activity.getIntent().getStringExtra("via"));
                    intent.putExtra("autorenew", items.get(position).isAutoRenew());
                    intent.putExtra("terms", items.get(position).getTerms());
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * An inner class, not a static one, so its constructor can read the adapter's gridMode.
     */
    class MonthListView extends RecyclerView.ViewHolder {

        MonthListView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rowView = itemView;
            // The regular font is set only in list mode. The cast requires the row's context to be
            // an Activity, or it throws.
            if (!gridMode) {
                mFee.setTypeface(FontHelper.getRegularFont((Activity) rowView.getContext()));
                mMonths.setTypeface(FontHelper.getRegularFont((Activity) rowView.getContext()));
            }
            // The check box is hidden in every row.
            check_box.setVisibility(View.GONE);
        }

        public View rowView;

        @BindView(R.id.subscribe_months)
        TextView mMonths;
        @BindView(R.id.months_fee)
        TextView mFee;
        @BindView(R.id.check_box)
        CheckBox check_box;

        void setMonths(String months) {
            mMonths.setText(months);
        }

        void setFee(String fee) {
            mFee.setText(fee);
        }
    }

    /**
     * Holders already created keep the layout they were inflated with. Clicks read gridMode when
     * they happen, so a change affects taps at once.
     */
    public void setGridMode(boolean grid) {
        gridMode = grid;
    }
}
