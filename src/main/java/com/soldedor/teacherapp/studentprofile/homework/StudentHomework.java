/*
 * Shows today's homework for the student chosen in StudentProfileActivity as plain text lines in a
 * ListView built in code. Each onCreateView sends one getHomework request with the organisation id
 * from prefs, the static StudentProfileActivity.studentId and today's date. RowsCallback is given
 * the adapter and uses row() to turn each JSON item into a line.
 */
package com.soldedor.teacherapp.studentprofile.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.RowsCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.TeacherPrefKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Homework tab of the teacher's student profile: today's homework of the student, one
 * "subject: homework" line each, or the server's message when there is none.
 */
public class StudentHomework extends Fragment {
    /**
     * Backing list of the ArrayAdapter; RowsCallback works through the adapter it is given, not
     * this field.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView list = new ListView(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // Locale.US keeps the digits and separators ASCII whatever the device locale, so the
        // server always gets the yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getHomework(
                        PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, ""), StudentProfileActivity.studentId, today))
                .enqueueJsonWithProgress(new RowsCallback(adapter) {
                    @Override
                    protected String row(JsonObject item) {
                        // An item with subjectname "Maths" and homework "Page 12" becomes the line
                        // "Maths: Page 12".
                        return item.get("subjectname").getAsString() + ": " + item.get("homework").getAsString();
                    }
                });
        return list;
    }
}
