/*
 * Holds the date, title and description text views of one calendar event row. The constructor
 * binds the views, then sets a regular font on date and title and a light font on the description;
 * the fonts are fetched with the item view's context cast to Activity, so rows must be inflated
 * from an Activity context.
 */
package com.soldedor.event;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

public class CalanderEventViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.date)
    TextView date;


    @BindView(R.id.event_title)
    TextView event_title;

    @BindView(R.id.event_desc)
    TextView event_desc;

    public View view;

    public CalanderEventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.view = itemView;
        date.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));

        event_title.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
        event_desc.setTypeface(FontHelper.getLightFont((Activity) itemView.getContext()));

    }

    public void setEventTitle(CharSequence event_title1) {
        event_title.setText(event_title1);
    }

    public void setDate(CharSequence date1) {
        date.setText(date1);
    }

    /**
     * An empty description hides the view and any other text shows it again, which recycled rows
     * need; the argument must not be null, since equals is called on it.
     */
    public void setEventDesc(String event_desc1) {
        if (!event_desc1.equals("")) {
            event_desc.setText(event_desc1);
            event_desc.setVisibility(View.VISIBLE);
        } else event_desc.setVisibility(View.GONE);
    }


}
