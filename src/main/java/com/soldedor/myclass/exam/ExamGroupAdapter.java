/*
 * Lists exam question groups in a RecyclerView, one item_exam_group row for each ExamGroup.
 * onBindViewHolder fills in the title, the question count, the time and a computed total-marks
 * line. It shows a group-name header only where the group name differs from the row above, so the
 * list should arrive ordered by group. Each row's button opens ExamHallActivity for that row's
 * group and exam.
 */
package com.soldedor.myclass.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class ExamGroupAdapter extends BaseRecyclerAdapter<ExamGroup> {

    /**
     * Keeps the caller's list itself, not a copy, in the fields inherited from
     * BaseRecyclerAdapter.
     */
    ExamGroupAdapter(Activity activity, ArrayList<ExamGroup> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExamGroupViewHolder(activity.getLayoutInflater().inflate(R.layout.item_exam_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExamGroupViewHolder holder = (ExamGroupViewHolder) viewHolder;
        ExamGroup item = items.get(i);

        holder.titleView.setText(item.getTitle());
        // Both counts are parsed as doubles, so "10" and "2" show as [ 10 * 2 = 20.0 ]; a null or
        // non-numeric value throws while the row is bound.
        holder.totalMarksView.setText("[ " + item.getTotalQuestions() + " * " + item.getMarksPerQuestion() + " = " + (Double.parseDouble(item.getTotalQuestions()) * Double.parseDouble(item.getMarksPerQuestion())) + " ]");
        holder.totalQuestionsView.setText(item.getTotalQuestions());
        holder.timeView.setText(item.getTimeMinutes() + " min per question");

        // Visibility is set on every path because rows are recycled. The match ignores case and
        // looks only one row back, so with names A, a, B the header shows on rows 0 and 2.
        if (i == 0) {
            holder.groupNameView.setText(item.getGroupName());
            holder.groupNameView.setVisibility(View.VISIBLE);
        } else {
            String prevGroupName = items.get(i - 1).getGroupName();
            if (item.getGroupName().equalsIgnoreCase(prevGroupName)) {
                holder.groupNameView.setVisibility(View.GONE);
            } else {
                holder.groupNameView.setText(item.getGroupName());
                holder.groupNameView.setVisibility(View.VISIBLE);
            }
        }

    }

    class ExamGroupViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, groupNameView, totalQuestionsView,timeView,totalMarksView;
        Button actionButton;

        /**
         * Looks up the row's views once per holder, so binding only has to set text and
         * visibility.
         */
        public ExamGroupViewHolder(View itemView) {
            super(itemView);

            totalMarksView = itemView.findViewById(R.id.tvTotalMarks);
            groupNameView = itemView.findViewById(R.id.tvGroupName);
            titleView = itemView.findViewById(R.id.tvGroupTitle);
            totalQuestionsView = itemView.findViewById(R.id.tvTotalQuestions);
            timeView = itemView.findViewById(R.id.tvTime);
            actionButton = itemView.findViewById(R.id.btnAction);

            actionButton.setOnClickListener(this::onActionClick);
        }

        /**
         * Opens the exam hall with the groupId and examId of items.get(getAdapterPosition()).
         */
        private void onActionClick(View v) {
            v.getContext().startActivity(new Intent(v.getContext(), ExamHallActivity.class)
                    .putExtra("groupId", items.get(getAdapterPosition()).getGroupId())
                    .putExtra("examId", items.get(getAdapterPosition()).getExamId())
            );
        }
    }
}
