/*
 * Reads the exam, class, section and subject ids stored in preferences and requests the marks for
 * them. It shows one text row per student through RowsCallback, with the exam name as the title.
 */
package com.soldedor.teacherapp.marks;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.retrofitv1.RowsCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * Marksheet of the teacher's class, section and subject in the exam picked on
 * SearchTerminalActivity ("studentname: obtained/full"), or the server's message.
 */
public class MarksActivity extends AppCompatActivity {
    /**
     * The backing list of the ArrayAdapter; RowsCallback works on the adapter wrapping it.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    /**
     * Unset keys read as the empty string, so the request still goes out, with empty ids.
     */
    private String pref(String key) {
        return PrefsHelper.getString(this, key, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(pref(TeacherPrefKeys.examNameKey));
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        setContentView(list);
        // The request takes four stored ids in a fixed order: class, section, subject, exam. The
        // literal "0" is passed as given.
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getMarksList(pref(TeacherPrefKeys.classIdKey), pref(TeacherPrefKeys.sectionIdKey),
                        pref(TeacherPrefKeys.subjectIdKey), pref(TeacherPrefKeys.examIdKey), "0"))
                .enqueueJsonWithProgress(new RowsCallback(adapter) {
                    @Override
                    protected String row(JsonObject item) {
                        // A student with obtainedmarks "45" and fullmarks "50" reads as the name
                        // followed by ": 45/50". A missing key makes getAsString throw.
                        return item.get("studentname").getAsString() + ": " + item.get("obtainedmarks").getAsString() + "/" + item.get("fullmarks").getAsString();
                    }
                });
    }
}
