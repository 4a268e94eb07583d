/*
 * Finds the six text views once when the holder is built; PracticeListAdapter then pushes each
 * item's strings through the setters on every bind. The holder keeps no item state, so a recycled
 * row shows only what the latest bind set.
 */
package com.soldedor.practiceexam.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

/**
 * Row holder of row_practice: serial number, title, subtitle, description, category and status.
 */
public class PracticeListView extends RecyclerView.ViewHolder {

    /**
     * Final fields: each view is looked up once per inflated row, and later binds reuse the same
     * references.
     */
    private final TextView serialNumber, title, subtitle, description, category, status;

    public PracticeListView(View itemView) {
        super(itemView);
        serialNumber = itemView.findViewById(R.id.tvSerialNumber);
        title = itemView.findViewById(R.id.tvTitle);
        subtitle = itemView.findViewById(R.id.tvSubtitle);
        description = itemView.findViewById(R.id.tvDescription);
        category = itemView.findViewById(R.id.tvCategory);
        status = itemView.findViewById(R.id.tvStatus);
    }

    public void setSerialNumber(String text) {
        serialNumber.setText(text);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setCategory(String text) {
        category.setText(text);
    }

    public void setStatus(String text) {
        status.setText(text);
    }
}
