/*
 * Shows a list of PackageOption rows and turns a tap into a purchase step. The layout and bind
 * logic depend on ntcMode. Off, each row shows the title and amount on a card, tinted purple for
 * "ncell" packages. On, the title and amount sit in separate text views. A tap on row 0 subscribes
 * directly through SubscriptionHelper. A tap on any other row starts SubChildSelectActivity or
 * PayConfirmActivity with the package details as extras, then tries to dismiss the optional
 * PaymentConfirmDialog.
 */
package com.soldedor.landing.purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclasslanding.SubscriptionHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.customView.PaymentConfirmDialog;

import java.util.List;

public class PackageAdapter extends BaseRecyclerAdapter<PackageOption> {
    private PaymentConfirmDialog callback;
    /**
     * Read when holders are created as well as when they are bound, so it must be set before the
     * adapter inflates any rows. Rows that already exist keep the layout they were built with.
     */
    private boolean ntcMode;

    public PackageAdapter(Activity activity, List<PackageOption> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (!this.ntcMode)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_package_card, parent, false);
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_package_rate_ntc, parent, false);
        }
        return new PackViewHolder(view);
    }

    /**
     * Optional, because onClick tolerates a missing dialog.
     */
    public void setCallback(PaymentConfirmDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final PackViewHolder holder = (PackViewHolder) holder1;
        if (!this.ntcMode) {
            holder.setName(this.items.get(position).getTitle() + "\nRs." + this.items.get(position).getAmount());
        // getPackageType() must be non-null here, since trim() runs on it directly. Matching
        // ignores case and surrounding spaces, so " NCell " counts as "ncell".
        if (this.items.get(position).getPackageType().trim().toLowerCase().equals("ncell")) {
            holder.mname.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
            holder.mname.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.cardpurple));
        } else {
            // Holders are recycled, so a row that showed an ncell package must get back the colors
            // and background captured in the constructor. Without this, a plain package could show
            // the purple style.
            holder.mname.setTextColor(holder.defaultTextColors);
            holder.mname.setBackground(holder.defaultBackground);
        }
        if (!TextUtils.isEmpty(this.items.get(position).getPrate())) {
            try {
                // "%.2f" gives two decimals in the default locale, so a prate of "1500" becomes
                // "Rs.1500.00". Text that does not parse, such as "1,500", falls into the catch
                // and is shown raw.
                holder.oldPrice.setText("Rs." +
                        String.format("%.2f", new Object[]{Double.valueOf(Double.parseDouble(this.items.get(position).getPrate()))}));
            } catch (Exception e) {
                holder.oldPrice.setText("Rs." + this.items.get(position).getPrate());
            }
            holder.oldPrice.setVisibility(View.GONE);
        } else {
            holder.oldPrice.setVisibility(View.GONE);
        }
        } else {

            holder.mname.setText(this.items.get(position).getTitle());

            holder.oldPrice.setText("Rs. " + this.items.get(position).getAmount());
        }
        // The listener captures the position passed to this bind call, so the click uses the item
        // that was at that index when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
          // The first package is subscribed directly instead of opening the payment screens.
          if (position == 0)
          {
            SubscriptionHelper.subscribeNtcDataPack(PackageAdapter.this.activity, PackageAdapter.this.items.get(position).getPackageId(), PackageAdapter.this.items.get(position).getNoOfDays(), PackageAdapter.this.items.get(position).getPrate(), PackageAdapter.this.items.get(position).getPackageName());
            return;
          }
          Intent intent;
          // Only a parent preference combined with a "selectedchild" extra on the host activity's
          // intent leads to child selection. Every other case goes straight to payment
          // confirmation.
          if ((PackageAdapter.this.getBooleanPref(view.getContext(), "isparent")) && (PackageAdapter.this.activity.getIntent().getStringExtra("selectedchild") != null)) {
            intent = new Intent(view.getContext(), SubChildSelectActivity.class);
          } else {
            intent = new Intent(view.getContext(), PayConfirmActivity.class);
          }
          intent.putExtra("class_id", PackageAdapter.this.getStringPref(view.getContext(), "childclassid"));
          intent.putExtra("class_name", PackageAdapter.this.getStringPref(view.getContext(), "childclassname"));
          intent.putExtra("mobile_no", PackageAdapter.this.getStringPref(view.getContext(), "parentMobile"));
          intent.putExtra("rate", PackageAdapter.this.items.get(position).getAmount());
          intent.putExtra("prate", PackageAdapter.this.items.get(position).getPrate());
          intent.putExtra("packagename", PackageAdapter.this.items.get(position).getPackageName());
          intent.putExtra("package_id", PackageAdapter.this.items.get(position).getPackageId());
          // The two screens receive the same extras, so either can read any of these keys. "via"
          // carries the same normalised package type used for the ncell check.
          intent.putExtra("student_user_id", "");
          intent.putExtra("no_of_days", PackageAdapter.this.items.get(position).getNoOfDays());
          intent.putExtra("pkg_code", PackageAdapter.this.items.get(position).getPkgCode());

          intent.putExtra("iscustom", "N");
          intent.putStringArrayListExtra("subject", PackageAdapter.this.items.get(position).getSubjects());
          intent.putExtra("nos", "0");
          intent.putExtra("from", PackageAdapter.this.activity.getIntent().getStringExtra("from"));
          intent.putExtra("via", PackageAdapter.this.items.get(position).getPackageType().trim().toLowerCase());

          intent.putExtra("autorenew", PackageAdapter.this.items.get(position).getAutoRenew());
          intent.putExtra("paypat", "direct");
          intent.putExtra("terms", PackageAdapter.this.items.get(position).getTerms());

          view.getContext().startActivity(intent);
          try
          {
            // Dismissal comes after startActivity, and any exception is swallowed, including the
            // NullPointerException when setCallback was never called. So a missing dialog never
            // stops navigation.
            PackageAdapter.this.callback.dismiss();
          }
          catch (Exception localException) {}
        } });

    }

    public void setNtcMode(boolean ntcMode) {

        this.ntcMode = ntcMode;
    }

    /**
     * An inner class rather than a static nested class, because the constructor reads the outer
     * adapter's ntcMode.
     */
    public class PackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pack)
        TextView mname;

        @BindView(R.id.oldPrice)
        TextView oldPrice;
        public View rootView;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
        PackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured straight after binding, before any bind call changes them, so
            // onBindViewHolder can restore the layout's own styling.
            this.defaultTextColors = this.mname.getTextColors();
            this.defaultBackground = this.mname.getBackground();
            this.rootView = itemView;
            // Only the card layout gets the strike-through on oldPrice. The other layout shows the
            // current amount in that view.
            if (!PackageAdapter.this.ntcMode) {
                new Paint().setFlags(this.oldPrice.getPaintFlags());
                // Strike through the old price.
                this.oldPrice.setPaintFlags(this.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        public void setName(String s) {
            this.mname.setText(s);
        }
    }
}
