/*
 * Connects ForumActivity's fields to views in the inflated layout and routes clicks to its
 * handlers. The constructor first lets the base binding run, then looks up each required view by
 * id, casts it into the matching target field and, for six of them, installs a
 * DebouncingOnClickListener calling the target's handler. The clickable views are also kept in
 * private fields next to the target, and a required lookup throws when its id is missing from the
 * layout or has the wrong type.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ForumActivity_ViewBinding extends BaseActivity_ViewBinding {


    /**
     * The activity every field and handler below belongs to.
     */
    private ForumActivity target;

    /**
     * The clickable views are kept in these fields besides being set on the target.
     */
    private View purchaseBtnView;

    private View allBtnView;

    private View allClassView;

    private View meBtnView;

    private View backdropView;

    private View updateView;

    public ForumActivity_ViewBinding(final ForumActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each clickable view, since its listener is set after the cast.
        View view;
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // The description string only appears in the exception message when the id is not found.
        view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
        target.purchase_btn = Utils.castView(view, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
        purchaseBtnView = view;
        // Debouncing drops a second click that arrives before the first has been handled, so the
        // purchase screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.purchase_btn();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
        target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", RadioButton.class);
        allBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.all_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_class, "field 'all_class' and method 'all_class'");
        target.all_class = Utils.castView(view, R.id.all_class, "field 'all_class'", RadioButton.class);
        allClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.all_class();
            }
        });
        view = Utils.findRequiredView(source, R.id.me_btn, "field 'me_btn' and method 'me_btn'");
        target.me_btn = Utils.castView(view, R.id.me_btn, "field 'me_btn'", RadioButton.class);
        meBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.me_btn();
            }
        });
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.backdrop, "field 'backdrop' and method 'backdrop'");
        // The backdrop stays a plain View, so no cast is needed.
        target.backdrop = view;
        backdropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backdrop();
            }
        });
        // The update banner's click goes to notifychange, not to a handler named after the field.
        view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'notifychange'");
        target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.notifychange();
            }
        });

    }


}
