/*
 * Assigns the fragment's attendance list and error text views from the source layout; unbind sets
 * both fields and the stored target to null.
 */
package com.soldedor.teacherapp.studentprofile.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class StudentAttendance_ViewBinding implements Unbinder {
    private StudentAttendance target;

    public StudentAttendance_ViewBinding(StudentAttendance target, View source) {
        this.target = target;

        target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentAttendance target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attListView = null;
        target.error_msg = null;
    }
}
