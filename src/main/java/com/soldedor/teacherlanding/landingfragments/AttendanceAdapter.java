/*
 * Fills one card per ReportItem from row_attendance_report. Each bind sets the title and formats
 * the present, absent and total counts through string resources that take the count as their
 * format argument. ReportHolder finds the four TextViews once per inflated card, so binding does
 * no view lookups.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.myhomework.play.model.ReportItem;

import java.util.ArrayList;

/**
 * The teacher's attendance report grid: one card per class or group with its present, absent and
 * total counts.
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ReportHolder> {
    private final ArrayList<ReportItem> items;
    private final Activity activity;

    public AttendanceAdapter(ArrayList<ReportItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView attach the card itself while the parent
        // still supplies its layout params.
        return new ReportHolder(LayoutInflater.from(activity).inflate(R.layout.row_attendance_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        ReportItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // getString with an argument substitutes the count into the attendance_present resource's
        // format placeholder; absent and total work the same way.
        holder.present.setText(activity.getString(R.string.attendance_present, item.getPresent()));
        holder.absent.setText(activity.getString(R.string.attendance_absent, item.getAbsent()));
        holder.total.setText(activity.getString(R.string.attendance_total, item.getTotal()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it caches the card's views for reuse
     * across binds.
     */
    static class ReportHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView present;
        TextView absent;
        TextView total;

        /**
         * The lookups run only when a card is inflated, not each time it is rebound.
         */
        ReportHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_report_title);
            present = view.findViewById(R.id.tv_present);
            absent = view.findViewById(R.id.tv_absent);
            total = view.findViewById(R.id.tv_total);
        }
    }
}
