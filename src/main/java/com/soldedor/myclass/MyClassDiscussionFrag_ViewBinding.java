/*
 * Binds the discussion fragment's views by id into its fields and wires the add-discussion holder
 * to the fragment's onAddQuestion, keeping that view so unbind can detach it. unbind clears every
 * bound field and the listener, and may run only once per binding.
 */
package com.soldedor.myclass;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class MyClassDiscussionFrag_ViewBinding implements Unbinder {
    private MyClassDiscussionFrag target;

    /**
     * Held so unbind can remove the click listener after the fragment's own holderAddDiscussion
     * field has been nulled.
     */
    private View addDiscussionView;

    public MyClassDiscussionFrag_ViewBinding(MyClassDiscussionFrag target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field when the id is missing or the
        // view is of another type; note spStudentList is bound from the spStudent id.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.holderAddDiscussion, "field 'holderAddDiscussion' and method 'onAddQuestion'");
        target.holderAddDiscussion = view;

        addDiscussionView = view;

        // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
        // double tap calls onAddQuestion once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddQuestion();
            }
        });

        target.tvAddPost = Utils.findRequiredViewAsType(source, R.id.tvAddPost, "field 'tvAddPost'", TextView.class);

        target.lvlHomeworkFrom = Utils.findRequiredViewAsType(source, R.id.lvlHomeworkFrom, "field 'lvlHomeworkFrom'", TextView.class);
        target.spStudentList = Utils.findRequiredViewAsType(source, R.id.spStudent, "field 'spStudentList'", Spinner.class);

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.lvlTopic = Utils.findRequiredViewAsType(source, R.id.lvlTopic, "field 'lvlTopic'", TextView.class);
        target.spTopic = Utils.findRequiredViewAsType(source, R.id.spTopic, "field 'spTopic'", Spinner.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassDiscussionFrag target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so any later unbind throws even if clearing below fails.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.errorView = null;
        target.holderAddDiscussion = null;
        target.tvAddPost = null;
        target.lvlHomeworkFrom = null;
        target.tvDay = null;
        target.lvlTopic = null;
        target.spStudentList = null;
        target.spTopic = null;

        // Uses the saved reference because the fragment's field was nulled above; removing the
        // listener drops its reference to target.
        addDiscussionView.setOnClickListener(null);
        addDiscussionView = null;

    }
}
