/*
 * Binds ChatStudentActivity's annotated views from the inflated layout and routes clicks on
 * all_btn to its all_btn() method. The superclass constructor runs first to bind the base
 * activity's views. Every lookup here is required, so a layout missing one of these ids fails at
 * bind time rather than later with a null field.
 */
package com.soldedor.teacherapp.messenger.options;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChatStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatStudentActivity target;
    private View allBtnView;

    public ChatStudentActivity_ViewBinding(ChatStudentActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        View temp = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(temp, R.id.all_btn, "field 'all_btn'", TextView.class);
        allBtnView = temp;
        // The debouncing listener drops repeat taps that come before the next frame, so a quick
        // double tap starts ChatActivity only once.
        allBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) { target.all_btn(); }
        });
        target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    }
}
