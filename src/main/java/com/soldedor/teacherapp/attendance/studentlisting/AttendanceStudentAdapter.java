/*
 * Drives the attendance list's RecyclerView over a list of AttendanceStudent rows. A row whose row
 * type is "load" becomes a progress spinner, and every other row becomes a student card.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the card and wires its present, absent and leave buttons. Those buttons
 * write "y", "n" or "l" into the item itself and redraw the whole list. So the list passed in at
 * construction is the state the caller later reads back.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.ArrayList;

public class AttendanceStudentAdapter extends BaseRecyclerAdapter<AttendanceStudent> {
    private final int studentViewType = 0;
    private final int loadingViewType = 1;
    /**
     * Holds whichever student holder was bound last; onBindViewHolder overwrites it on every
     * student row.
     */
    AttendanceStudentViewHolder currentHolder;
    @Override
    public AttendanceStudent removeItem(int position) {
        AttendanceStudent removedItem = items.remove(position);
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
        return removedItem;
    }

    public AttendanceStudentAdapter(ArrayList<AttendanceStudent> teacherArrayList) {
        // The list is kept by reference, so filling it from outside shows up after a notify call,
        // and attendance taps change the owner's list directly.
        this.items = teacherArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        if (itemViewType == studentViewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.take_attendance_row, parent, false);
            viewHolder = new AttendanceStudentViewHolder(itemView);
        } else if (itemViewType == loadingViewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(itemView);
        }
        // Stays null for any type other than the two above; getItemViewType only returns those
        // two.
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a row with row type "load" gives 1 and a spinner, while null or any other value
        // gives 0. A null row type cannot fail here because the literal is the receiver of equals.
        return "load".equals(items.get(position).getRowType()) ? loadingViewType : studentViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof AttendanceStudentViewHolder) {
            currentHolder = (AttendanceStudentViewHolder) viewHolder;
            currentHolder.setName(items.get(position).getName());
            currentHolder.setRollNumber(items.get(position).getRollNo());
            currentHolder.loadPhoto(items.get(position).getImageUrl());
            // The button group gets the stored status string, so the selected state follows the
            // data each time the row is rebound.
            currentHolder.attendanceButton.setSelected(items.get(position).getAttendanceStatus());
            currentHolder.attendanceButton.presentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttendanceStudent student = items.get(position);
                    student.setAttendance("y");
                    items.set(position, student);
                    // Redrawing all rows rebinds this card, which pushes the new status into
                    // attendanceButton through setSelected above.
                    notifyDataSetChanged();
                }
            });
            currentHolder.attendanceButton.absentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttendanceStudent student = items.get(position);
                    student.setAttendance("n");
                    items.set(position, student);
                    notifyDataSetChanged();
                }
            });
            currentHolder.attendanceButton.leaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttendanceStudent student = items.get(position);
                    student.setAttendance("l");
                    items.set(position, student);
                    notifyDataSetChanged();
                }
            });
        } else if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows rather than failing.
        return this.items == null ? 0 : this.items.size();
    }
}
