/*
 * Connects TLandingActivity's annotated fields to views found by id under the given root view, and
 * wires the messenger and notification buttons to their handler methods. Every lookup is required,
 * so a layout missing any of these ids fails when the binding is built. The base binding's
 * constructor runs first, then the fields are set and the two click targets are stored.
 */
package com.soldedor.teacherlanding.tlanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class TLandingActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TLandingActivity activity;
    private View messengerButton;
    private View notificationButton;


    public TLandingActivity_ViewBinding(TLandingActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // The string argument names the field in the error raised when the id is missing or the
        // view has a different type.
        activity.fragment_box = Utils.findRequiredViewAsType(view, R.id.fragment_box, "field 'fragment_box'", RelativeLayout.class);
        activity.tabs = Utils.findRequiredViewAsType(view, R.id.teacher_tabs, "field 'tabs'", TabLayout.class);
        activity.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        activity.nav_icon = Utils.findRequiredViewAsType(view, R.id.img_nav, "field 'nav_icon'", ImageView.class);
        activity.school = Utils.findRequiredViewAsType(view, R.id.school, "field 'school'", TextView.class);
        activity.address = Utils.findRequiredViewAsType(view, R.id.address, "field 'address'", TextView.class);
        activity.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        activity.school_logo = Utils.findRequiredViewAsType(view, R.id.img_school_logo, "field 'school_logo'", ImageView.class);

        // The messenger and notification views are kept in fields, not just given listeners.
        messengerButton = Utils.findRequiredView(view, R.id.messenger, "method 'messenger'");
        // DebouncingOnClickListener ignores a click that arrives right after one it has already
        // handled, so a quick double tap opens the messenger only once.
        messengerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.messenger();
            }
        });
        notificationButton = Utils.findRequiredView(view, R.id.notification, "method 'openNotification'");
        notificationButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.openNotification();
            }
        });
    }
}
