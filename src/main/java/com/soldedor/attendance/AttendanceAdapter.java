/*
 * Renders AttendanceObject records in a RecyclerView with two view types, chosen per row by
 * getItemViewType. Type 1 inflates the loading layout into a LoadingViewHolder, and binding leaves
 * it untouched. Type 0 uses the platform two-line list item, filled with the dates and the status.
 * The adapter keeps the caller's list by reference, so the owner changes that list and then
 * notifies the adapter.
 */
package com.soldedor.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

/**
 * A student's attendance days: the date (BS and AD) over the weekday and status; a "load" record
 * shows the loading row.
 */
public class AttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the caller passed in; the constructor stores the reference, not a copy.
     */
    private final List<AttendanceObject> items;

    public AttendanceAdapter(List<AttendanceObject> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal comes first, so a record whose att_id is null gets type 0 instead of
        // throwing.
        return "load".equals(items.get(position).getAtt_id()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // viewType 1 only ever comes from a "load" record, so this holder always pairs with
            // the loading layout.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false));
        }
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract and has no body of
        // its own here.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A loading row has no dates or status to show, so it keeps its inflated layout as is.
        if (getItemViewType(position) == 1) return;
        // text1 shows the BS date followed by the AD date in parentheses. text2 shows the weekday,
        // a colon, then the status.
        AttendanceObject item = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getBsdate() + " (" + item.getDate() + ")");
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getDays() + ": " + item.getAttendance());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
