/*
 * Holds a row's three views, found once in the constructor. The adapter sets the number and name
 * through the setters and wires check_chapter directly, which is why that field is public.
 */
package com.soldedor.practiceexam.chapterlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

/**
 * One row to tick in a chapter or subject choice: number, name and a checkbox.
 */
public class PracticeChapterView extends RecyclerView.ViewHolder {

    public CheckBox check_chapter;
    TextView number;
    TextView name;

    public PracticeChapterView(View itemView) {
        super(itemView);
        check_chapter = itemView.findViewById(R.id.check_chapter);
        number = itemView.findViewById(R.id.number);
        name = itemView.findViewById(R.id.name);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setNumber(String number) {
        this.number.setText(number);
    }
}
