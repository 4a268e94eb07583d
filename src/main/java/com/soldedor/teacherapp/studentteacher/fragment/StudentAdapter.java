/*
 * Feeds a RecyclerView with StudentObject rows, inflating student_row into a StudentViewHolder for
 * ordinary items and a loading layout into a LoadingViewHolder for the loading type. Binding fills
 * in the name, a "Roll No.: " label and the photo, and attaches a click listener that opens
 * StudentProfileActivity with the student's image, id, name and roll as extras. The constructor
 * stores the caller's list by reference in the base class's items field, so changes the caller
 * makes to that list show up after a notify call.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.StudentObject;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public class StudentAdapter extends BaseRecyclerAdapter<StudentObject> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;


    public StudentAdapter(List<StudentObject> items) {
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
            mHolder.setSubName("Roll No.: " + items.get(position).getRoll());
            mHolder.loadImage(items.get(position).getImage());
            // The listener looks up items at the captured position when the row is tapped, not
            // when it is bound, so the extras come from whatever item sits at that index at click
            // time.
            mHolder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), StudentProfileActivity.class);
                    intent.putExtra("simage", items.get(position).getImage());
                    intent.putExtra("student_id", items.get(position).getStudent_id());
                    intent.putExtra("sname", items.get(position).getName());
                    intent.putExtra("sroll", items.get(position).getRoll());
                    v.getContext().startActivity(intent);
                }
            });
            // With this flag set, RecyclerView keeps this holder out of its reuse pool, so each
            // student row keeps its own holder.
            mHolder.setIsRecyclable(false);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows until a list exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public StudentObject removeItem(int position) {
        // The removed item is returned to the caller; a position outside 0..size-1 throws from
        // List.remove before any notify call is made.
        StudentObject forecast = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return forecast;
    }
}
