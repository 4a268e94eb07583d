/*
 * Connects CreationFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view by resource id, stores it in the fragment's fields, and wires click handlers
 * on six of those views to fragment methods. It also keeps its own references to those six
 * clickable views so that unbind can detach their listeners later. Binding must happen after the
 * layout exists, and unbind may run only once; after it, each bound field on the fragment is null.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CreationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second unbind call.
     */
    private CreationFragment target;

    /**
     * Each of these View fields holds a view that got a click listener in the constructor, so
     * unbind can still reach it after the fragment's own fields are cleared.
     */
    private View updateView;

    private View allBtnView;

    private View allSchoolView;

    private View allClassView;

    private View meBtnView;

    private View backdropView;

    /**
     * Each lookup throws with the quoted description if the id is absent from source or the view
     * has a different type. A layout change that drops any of these ids therefore breaks binding
     * at once rather than later.
     */
    public CreationFragment_ViewBinding(final CreationFragment target, View source) {
        this.target = target;

        View view;
        target.iv_heart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'iv_heart'", ImageView.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", LinearLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // The view is fetched once as a plain View and then cast for the field, while the same
        // reference gets the click handler. The description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'notifychange'");
        target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
        updateView = view;
        // Debouncing drops extra clicks that arrive before the main thread's next pass, so a fast
        // double tap calls notifychange only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notifychange();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
        allBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_school, "field 'all_school' and method 'all_school'");
        target.all_school = Utils.castView(view, R.id.all_school, "field 'all_school'", RadioButton.class);
        allSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all_school();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
        target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
        allClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all_class();
            }
        });
        view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
        target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
        meBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.me_btn();
            }
        });
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        // backdrop is stored as a plain View with no cast, so any view type under this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
        target.backdrop = view;
        backdropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backdrop();
            }
        });
    }

    @Override
    public void unbind() {
        CreationFragment target = this.target;
        // Clearing this.target before anything else makes a second unbind throw here instead of
        // dereferencing listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_heart = null;
        target.mlistView = null;
        target.app_bar = null;
        target.error_msg = null;
        target.update = null;
        target.reload = null;
        target.linear_layout_bottom_sheet = null;
        target.all_btn = null;
        target.all_school = null;
        target.all_class = null;
        target.me_btn = null;
        target.group = null;
        target.backdrop = null;

        // Listeners are removed so the views no longer hold the anonymous handlers, which
        // reference the fragment.
        updateView.setOnClickListener(null);
        updateView = null;
        allBtnView.setOnClickListener(null);
        allBtnView = null;
        allSchoolView.setOnClickListener(null);
        allSchoolView = null;
        allClassView.setOnClickListener(null);
        allClassView = null;
        meBtnView.setOnClickListener(null);
        meBtnView = null;
        backdropView.setOnClickListener(null);
        backdropView = null;
    }
}
