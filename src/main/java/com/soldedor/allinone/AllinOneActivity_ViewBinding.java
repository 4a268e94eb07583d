/*
 * Binds the four views of the activity's paging, tabs, refresh and error layout onto the
 * activity's fields, after the base binding has bound its own fields.
 */
package com.soldedor.allinone;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class AllinOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllinOneActivity target;

  public AllinOneActivity_ViewBinding(AllinOneActivity target, View source) {
    // The base binding runs first, so the fields it binds are set before the ones below.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is not in the inflated layout or the view there is of another
    // type, so a layout without any of these four ids fails when the activity is bound, not on
    // first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
  }
}
