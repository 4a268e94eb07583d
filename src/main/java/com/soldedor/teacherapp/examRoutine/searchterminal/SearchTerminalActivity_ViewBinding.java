/*
 * Binder that fills the activity's four view fields from the inflated layout after the base class
 * binds its own, and turns taps on the error text into calls to the activity's error_msg method.
 * Each lookup fails with a message naming the field if the view is missing or of another type.
 */
package com.soldedor.teacherapp.examRoutine.searchterminal;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SearchTerminalActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchTerminalActivity target;

    private View errorMsgView;

    public SearchTerminalActivity_ViewBinding(final SearchTerminalActivity target, View source) {
        super(target, source);
        this.target = target;

        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        // One lookup serves both the field and the click handler, and the view is also kept in
        // errorMsgView.
        View view_b = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'error_msg'");
        target.error_msg = Utils.castView(view_b, R.id.error_msg, "field 'error_msg'", TextView.class);
        errorMsgView = view_b;
        // The debouncing listener ignores taps that follow too closely on a previous one, so quick
        // repeated taps on the error text do not stack up retries.
        view_b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.error_msg();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    }

}
