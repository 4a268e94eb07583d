/*
 * Connects OptionTeacher's annotated fields to the views of its inflated layout and sends clicks
 * on the all-teachers view to its all_btn method. unbind clears the fields and the listener, and
 * may run only once.
 */
package com.soldedor.teacherapp.messenger.options;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class OptionTeacher_ViewBinding implements Unbinder {
    private OptionTeacher target;
    private View allBtnView;

    public OptionTeacher_ViewBinding(final OptionTeacher target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has another view type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        // The cast only requires a TextView, so the layout may use a Button or any other TextView
        // subclass here.
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", TextView.class);
        // Kept so unbind can remove the click listener after the field is cleared.
        allBtnView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_btn();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OptionTeacher target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.error_msg = null;
        target.all_btn = null;
        target.reload = null;

        allBtnView.setOnClickListener(null);
        allBtnView = null;
    }
}
