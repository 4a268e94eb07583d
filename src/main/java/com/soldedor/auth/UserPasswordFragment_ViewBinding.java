/*
 * Wires UserPasswordFragment to its layout: the constructor finds each required view by id in
 * source, casts it, stores it in the fragment's field, and sends the two buttons' clicks to
 * continueRegister and back through debouncing listeners. unbind undoes this once by nulling
 * fields and listeners; a second call throws IllegalStateException.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class UserPasswordFragment_ViewBinding implements Unbinder {
    private UserPasswordFragment target;

    private View continueRegisterView;

    private View backBtnView;

    public UserPasswordFragment_ViewBinding(final UserPasswordFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegister'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        // The view is kept here as well because unbind nulls the fragment's fields before it
        // removes the listener.
        continueRegisterView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // registrations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.continueRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back'");
        target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", Button.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        // Each of these lookups combines the find and the type cast, and fails with the quoted
        // field name if either step fails.
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.chk_sow = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_sow'", CheckBox.class);
    }

    @Override
    public void unbind() {
        UserPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the guard above.
        this.target = null;
        target.continue_register = null;
        target.back_btn = null;
        target.user_name = null;
        target.password = null;
        target.repassword = null;
        target.loading_spinner = null;
        target.txt_error = null;
        target.chk_sow = null;
        continueRegisterView.setOnClickListener(null);
        continueRegisterView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
