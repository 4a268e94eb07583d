/*
 * Binds only the tab layout by id, after the base binding; ProgressActivity finds its other views
 * itself in initialize.
 */
package com.soldedor.profile.performance;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ProgressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProgressActivity target;

  public ProgressActivity_ViewBinding(ProgressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
  }
}
