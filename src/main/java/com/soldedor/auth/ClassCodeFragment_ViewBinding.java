/*
 * Wires ClassCodeFragment to its layout. The constructor looks up every required view, assigns the
 * six fields, and routes the create and continue buttons to createNew and continueRegister. unbind
 * nulls the fields and detaches both listeners, and it throws IllegalStateException if called a
 * second time.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ClassCodeFragment_ViewBinding implements Unbinder {
  private ClassCodeFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View createView;

  private View continueView;

  public ClassCodeFragment_ViewBinding(final ClassCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each button is found once, cast to Button for its field, and given a debounced listener that
    // ignores rapid repeated taps, so a double tap on continue validates only once.
    view = Utils.findRequiredView(source, R.id.create_btn, "field 'create_btn' and method 'createNew'");
    target.create_btn = Utils.castView(view, R.id.create_btn, "field 'create_btn'", Button.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
    target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueRegister();
      }
    });
    // A missing view, or one of the wrong type, makes the lookup throw, so the layout must contain
    // all these ids.
    target.classcode = Utils.findRequiredViewAsType(source, R.id.classcode, "field 'classcode'", EditText.class);
    target.studentcode = Utils.findRequiredViewAsType(source, R.id.studentcode, "field 'studentcode'", EditText.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind is caught by the check above.
    this.target = null;

    target.create_btn = null;
    target.continue_register = null;
    target.classcode = null;
    target.studentcode = null;
    target.loading_spinner = null;
    target.txt_error = null;

    createView.setOnClickListener(null);
    createView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
