/*
 * Lists class numbers 1 to 10 and opens SelectSubjectActivity for the one tapped.
 */
package com.soldedor.landing.classdialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.eclass.selectsubject.SelectSubjectActivity;

/**
 * Teacher app: picks the class (1 to 10) whose subjects open next.
 */
public class TeacherClassSelectDialog extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        final String[] classes = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, classes));
        // position indexes the same array the adapter shows, so the third row sends classid "3".
        // This screen stays open underneath the subject screen.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SelectSubjectActivity.class).putExtra("classid", classes[position])));
        setContentView(list);
    }
}
