/*
 * Wires SelectCourseActivity's annotated views to the layout after the base class binding runs.
 * Eight views are found and cast by id. gotologin and back_btn also get debouncing click listeners
 * that call gotologin() and backBtn(). A missing id or a view of the wrong class throws during
 * lookup, and the message names the field.
 */
package com.soldedor.selectcourse;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class SelectCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCourseActivity target;

  private View gotologinView;
  private View backBtnView;

  public SelectCourseActivity_ViewBinding(final SelectCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swiper=Utils.findRequiredViewAsType(source,R.id.swipe_refresh_layout,"field 'swiper'",SwipeRefreshLayout.class);
    target.slogan=Utils.findRequiredViewAsType(source,R.id.slogan,"field 'slogan'",TextView.class);
    target.midas_logo=Utils.findRequiredViewAsType(source,R.id.midas_logo,"field 'midas_logo'",ImageView.class);
    target.error_msg=Utils.findRequiredViewAsType(source,R.id.error_msg,"field 'error_msg'",ErrorView.class);
    target.pd=Utils.findRequiredViewAsType(source,R.id.progress_bar,"field 'pd'",ProgressBar.class);
    target.recyclerView=Utils.findRequiredViewAsType(source,R.id.rv_course,"field 'recyclerView'",RecyclerView.class);
    // For views with handlers, the lookup and the cast are done separately, so the same view
    // object fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.gotologin, "field 'gotologin' and method 'gotologin'");
    target.gotologin = Utils.castView(view, R.id.gotologin, "field 'gotologin'", Button.class);
    gotologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotologin();
      }
    });
    // back_btn keeps its listener even though initialize hides it with GONE, so it responds only
    // if it is shown again.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'backBtn'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtn();
      }
    });
  }

}
