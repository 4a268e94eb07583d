/*
 * Holds one exam subject row, looking up its subject and time-date text views once and setting
 * their font so that each bind only sets text.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

public class ExamSubjectViewHolder extends RecyclerView.ViewHolder {

    public View rowView;

    private TextView subjectText;
    private TextView dateText;


    public ExamSubjectViewHolder(View v) {
        super(v);
        // Typefaces are loaded from the app's assets each time a holder is created; both text
        // views use the regular weight.
        Typeface robotoLight = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/OpenSans-Light.ttf"); // Typefaces
        Typeface robotoBold = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        Typeface robotoNormal = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        rowView = v;
        dateText = v.findViewById(R.id.timedate);
        subjectText = v.findViewById(R.id.subject);

        dateText.setTypeface(robotoNormal);
        subjectText.setTypeface(robotoNormal);
    }


    public void setDate(CharSequence name) {
        dateText.setText(name);
    }

    public void setSubject(CharSequence name) {
        subjectText.setText(name);
    }

}
