package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.a.a_2;
import butterknife.a.b_2;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

/**
 * Binds the slider, error view and spinner of OfflineMCQ after the base bindings from
 * BaseActivity_ViewBinding.
 */
public class OfflineMCQ_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineMCQ target;
    private View errorMsgView;

    public OfflineMCQ_ViewBinding(OfflineMCQ target, View source) {
        super(target, source);

        this.target = target;

        target.slider = b_2.a(source, R.id.slider, "field 'slider'", QuizSlider.class);
        View errorView;
        // The error view is both a field and a click target. Tapping it calls loadData on the
        // target, so a failed load can be retried.
        errorView = b_2.a(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = b_2.b(errorView, R.id.error_msg,
                "field 'error_msg'", ErrorView.class);
        errorMsgView = errorView;
        errorMsgView.setOnClickListener(new a_2() {
            @Override public void a(View p0) {
                target.loadData();
            }
        });
        target.loading_spinner =
                b_2.a(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }
}
