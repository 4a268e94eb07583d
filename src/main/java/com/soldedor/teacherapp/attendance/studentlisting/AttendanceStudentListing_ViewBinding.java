/*
 * Connects the fragment's annotated fields and its save click to views in an inflated layout, and
 * later releases them. The constructor looks up the list, error view, refresh layout and save
 * button by id, and fails if any is missing or of another type. It routes save button clicks
 * through a debouncing listener to save_btn(). unbind may run once only: it nulls every bound
 * field and the click listener, and a second call throws.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class AttendanceStudentListing_ViewBinding implements Unbinder {
    private AttendanceStudentListing target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View saveBtnView;

    public AttendanceStudentListing_ViewBinding(final AttendanceStudentListing target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
        target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", FloatingActionButton.class);
        saveBtnView = view;
        // The debouncing listener ignores taps that follow one another too closely, so a quick
        // double tap does not send the attendance twice.
        saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save_btn();
            }
        });
    }

    @Override
    public void unbind() {
        AttendanceStudentListing target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.error_msg = null;
        target.reload = null;
        target.save_btn = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
