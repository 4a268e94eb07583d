/*
 * Shows TeachersObject items in a RecyclerView, reusing the student_row layout and
 * StudentViewHolder from the student list, plus a loading row for the loading type. Each row gets
 * the teacher's name, the class name as its sub-label, and a photo; these rows have no click
 * action. The constructor stores the caller's list by reference in the base class's items field.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.TeachersObject;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public class TeacherAdapter extends BaseRecyclerAdapter<TeachersObject> {
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;


    public TeacherAdapter(List<TeachersObject> items) {
        super.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_row, parent, false);
            return new StudentViewHolder(v);
        }
        if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getUid() == "load" ? viewTypeLoading : viewTypeItem;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StudentViewHolder) {
            StudentViewHolder mHolder = (StudentViewHolder) holder;
            mHolder.setName(items.get(position).getName());
            // The class name goes through setSubName, so an empty class name hides the sub-label
            // for this row.
            mHolder.setSubName(items.get(position).getClass_name());
            mHolder.loadImage(items.get(position).getImage());
            mHolder.setIsRecyclable(false);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TeachersObject removeItem(int position) {
        // A position outside 0..size-1 throws from List.remove before any view notification is
        // sent.
        TeachersObject forecast = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return forecast;
    }
}
