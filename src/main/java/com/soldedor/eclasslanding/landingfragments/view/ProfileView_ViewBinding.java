/*
 * Binds ProfileView's six view fields to their layout ids and attaches debounced click listeners
 * to the notification and progress views, which call the matching ProfileView methods. The two
 * clickable views are kept here so unbind can remove their listeners after clearing the fields.
 * unbind throws if the binding was already cleared.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ProfileView_ViewBinding implements Unbinder {
    private ProfileView target;

    private View notificationContainerView;

    private View progressIconView;

    /**
     * Every lookup is required: a missing id or a view of another type makes construction fail
     * with the quoted description in the message.
     */
    public ProfileView_ViewBinding(final ProfileView target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.who = Utils.findRequiredViewAsType(source, R.id.tv_who, "field 'who'", TextView.class);
        target.downfill = Utils.findRequiredViewAsType(source, R.id.downfill, "field 'downfill'", ImageView.class);
        target.main_img = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'main_img'", ImageView.class);
        target.class_select = Utils.findRequiredViewAsType(source, R.id.class_select, "field 'class_select'", RelativeLayout.class);
        target.user_select = Utils.findRequiredViewAsType(source, R.id.user_select, "field 'user_select'", RelativeLayout.class);
        // The notification and progress views are click targets only and are not stored on
        // ProfileView.
        view = Utils.findRequiredView(source, R.id.notification_container, "method 'notification_container'");
        notificationContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notification_container();
            }
        });
        view = Utils.findRequiredView(source, R.id.progress_icon, "method 'progress_icon'");
        progressIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.progress_icon();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind fail at the check above instead of on
        // the already-null listener views.
        this.target = null;

        target.tv_name = null;
        target.who = null;
        target.downfill = null;
        target.main_img = null;
        target.class_select = null;
        target.user_select = null;

        notificationContainerView.setOnClickListener(null);
        notificationContainerView = null;
        progressIconView.setOnClickListener(null);
        progressIconView = null;
    }
}
