/*
 * Connects a MyResourcesFragment to its inflated view. The constructor fills the fragment's view
 * fields from the source view and routes two clicks to fragment methods. unbind undoes both, so
 * the views stop pointing at the fragment. A binding can be cleared only once.
 */
package com.soldedor.teacherapp.resources;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class MyResourcesFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private MyResourcesFragment target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View addNewResourcesView;

    private View backdropsView;

    public MyResourcesFragment_ViewBinding(final MyResourcesFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the given field, if the id is
        // missing or the view has another type, so a layout change fails at bind time.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.bottom_filter = Utils.findRequiredViewAsType(source, R.id.bottom_filter, "field 'bottom_filter'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.add_new_resources, "field 'add_new_resources' and method 'add_new_resources'");
        target.add_new_resources = Utils.castView(view, R.id.add_new_resources, "field 'add_new_resources'", TextView.class);
        addNewResourcesView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap starts AddResourcesActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add_new_resources();
            }
        });
        // The backdrop has no field in the fragment and is looked up only for its click.
        view = Utils.findRequiredView(source, R.id.backdrops, "method 'backdrop'");
        backdropsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backdrop();
            }
        });
    }

    @Override
    public void unbind() {
        MyResourcesFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.reload = null;
        target.error_msg = null;
        target.bottom_filter = null;
        target.add_new_resources = null;

        addNewResourcesView.setOnClickListener(null);
        addNewResourcesView = null;
        backdropsView.setOnClickListener(null);
        backdropsView = null;
    }
}
