/*
 * Wires SearchQAFragment's views from a root view and routes clicks to its handler methods, then
 * undoes both on unbind. The constructor finds each id, casts it to the field's type and assigns
 * it. Six views also get a debouncing click listener, and each of these views is kept in its own
 * field so unbind can detach it. unbind clears the fragment's view fields and listeners and may
 * run only once.
 */
package com.soldedor.eclasslanding.features.qa;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SearchQAFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SearchQAFragment target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View viewAsk;
    private View viewAllBtn;
    private View viewAllSchool;
    private View viewAllClass;
    private View viewMeBtn;
    private View viewBackdrop;

    public SearchQAFragment_ViewBinding(final SearchQAFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type makes this fail with an exception whose text names the
        // field.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        // Views with a click handler are looked up once and then cast, so the same View backs both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.ask, "field 'ask' and method 'ask'");
        target.ask = Utils.castView(view, R.id.ask, "field 'ask'", FloatingActionButton.class);
        viewAsk = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run ask()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.ask();

            }
        });
        target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
        viewAllBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.all_btn();

            }
        });
        view = Utils.findRequiredView(source, R.id.all_school, "field 'all_school' and method 'all_school'");
        target.all_school = Utils.castView(view, R.id.all_school, "field 'all_school'", RadioButton.class);
        viewAllSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.all_school();

            }
        });
        view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
        target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
        viewAllClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.all_class();

            }
        });
        view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
        target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
        viewMeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.me_btn();

            }
        });
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
        // The backdrop field is a plain View, so no cast is needed.
        target.backdrop = view;
        viewBackdrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.backdrop();

            }
        });

    }

    @Override
    public void unbind() {
        SearchQAFragment target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
        target.ask = null;
        target.linear_layout_bottom_sheet = null;
        target.all_btn = null;
        target.all_school = null;
        target.all_class = null;
        target.me_btn = null;
        target.group = null;
        target.backdrop = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners that capture target.
        viewAsk.setOnClickListener(null);
        viewAsk = null;
        viewAllBtn.setOnClickListener(null);
        viewAllBtn = null;
        viewAllSchool.setOnClickListener(null);
        viewAllSchool = null;
        viewAllClass.setOnClickListener(null);
        viewAllClass = null;
        viewMeBtn.setOnClickListener(null);
        viewMeBtn = null;
        viewBackdrop.setOnClickListener(null);
        viewBackdrop = null;
    }
}
