/*
 * Supplies rows for a spinner or list from two parallel arrays: one drawable resource id and one
 * label per position. getCount takes its size from flags alone, and getView reads countryNames at
 * the same index, so countryNames must hold at least as many entries as flags.
 */
package com.soldedor.auth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

public class FlagSpinnerAdapter extends BaseAdapter {
    Context context;
    int flags[];
    String[] countryNames;
    LayoutInflater inflter;

    public FlagSpinnerAdapter(Context applicationContext, int[] flags,String[] countryName) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryName;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return flags.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, with no parent and without reusing the view passed
        // in.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        ImageView icon = (ImageView) view.findViewById(R.id.lang_flag);
        TextView names = (TextView) view.findViewById(R.id.country_name);
        icon.setImageResource(flags[i]);
        names.setText(countryNames[i]);
        return view;
    }
}
