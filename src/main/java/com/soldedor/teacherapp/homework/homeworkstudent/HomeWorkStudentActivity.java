/*
 * Builds a plain list in code and asks the server for the homework status of each student. It uses
 * the class, section, subject and hwdate extras from the Intent. RowsCallback turns each returned
 * item into a text row through row().
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.RowsCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * Homework monitor: the students of the class, section and subject with whether each has done the
 * homework of "hwdate" ("studentname: status"), or the server's message when there is none.
 */
public class HomeWorkStudentActivity extends AppCompatActivity {
    /**
     * The backing list of the ArrayAdapter below; rows added here show up through that adapter.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        setContentView(list);
        // Extras that are missing from the Intent are sent as null. The literal "0" and "ASC" are
        // passed as given.
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getHomeworkStudentList("0",
                        getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id"),
                        getIntent().getStringExtra("hwdate"), getIntent().getStringExtra("subject_id"), "ASC"))
                .enqueueJsonWithProgress(new RowsCallback(adapter) {
                    @Override
                    protected String row(JsonObject item) {
                        // A row reads as the student name, a colon and the status. If either key
                        // is missing, get returns null and getAsString throws.
                        return item.get("studentname").getAsString() + ": " + item.get("status").getAsString();
                    }
                });
    }
}
