/*
 * Binds OfflineMCQ's slider, error view and loading spinner, and makes a tap on the error view
 * call loadData so the user can retry. unbind removes that click listener and clears the fields
 * before the base binding is released.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class OfflineMCQ_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineMCQ target;
    private View errorMsgView;

    public OfflineMCQ_ViewBinding(OfflineMCQ target, View source) {
        super(target, source);

        this.target = target;

        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        View errorView;
        // The one view serves as both a field and a click target, so it is found once and then
        // cast to ErrorView.
        errorView = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(errorView, R.id.error_msg,
                "field 'error_msg'", ErrorView.class);
        errorMsgView = errorView;
        // ButterKnife's debouncing listener ignores quick repeat taps, so loadData does not run
        // twice from one double tap.
        errorMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.loadData();
            }
        });
        target.loading_spinner =
                Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        OfflineMCQ target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slider = null;
        target.error_msg = null;
        target.loading_spinner = null;
        // The listener is removed before the view reference is dropped, so the view no longer
        // points back to the activity.
        errorMsgView.setOnClickListener(null);
        errorMsgView = null;

        super.unbind();
    }
}
