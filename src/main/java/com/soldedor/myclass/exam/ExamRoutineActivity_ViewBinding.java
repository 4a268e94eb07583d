/*
 * Connects ExamRoutineActivity to its layout by looking up the routine list, the swipe container
 * and the error view in the source view and storing each one in the activity. The superclass
 * constructor binds the base views first.
 */
package com.soldedor.myclass.exam;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ExamRoutineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamRoutineActivity target;

  public ExamRoutineActivity_ViewBinding(ExamRoutineActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view throws here with the field name, so loadExamSchedule never
    // gets a null list, spinner or error view.
    target.rvRoutineList = Utils.findRequiredViewAsType(source, R.id.rvRoutineList, "field 'rvRoutineList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
  }
}
