/*
 * Connects OptionStudent's annotated fields to views in its inflated layout and routes clicks on
 * the all-students button to its all_btn method. The constructor looks up each view by id. unbind
 * later clears those fields and the click listener, and may run only once.
 */
package com.soldedor.teacherapp.messenger.options;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OptionStudent_ViewBinding implements Unbinder {
    private OptionStudent target;
    private View allBtnView;

    public OptionStudent_ViewBinding(final OptionStudent target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must keep these ids and types.
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", Button.class);
        // Kept so unbind can still detach the listener after the target's field is cleared.
        allBtnView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so one tap opens at most one chat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_btn();
            }
        });
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OptionStudent target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading_spinner = null;
        target.error_msg = null;
        target.title_of = null;
        target.all_btn = null;
        target.searchList = null;
        target.reload = null;

        allBtnView.setOnClickListener(null);
        allBtnView = null;
    }
}
