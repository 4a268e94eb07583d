/*
 * Shows a list of AttendanceStudent rows by name only, in the platform's one-line list layout,
 * with no click handling.
 */
package com.soldedor.teacherapp.classSubject.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.teacherapp.AttendanceStudent;

import java.util.List;

/**
 * The teacher's subjects of a class, one name per row.
 */
public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so rows the caller adds later appear only after it calls one
     * of the notify methods.
     */
    private final List<AttendanceStudent> items;

    public SubjectAdapter(List<AttendanceStudent> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract;
        // the layout's root is a single TextView, which the cast in onBindViewHolder relies on.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
