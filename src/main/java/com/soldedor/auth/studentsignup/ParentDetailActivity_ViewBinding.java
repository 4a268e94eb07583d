/*
 * Connects ParentDetailActivity's fields to the views of its layout and routes clicks to its
 * methods. The constructor first runs the base binding, then looks up each view by id through
 * ButterKnife's Utils. Utils fails with the quoted description if a required view is absent or has
 * the wrong type. Views that also take clicks are fetched untyped first, so a listener can be set
 * on them, and are then cast for the field.
 */
package com.soldedor.auth.studentsignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

/**
 * Binds layout views to ParentDetailActivity fields and wires its click handlers, as
 * ChildDetailActivity_ViewBinding does: the toolbar's next_menu and continue_register both call
 * continueRegister, help_text calls help.
 */
public class ParentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ParentDetailActivity_ViewBinding(final ParentDetailActivity target, View source) {
    super(target, source);

    View view;
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", EditText.class);
    target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.headertitle = Utils.findRequiredViewAsType(source, R.id.headertitle, "field 'headertitle'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.namelayer = Utils.findRequiredViewAsType(source, R.id.namelayer, "field 'namelayer'", LinearLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
    // One listener instance is shared by next_menu and continue_register. As a
    // DebouncingOnClickListener it ignores clicks that arrive before the current click's handling
    // is released, so a quick double tap starts continueRegister only once.
    DebouncingOnClickListener register = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    };
    // The description names both the field and the method, so a missing view reports both.
    // castView then checks that the view found is a TextView before it is stored in next.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegister'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    view.setOnClickListener(register);
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    view.setOnClickListener(register);
    view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
    target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
  }
}
