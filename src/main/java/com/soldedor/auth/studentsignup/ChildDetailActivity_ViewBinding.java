/*
 * Connects ChildDetailActivity's views and click handlers to a layout root. Each required id is
 * looked up under source, cast to the field's type and assigned into target, and each clickable
 * view gets a listener that calls the matching target method. The base class constructor runs
 * first for the parent class's bindings. The views that carry click listeners are also kept in
 * private fields, alongside the target.
 */
package com.soldedor.auth.studentsignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.Supportedby;

public class ChildDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChildDetailActivity target;

  private View liveChatView;

  private View districtView;

  private View continueRegisterView;

  private View helpTextView;

  private View loginView;

  private View nextView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws an exception naming the field or
   * method when the id is absent from the layout, so a missing id stops binding instead of leaving
   * a null field.
   */
  public ChildDetailActivity_ViewBinding(final ChildDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
    target.ll_grade_selection = Utils.findRequiredViewAsType(source, R.id.ll_grade_selection, "field 'll_grade_selection'", LinearLayout.class);
    target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", Spinner.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
    target.etaddress = Utils.findRequiredViewAsType(source, R.id.etaddress, "field 'etaddress'", EditText.class);
    target.student_lname = Utils.findRequiredViewAsType(source, R.id.student_lname, "field 'student_lname'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
    // next_menu is both assigned to target.next and wired to continueRegs, the same method that
    // continue_register calls below.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegs'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not start two validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegs();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegs'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegs();
      }
    });
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // Tapping the district text opens the district picker through selectdistrict.
    view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'selectdistrict'");
    target.district = Utils.castView(view, R.id.district, "field 'district'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectdistrict();
      }
    });
    target.supporteby = Utils.findRequiredViewAsType(source, R.id.supporteby, "field 'supporteby'", Supportedby.class);
    target.parenttitle = Utils.findRequiredViewAsType(source, R.id.parenttitle, "field 'parenttitle'", TextView.class);
    target.parentcntn = Utils.findRequiredViewAsType(source, R.id.parentcntn, "field 'parentcntn'", CardView.class);
    target.parent_fname = Utils.findRequiredViewAsType(source, R.id.parent_fname, "field 'parent_fname'", EditText.class);
    target.parent_lname = Utils.findRequiredViewAsType(source, R.id.parent_lname, "field 'parent_lname'", EditText.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // help_text is both stored in the target and made to open the signup help through help().
    view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
    target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
    helpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
    // tvLogin and btnOnlineChat have no field in the target; they are looked up only to attach
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOnlineChat, "method 'onLiveChat'");
    liveChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveChat();
      }
    });
  }
}
