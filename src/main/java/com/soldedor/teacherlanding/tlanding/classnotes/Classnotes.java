/*
 * Shows one button, built in code, whose tap starts AddNotesActivity with no extras.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.soldedor.teacherlanding.tlanding.AddNotesActivity;

/**
 * Class notes tab of the teacher landing: opens AddNotesActivity to post notes to a class.
 */
public class Classnotes extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button add = new Button(getActivity());
        add.setText("Add class notes");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is the launch context; no class or note data is passed, so
                // AddNotesActivity starts empty.
                startActivity(new Intent(getActivity(), AddNotesActivity.class));
            }
        });
        // No layout is inflated; the button alone is the fragment's view.
        return add;
    }
}
