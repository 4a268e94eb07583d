/*
 * Binds SchoolLandingActivity's views from a source view. Each id is looked up as a required view,
 * cast to its field's type and stored on the target, and four of the views get click listeners
 * that forward to the activity's handlers. The text passed with each lookup names the field or
 * method and appears in the error raised when the id is missing or has the wrong type. The base
 * binding runs first through super.
 */
package com.soldedor.schoolapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SchoolLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolLandingActivity target;

  private View viewImgChat;

  private View viewMainImg;

  private View viewStudentdetail;

  private View viewNotification;

  /**
   * Each DebouncingOnClickListener drops clicks that arrive before an earlier one has been
   * processed on the main thread. For example, a fast double tap on img_chat opens
   * MessengerActivity once.
   */
  public SchoolLandingActivity_ViewBinding(final SchoolLandingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.teacher_tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_chat, "field 'img_chat' and method 'openMessenger'");
    target.img_chat = Utils.castView(view, R.id.img_chat, "field 'img_chat'", ImageView.class);
    viewImgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openMessenger();
      }
    });
    target.childimg = Utils.findRequiredViewAsType(source, R.id.childimg, "field 'childimg'", ImageView.class);
    target.select_child = Utils.findRequiredViewAsType(source, R.id.select_child, "field 'select_child'", TextView.class);
    target.child_class = Utils.findRequiredViewAsType(source, R.id.child_class, "field 'child_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_img, "field 'main_img' and method 'profileOpen'");
    target.main_img = Utils.castView(view, R.id.main_img, "field 'main_img'", ImageView.class);
    viewMainImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.profileOpen();
      }
    });
    target.nav_icon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'nav_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.studentdetail, "field 'studentdetail' and method 'studentdetail'");
    target.studentdetail = Utils.castView(view, R.id.studentdetail, "field 'studentdetail'", CardView.class);
    viewStudentdetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.studentdetail();
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // The notification view has no field on the target. It is kept only here, so its click can be
    // forwarded to notification().
    view = Utils.findRequiredView(source, R.id.notification, "method 'notification'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.notification();
      }
    });
  }
}
