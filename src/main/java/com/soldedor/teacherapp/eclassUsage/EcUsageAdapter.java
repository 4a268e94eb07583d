/*
 * Binds each EcUsageRecord to a student row that shows the name, photo and summed use count. A tap
 * serializes the record to JSON and hands it to EcUsageDetailActivity as an extra.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;

import java.util.List;

/**
 * The students of a class with their e-class use; a tap opens the student's use details.
 */
public class EcUsageAdapter extends RecyclerView.Adapter<EcUsageStudentViewHolder> {
    private final Activity activity;
    private final List<EcUsageRecord> items;

    public EcUsageAdapter(Activity activity, List<EcUsageRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public EcUsageStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EcUsageStudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ec_usage_student, parent, false));
    }

    @Override
    public void onBindViewHolder(EcUsageStudentViewHolder holder, int position) {
        // Final so the click listener below can capture the record of this position.
        final EcUsageRecord record = items.get(position);
        holder.setStudentName(record.getStudentName());
        // The total is the six counts parsed and added: counts 3, 0, 2, 1, 0 and 4 show as "10". A
        // null or non-numeric count makes Integer.parseInt throw, and the bind fails.
        holder.setTotalUses(String.valueOf(Integer.parseInt(record.getHwUses()) + Integer.parseInt(record.getQeUses())
                + Integer.parseInt(record.getPeUses()) + Integer.parseInt(record.getVlUses())
                + Integer.parseInt(record.getTcUses()) + Integer.parseInt(record.getMcUses())));
        holder.loadImage(record.getImageUrl());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole record travels as JSON under "use_details", built with the app's Gson,
                // so the detail screen has to parse it back into the same field names.
                activity.startActivity(new Intent(activity, EcUsageDetailActivity.class)
                        .putExtra("use_details", AppController.fromActivity(activity).getGson().toJson(record)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
