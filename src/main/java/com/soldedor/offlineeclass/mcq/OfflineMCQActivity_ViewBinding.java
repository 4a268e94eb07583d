/*
 * Connects OfflineMCQActivity's annotated fields to the views of its layout and sends taps on the
 * error view to loadData. The superclass constructor binds the base activity's views before these.
 * Every lookup is required, so a layout lacking one of these ids fails while binding, with a
 * message naming the field.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class OfflineMCQActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineMCQActivity target;

    private View errorMsgView;

    public OfflineMCQActivity_ViewBinding(final OfflineMCQActivity target, View source) {
        super(target, source);
        this.target = target;
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        // The lookup message names both the field and loadData, since this one view serves both.
        View errorMsg = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(errorMsg, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        this.errorMsgView = errorMsg;
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a
        // double tap reloads once.
        this.errorMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.loadData();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }
}
