/*
 * Feeds a list of MonthModel entries to a spinner, showing each entry's month name in a
 * single-text-view row layout.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldedor.challenge.models.MonthModel;
import com.soldedor.midasecademy.R;

import java.util.List;

public class MonthSpinnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; changes to the caller's list appear once the adapter is notified.
     */
    private List<MonthModel> months;

    public MonthSpinnerAdapter(Context context, List<MonthModel> months) {
        this.context = context;
        this.months = months;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public Object getItem(int position) {
        return months.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so a selection must be identified by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored; BaseAdapter's default
        // drop-down view also comes from here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner_text, parent, false);

        MonthModel monthModel = months.get(position);

        TextView tvTitle = view.findViewById(R.id.text);
        tvTitle.setText(monthModel.getMonthName());

        return view;
    }
}
