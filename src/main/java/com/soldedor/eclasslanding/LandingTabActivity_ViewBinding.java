/*
 * Binds the landing screen's views for Butter Knife. The constructor first lets the base binding
 * do its own work, then looks up each required view by id in source, checks its type and assigns
 * it to a field of the target activity. For four views it also attaches debounced click listeners
 * that call the target's handler methods, and it keeps those views in fields of this binding.
 * nav_icon and nav_icon2 both lead to onNavIconClicked.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class LandingTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills.
   */
  private LandingTabActivity target;

  /**
   * These four fields hold the views that received click listeners, so the binding keeps a
   * reference to each of them.
   */
  private View navIconView;

  private View holderNotiView;

  private View progressIconView;

  private View navIcon2View;

  public LandingTabActivity_ViewBinding(final LandingTabActivity target, View source) {
    // The base binding runs first, so the fields it handles are set before this subclass's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // the error message.
    target.relative_toolar = Utils.findRequiredView(source, R.id.relative_toolar, "field 'relative_toolar'");
    target.toolbarMain2 = Utils.findRequiredView(source, R.id.toolbarMain2, "field 'toolbarMain2'");
    target.appHeaderLogo = Utils.findRequiredViewAsType(source, R.id.midas_logo, "field 'appHeaderLogo'", ImageView.class);
    target.mainUserImg = Utils.findRequiredViewAsType(source, R.id.mainUserImg, "field 'mainUserImg'", ImageView.class);
    // The description names both the field and the method, because this one view fills nav_icon
    // and also triggers onNavIconClicked.
    view = Utils.findRequiredView(source, R.id.nav_icon, "field 'nav_icon' and method 'onNavIconClicked'");
    // castView checks that the view found is an ImageView before it is assigned.
    target.nav_icon = Utils.castView(view, R.id.nav_icon, "field 'nav_icon'", ImageView.class);
    navIconView = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables itself after
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavIconClicked();
      }
    });
    target.midasEclass = Utils.findRequiredViewAsType(source, R.id.midasEclass, "field 'midasEclass'", ImageView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", BottomNavigationView.class);
    target.profileHolder = Utils.findRequiredView(source, R.id.profileHolder, "field 'profileHolder'");
    target.mainUserImgBig = Utils.findRequiredViewAsType(source, R.id.mainUserImgBig, "field 'mainUserImgBig'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.holderLevel = Utils.findRequiredView(source, R.id.holderLevel, "field 'holderLevel'");
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tvLevelName, "field 'tvLevelName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tvGoldCoin, "field 'tvGoldCoin'", TextView.class);
    target.tvBronzeCoin = Utils.findRequiredViewAsType(source, R.id.tvBronzeCoin, "field 'tvBronzeCoin'", TextView.class);
    target.tvSilverCoin = Utils.findRequiredViewAsType(source, R.id.tvSilverCoin, "field 'tvSilverCoin'", TextView.class);
    target.btnChangeUser = Utils.findRequiredViewAsType(source, R.id.btnChangeUser, "field 'btnChangeUser'", Button.class);
    target.btnViewProfile = Utils.findRequiredViewAsType(source, R.id.btnViewProfile, "field 'btnViewProfile'", Button.class);
    target.tvNotiCount = Utils.findRequiredViewAsType(source, R.id.tvNotiCount, "field 'tvNotiCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // holderNoti is bound only for its click method and fills no field of the target.
    view = Utils.findRequiredView(source, R.id.holderNoti, "method 'notification_container'");
    holderNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notification_container();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_icon, "method 'progress_icon'");
    progressIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.progress_icon();
      }
    });
    // nav_icon2 calls the same handler as nav_icon.
    view = Utils.findRequiredView(source, R.id.nav_icon2, "method 'onNavIconClicked'");
    navIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavIconClicked();
      }
    });
  }
}
