/*
 * Extends the base activity binding: it finds the practice screen's views by id, assigns them to
 * the activity's fields, and wires error_msg to loadData() through a debouncing click listener.
 * The superclass binds first in the constructor and unbinds last in unbind(), after this class has
 * cleared its own fields and listener. A second unbind() throws IllegalStateException.
 */
package com.soldedor.offlineeclass.truefalse;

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

public class OfflineTrueFalseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineTrueFalseActivity target;

  private View errorMsgView;

  public OfflineTrueFalseActivity_ViewBinding(OfflineTrueFalseActivity target, View source) {
    // The superclass binding runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // Only error_msg is kept as a view field, because its click listener has to be removed in
    // unbind().
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // These three views have no handlers here; the activity sets their listeners and content in
    // initialize().
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineTrueFalseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.imgBack = null;
    target.imgBackground = null;
    target.tvTitle = null;

    errorMsgView.setOnClickListener(null);
    errorMsgView = null;

    super.unbind();
  }
}
