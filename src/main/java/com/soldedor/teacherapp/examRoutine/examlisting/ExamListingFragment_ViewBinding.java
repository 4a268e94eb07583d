/*
 * Binder that fills the fragment's four view fields from the inflated layout and clears them again
 * on unbind. Each lookup requires the view to exist with the stated type, otherwise construction
 * fails with a message naming the field.
 */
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

        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.add_subject = Utils.findRequiredViewAsType(source, R.id.add_subject, "field 'add_subject'", FloatingActionButton.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExamListingFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it no longer refers to views from the layout
        // that was bound.
        target.mListView = null;
        target.error_msg = null;
        target.add_subject = null;
        target.reload = null;
    }
}
