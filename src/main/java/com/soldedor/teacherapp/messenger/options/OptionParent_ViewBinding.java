/*
 * Binds OptionParent's views by id and wires all_btn clicks to its all_btn() method, then undoes
 * this in unbind. Every lookup is required, so a missing id fails when binding. unbind clears the
 * fragment's view fields and the click listener, so neither the fragment nor this binding keeps a
 * reference to the views.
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

public class OptionParent_ViewBinding implements Unbinder {
    private OptionParent target;
    private View allBtnView;

    public OptionParent_ViewBinding(OptionParent target, View source) {
        this.target = target;

        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
        View temp = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(temp, R.id.all_btn, "field 'all_btn'", Button.class);
        allBtnView = temp;
        allBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) { target.all_btn(); }
        });
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local and then set to null, so a second call to unbind returns at
        // once instead of clearing the fields again.
        OptionParent target = this.target;
        if ( target == null ) {
            return;
        }
        this.target = null;

        target.loading_spinner = null;
        target.error_msg = null;
        target.title_of = null;
        target.all_btn = null;
        target.searchList = null;
        target.reload = null;

        // The listener is detached before the view reference is dropped, so the button no longer
        // holds a listener that calls back into the fragment.
        allBtnView.setOnClickListener(null);
        allBtnView = null;
    }
}
