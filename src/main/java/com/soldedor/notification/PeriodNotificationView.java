/*
 * Holds and fills the period header row, which shows a day count as text with a status icon.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

public class PeriodNotificationView extends RecyclerView.ViewHolder {
    public View rootView;
    @BindView(R.id.tv_period)
    TextView period;
    @BindView(R.id.img_status)
    ImageView img_status;

    /**
     * The context must be an Activity, because it is cast to one to get the regular font; the cast
     * fails otherwise.
     */
    public PeriodNotificationView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        Typeface fontFamily = FontHelper.getRegularFont((Activity) itemView.getContext());
        period.setTypeface(fontFamily);
    }

    /**
     * Only the exact strings "0" and "1" get special text. "0" shows "Recent" with the today icon,
     * and "1" gives "1 day ago". Anything else is placed as is before " days ago", so "5" gives "5
     * days ago". A null argument throws.
     */
    public void bindPeriod(CharSequence txt) {
        if (txt.equals("0")) {
            period.setText("Recent");
            img_status.setImageResource(R.drawable.ic_today_notify);
        } else if (txt.equals("1")) {
            period.setText(txt + " day ago");
            img_status.setImageResource(R.drawable.ic_history);
        } else {
            period.setText(txt + " days ago");
            img_status.setImageResource(R.drawable.ic_history);
        }
    }
}
