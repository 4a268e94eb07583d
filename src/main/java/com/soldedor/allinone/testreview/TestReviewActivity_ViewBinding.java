/*
 * Assigns TestReviewActivity's four bound views from the source layout after the base binding
 * runs. Each lookup throws an error naming the field if the view is missing or of the wrong type,
 * and this binding adds no click handlers.
 */
package com.soldedor.allinone.testreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class TestReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TestReviewActivity target;

  public TestReviewActivity_ViewBinding(TestReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The slider has to be bound before initialize uses its chronometer and setup.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
  }
}
