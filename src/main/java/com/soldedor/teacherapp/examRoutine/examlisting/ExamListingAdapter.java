/*
 * Adapter that shows exam subjects in a RecyclerView, where an item whose type is "load" renders
 * as a spinner row instead of a subject row. getItemViewType picks the row kind from the item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row according to
 * the holder's class. The adapter works on the caller's own list, so the owner's edits to that
 * list appear after a notify call.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;
import java.util.Objects;

public class ExamListingAdapter extends BaseRecyclerAdapter<ExamSubject> {

    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    /**
     * Keeps the given list itself, so the fragment's in-place clears and additions reach the
     * adapter without a new adapter.
     */
    public ExamListingAdapter(List<ExamSubject> exams) {
        this.items = exams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;
        if (viewType == viewTypeItem) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_subject_row, parent, false);
            vh = new ExamSubjectViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(v);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        ExamSubject baseItem = items.get(position);
        // Objects.equals tolerates a null type, which gives an ordinary subject row.
        if (Objects.equals(baseItem.getType(), "load")) {
            return viewTypeLoading;
        } else {
            return viewTypeItem;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ExamSubjectViewHolder) {
            ExamSubjectViewHolder holder = (ExamSubjectViewHolder) viewHolder;
            holder.setSubject(items.get(position).getSubjectName());
            // Joins time and date with four spaces, so time "10:00" and date "Mon" display as
            // "10:00    Mon".
            holder.setDate(items.get(position).getExamTime()+"    "+items.get(position).getExamDate());

        }else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder holder = (LoadingViewHolder) viewHolder;
            holder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public ExamSubject removeItem(int position) {
        final ExamSubject model = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return model;
    }
}
