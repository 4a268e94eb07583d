/*
 * Gives the marks tab a single button, built in code with no layout, that starts
 * SearchTerminalActivity with the extra "from" set to "marks".
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;

/**
 * Marks tab of the teacher landing: picks the exam (SearchTerminalActivity, "from" = "marks"),
 * which then opens its marksheet.
 */
public class MarksheetsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button select = new Button(getActivity());
        select.setText("Select exam");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SearchTerminalActivity is also started from RoutineTFragment with "landing", so
                // this extra is what tells the two tabs apart.
                startActivity(new Intent(getActivity(), SearchTerminalActivity.class).putExtra("from", "marks"));
            }
        });
        // The button is the fragment's whole view, so the inflater and container go unused.
        return select;
    }
}
