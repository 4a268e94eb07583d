/*
 * Binds KycView's location text field and routes clicks on the remind-later view to its
 * hideLocationSetter method. It keeps that clickable view so unbind can detach the listener.
 * unbind clears the field and throws if called a second time.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class KycView_ViewBinding implements Unbinder {
    private KycView target;

    private View remindLaterView;

    public KycView_ViewBinding(KycView target, View source) {
        this.target = target;

        View view;
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        // This view is only a click target, so it is not stored in any KycView field.
        view = Utils.findRequiredView(source, R.id.remind_later, "method 'hideLocationSetter'");
        remindLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideLocationSetter();
            }
        });
    }

    @Override
    public void unbind() {
        KycView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_location = null;

        remindLaterView.setOnClickListener(null);
        remindLaterView = null;
    }
}
