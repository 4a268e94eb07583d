/*
 * Looks up each of the activity's views by id and assigns it to the matching field; a missing
 * required view throws with a message naming the field. The error view's click is routed to
 * loadData through a debouncing listener, which ignores taps arriving too quickly after the
 * previous one. The view is kept in a field along with the target activity.
 */
package com.soldedor.offlineeclass.fillintheblank;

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

public class OfflineFillBlankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineFillBlankActivity target;

  private View errorMsgView;

  public OfflineFillBlankActivity_ViewBinding(OfflineFillBlankActivity target, View view) {
    super(target, view);

    this.target = target;

    target.slider = Utils.findRequiredViewAsType(view, R.id.slider, "field 'slider'", QuizSlider.class);
    View view1 = Utils.findRequiredView(view, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view1, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(view, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.imgBack = Utils.findRequiredViewAsType(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgVolume = Utils.findRequiredViewAsType(view, R.id.imgVolume, "field 'imgVolume'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(view, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }
}
