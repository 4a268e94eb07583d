/*
 * Assigns the five toolbar views of BaseActivity from a source view by id, and releases them
 * again. The constructor uses ButterKnife's required lookups, which throw if a view is missing or
 * of the wrong type. unbind sets every field to null and clears the target reference, so a second
 * unbind throws IllegalStateException instead of touching the activity again.
 */
package com.soldedor.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.soldedor.midasecademy.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_bar_title, "field 'mTitle'", TextView.class);
    target.shadow_toolbar = butterknife.internal.Utils.findRequiredView(source, R.id.shadow_toolbar, "field 'shadow_toolbar'");
    target.app_bar_menu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_bar_menu, "field 'app_bar_menu'", TextView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'toolbar'", Toolbar.class);
    target.downfill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.downfill, "field 'downfill'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mTitle = null;
    target.shadow_toolbar = null;
    target.app_bar_menu = null;
    target.toolbar = null;
    target.downfill = null;
  }
}
