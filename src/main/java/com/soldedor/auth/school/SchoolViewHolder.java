/*
 * Holds one row of the school list and writes a school's name into the searchName text view, which
 * the constructor looks up once.
 */
package com.soldedor.auth.school;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

/**
 * One row of the school list (row_location_search): the school's name.
 */
public class SchoolViewHolder extends RecyclerView.ViewHolder {
    private final TextView schoolName;

    public SchoolViewHolder(View itemView) {
        super(itemView);
        schoolName = (TextView) itemView.findViewById(R.id.searchName);
    }

    public void setSchoolName(String name) {
        schoolName.setText(name);
    }
}
