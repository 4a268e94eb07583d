/*
 * Links the question-and-answer activity's ButterKnife fields (slider, error view, spinner, back
 * button, volume icon and title) to their views by id. A tap on the error view calls loadData, the
 * same retry that the activity's @OnClick on that id declares.
 */
package com.soldedor.offlineeclass.questionanswer;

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

public class OfflineQuestionAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineQuestionAnswerActivity target;
    private View errorMsgView;

    public OfflineQuestionAnswerActivity_ViewBinding(OfflineQuestionAnswerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        View errorView;
        // The error view is looked up once and used both as the error_msg field, cast to
        // ErrorView, and as the click target for loadData.
        errorView = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(errorView, R.id.error_msg,
                "field 'error_msg'", ErrorView.class);
        errorMsgView = errorView;
        // The debouncing listener drops quick repeat taps, so one burst of taps starts only one
        // reload.
        errorMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.loadData();
            }
        });
        target.loading_spinner =
                Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        // The back and volume views must be present, because initialize sets click listeners on
        // them without checking for null.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.imgVolume = Utils.findRequiredViewAsType(source, R.id.imgVolume, "field 'imgVolume'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

}
