/*
 * Keeps the row's title view, found once when the row is built, so showing a heading only sets its
 * text.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

/**
 * A heading row between groups of forum questions (row_questiontitle).
 */
public class QuestionTitle extends RecyclerView.ViewHolder {

    private final TextView title;

    public QuestionTitle(View view) {
        super(view);
        title = view.findViewById(R.id.title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
