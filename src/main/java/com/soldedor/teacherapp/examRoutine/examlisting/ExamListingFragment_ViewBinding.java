package com.soldedor.teacherapp.examRoutine.examlisting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;

public class ExamListingFragment_ViewBinding implements Unbinder {
    private ExamListingFragment target;

    public ExamListingFragment_ViewBinding(ExamListingFragment target, View source) {
        this.target = target;

        target.mListView = Utils.a(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.a(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.add_subject = Utils.a(source, R.id.add_subject, "field 'add_subject'", FloatingActionButton.class);
        target.reload = Utils.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

}
