/*
 * Binds the activity's container, slider, error view and spinner by id after the base activity's
 * bindings. A tap on the error view calls loadData, so a failed list load can be retried.
 */
package com.soldedor.eclass.questionandanswer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class QuestionAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionAnswerActivity target;

  private View errorMsgView;

  public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    View view;
    // The error view is looked up once and then cast, so the same view serves as both field and
    // click target; a wrong type fails with a message naming the field.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view;
    // The debouncing listener ignores a rapid second click, so a double tap does not start two
    // list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
