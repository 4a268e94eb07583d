/*
 * Lists sessions, one row per QuestionItem, showing its date and its TF, MCQ, FITB and QA question
 * counts in two two-line text views. Tapping a row opens MyClassQnEProgressActivity with the
 * tapped session as "sessionObj", the same extra that QuizListAdapter later forwards to the quiz
 * screens.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class SessionListAdapter extends BaseRecyclerAdapter<QuestionItem> {
    private LayoutInflater inflater;

    SessionListAdapter(Activity mContext, ArrayList<QuestionItem> items) {
        this.activity = mContext;
        this.items = items;
        inflater = this.activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionViewHolder(inflater.inflate(R.layout.item_qne_session, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SessionViewHolder vh = (SessionViewHolder) holder;

        vh.dateText.setText(items.get(position).getDate());

        // Each label pairs two types on separate lines; the padding spaces roughly line up the
        // counts.
        String tfmcq = "TF:        " + items.get(position).getTfCount()
                + "\nMCQ:    " + items.get(position).getMcqCount();
        vh.tfMcqText.setText(tfmcq);

        String fitbQa = "FITB:   " + items.get(position).getFitbCount()
                + "\nQA:      " + items.get(position).getQaCount();
        vh.fitbQaText.setText(fitbQa);

    }

    class SessionViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView tfMcqText;
        TextView fitbQaText;

        SessionViewHolder(View v) {
            super(v);
            dateText = v.findViewById(R.id.tvDate);
            tfMcqText = v.findViewById(R.id.qNo1);
            fitbQaText = v.findViewById(R.id.qNo2);

            // The click listener is set once per holder, not per bind, so it must look up the
            // row's position when clicked.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is read at click time, so the session matches the row's
                    // current place. setClass changes the current activity's own intent and keeps
                    // the extras it already carries.
                    activity.startActivity(activity.getIntent().setClass(activity, MyClassQnEProgressActivity.class)
                            .putExtra("sessionObj", items.get(getAdapterPosition())));
                }
            });

        }
    }
}
