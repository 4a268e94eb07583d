/*
 * Lists the exam routine in a RecyclerView, one item_exam_routine row for each ExamRoutine. Each
 * bind uppercases the subject, shows a terminal header only where the terminal name changes from
 * the row above, and sets the dates. It then styles one action button from the status: a disabled
 * Finished button, an enabled Start button, or no button. Start opens ExamQuestionGroupActivity
 * with the row's examId.
 */
package com.soldedor.myclass.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class ExamRoutineAdapter extends BaseRecyclerAdapter<ExamRoutine> {

    /**
     * Keeps the caller's list itself, not a copy.
     */
    ExamRoutineAdapter(Activity activity, ArrayList<ExamRoutine> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamRoutineViewHolder(activity.getLayoutInflater().inflate(R.layout.item_exam_routine, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ExamRoutineViewHolder holder = (ExamRoutineViewHolder) viewHolder;
        ExamRoutine item = items.get(position);

        // A null subject name throws here.
        holder.subjectNameView.setText(item.getSubjectName().toUpperCase());

        // The match ignores case and looks only one row back, so with Mid, mid, Final the header
        // shows on rows 0 and 2. Visibility is set in every branch because rows are recycled.
        if(position==0){
            holder.terminalNameView.setText(item.getTerminalName());
            holder.terminalNameView.setVisibility(View.VISIBLE);
        } else {
            String prevExamTitle = items.get(position-1).getTerminalName();
            if(item.getTerminalName().equalsIgnoreCase(prevExamTitle)){
                holder.terminalNameView.setVisibility(View.GONE);
            } else {
                holder.terminalNameView.setText(item.getTerminalName());
                holder.terminalNameView.setVisibility(View.VISIBLE);
            }
        }

        holder.startDateView.setText(item.getStartDate());
        holder.endDateView.setText(item.getEndDate());

        // Clears any tint that a recycled Start row left on the subject's drawable; the Available
        // branch sets it again.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            holder.subjectNameView.setCompoundDrawableTintList(null);
        }

        // Made visible first because the last branch may have hidden this recycled button.
        holder.actionButton.setVisibility(View.VISIBLE);
        if(item.getStatus()==ExamRoutine.statusFinished) {

            holder.actionButton.setEnabled(false);
            holder.actionButton.setText("Finished");
            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.gray22));
            holder.actionButton.setBackgroundResource(R.color.gray);

        } else if (item.getStatus()==ExamRoutine.statusAvailable){

            holder.actionButton.setText("Start");
            // Enabled explicitly because a recycled holder may come from a Finished row that
            // disabled it.
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackgroundResource(R.color.examBlueDark);
            holder.actionButton.setTextColor(activity.getResources().getColor(R.color.white));
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                holder.subjectNameView.setCompoundDrawableTintList(activity.getResources().getColorStateList(R.color.color_indicator));
            }

        } else {
            // Upcoming, Ongoing and any other status leave the row with no action button.
            holder.actionButton.setVisibility(View.GONE);
        }

    }

    class ExamRoutineViewHolder extends RecyclerView.ViewHolder {

         TextView terminalNameView, subjectNameView, startDateView, endDateView;
         Button actionButton;

        /**
         * Views are found once per holder. The click listener reads the row's position when the
         * button is tapped, not when the row is bound, so it follows rows that have moved.
         */
        public ExamRoutineViewHolder(View itemView) {
            super(itemView);

            terminalNameView = itemView.findViewById(R.id.tvTerminalName);
            subjectNameView = itemView.findViewById(R.id.tvSubjectName);
            startDateView = itemView.findViewById(R.id.tvStartDate);
            endDateView = itemView.findViewById(R.id.tvEndDate);
            actionButton = itemView.findViewById(R.id.btnAction);

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the question groups of the tapped exam.
                    v.getContext().startActivity(new Intent(v.getContext(), ExamQuestionGroupActivity.class)
                            .putExtra("examId", items.get(getAdapterPosition()).getExamId()));
                }
            });

        }

    }
}
