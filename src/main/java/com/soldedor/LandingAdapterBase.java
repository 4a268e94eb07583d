/*
 * Base adapter for landing grids. Each LandingItem becomes a plain TextView tile showing its label
 * over its icon. A tap passes the item's type and the host activity's "classcat" extra to the
 * subclass's createIntent and starts the Intent that comes back. The preference helpers read
 * through PrefsHelper with empty or false defaults.
 */
package com.soldedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.landing.LandingItem;
import com.soldedor.util.PrefsHelper;

import java.util.List;

/**
 * A landing grid's tiles (label over icon). A tap starts the screen that createIntent picks for
 * the tile's code and the activity's "classcat" extra.
 */
public abstract class LandingAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<LandingItem> items;
    protected Activity activity;

    public LandingAdapterBase(Activity activity, List<LandingItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Subclasses map a tile's type code, plus the category from the activity's "classcat" extra,
     * to the screen it opens.
     */
    public abstract Intent createIntent(Context context, String value, String classCat);

    public String getStringPref(String key) {
        // A missing key reads as an empty string, not null.
        return PrefsHelper.getString(activity, key, "");
    }

    public Boolean getBooleanPref(String key) {
        // A missing key reads as false.
        return PrefsHelper.getBoolean(activity, key, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tiles are built in code, so there is no layout file to change for their look.
        TextView tile = new TextView(parent.getContext());
        tile.setPadding(24, 24, 24, 24);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LandingItem item = items.get(position);
        TextView tile = (TextView) holder.itemView;
        tile.setText(item.getLabel());
        // Putting the icon in the top slot places it above the label.
        tile.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "classcat" is read from the host activity's Intent at tap time and is null when
                // that extra is absent.
                activity.startActivity(createIntent(activity, item.getType(), activity.getIntent().getStringExtra("classcat")));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
