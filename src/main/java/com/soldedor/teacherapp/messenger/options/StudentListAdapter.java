/*
 * Binds a list of AttendanceStudent rows to a RecyclerView and turns a tap on a person into a
 * ChatActivity launch. getItemViewType maps each row to view type 1 for the "load" spinner row or
 * 0 for a person row, onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * fills person rows and sets their click. The adapter keeps the list it is given rather than a
 * copy.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.studentteacher.fragment.StudentViewHolder;
import com.soldedor.util.AppUtils;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

/**
 * The teacher messenger's people: teachers, or the students or parents of a class. A tap opens
 * the one-to-one chat: a teacher by its user id, a student by the student's, a parent by the
 * parent's, each with the mobile number the chat's SMS goes to. A "load" row is the spinner.
 */
public class StudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<AttendanceStudent> items;

    public StudentListAdapter(Activity activity, List<AttendanceStudent> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a null row type gives 0, so such a row is drawn as a
        // person.
        return "load".equals(items.get(position).getRowType()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false));
        }
        return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.student_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no data; their inflated layout is all they show.
        if (!(holder instanceof StudentViewHolder)) return;
        final AttendanceStudent item = items.get(position);
        StudentViewHolder row = (StudentViewHolder) holder;
        row.setName(item.getName());
        row.setSubName(item.getRollNo());
        row.loadImage(item.getImageUrl());
        row.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null type becomes "" so the equals checks and the substring below cannot
                // throw; an empty or unknown type falls through to the student's id and number.
                String type = item.getType() == null ? "" : item.getType();
                // For example, "Parent" picks getParentUserId with getGuardianMobile on the next
                // line, and "Student" or "" picks the student's pair.
                String userId = type.equals("Teacher") ? item.getUserId() : type.equals("Parent") ? item.getParentUserId() : item.getStudentUserId();
                String mobile = type.equals("Teacher") ? item.getMobile() : type.equals("Parent") ? item.getGuardianMobile() : item.getStudentMobile();
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("mobile", mobile);
                // The channel prefix is "T" for a teacher, otherwise the type's first letter
                // ("Parent" gives "P"); Math.min keeps substring(0, 0) in range when the type is
                // "", and a null user id is passed as "".
                intent.putExtra("channel", AppUtils.buildStatusKey(activity, type.equals("Teacher") ? "T" : type.substring(0, Math.min(1, type.length())), userId == null ? "" : userId, "00"));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
