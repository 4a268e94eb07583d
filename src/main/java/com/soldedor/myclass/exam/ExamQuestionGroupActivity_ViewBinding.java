/*
 * Connects ExamQuestionGroupActivity to its layout by looking up the list, the swipe container and
 * the error view in the source view and storing each one in the activity. The superclass
 * constructor runs first.
 */
package com.soldedor.myclass.exam;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ExamQuestionGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamQuestionGroupActivity target;

  public ExamQuestionGroupActivity_ViewBinding(ExamQuestionGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or of another type. A
    // wrong layout therefore fails at bind time, not at first use.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
  }
}
