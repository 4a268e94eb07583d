/*
 * Butter Knife binding for WorkSheetListFragment. The constructor finds the three required views
 * and assigns them to the fragment's fields. It also attaches a click listener to btn_generate
 * that calls onGenerate. unbind sets the fields to null, removes that listener and releases the
 * button, and it can run only once.
 */
package com.soldedor.allinone.worksheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class WorkSheetListFragment_ViewBinding implements Unbinder {
    private WorkSheetListFragment target;

    /**
     * The button is kept here so that unbind can detach its click listener later.
     */
    private View viewGenerate;

    public WorkSheetListFragment_ViewBinding(final WorkSheetListFragment target, View source) {
        this.target = target;

        View view;
        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_generate, "method 'onGenerate'");
        viewGenerate = view;
        // DebouncingOnClickListener ignores quick repeat clicks, so a double tap calls onGenerate
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGenerate();
            }
        });
    }

    @Override
    public void unbind() {
        WorkSheetListFragment target = this.target;
        // Only one unbind is allowed, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiper = null;
        target.error_view = null;
        target.recyclerview = null;

        // Removing the listener drops the anonymous listener, which holds a reference to the
        // fragment.
        viewGenerate.setOnClickListener(null);
        viewGenerate = null;
    }
}
