/*
 * Binds NewSignUpFragment's fields to views found in the source view and wires three click
 * handlers: continue_register to continueReg, terms_condition to terms, and privacypolicy to
 * privacypolicy. The three clickable views are also kept in private fields so unbind can detach
 * their listeners later. unbind nulls every bound field, username included, and clears the
 * listeners. A second call throws because target is already null.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class NewSignUpFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and that null is what guards against unbinding twice.
     */
    private NewSignUpFragment target;

    private View viewContinueRegister;

    private View viewTermsCondition;

    private View viewPrivacyPolicy;

    /**
     * Every lookup throws when its id is missing or the view has an unexpected type, so the
     * fragment's layout must contain all fourteen views, including username. target is captured by
     * the listeners, which Java allows because it is never reassigned here.
     */
    public NewSignUpFragment_ViewBinding(NewSignUpFragment target, View source) {
        this.target = target;

        View view;
        target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
        target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", Spinner.class);
        target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
        target.student_lname = Utils.findRequiredViewAsType(source, R.id.student_lname, "field 'student_lname'", EditText.class);
        target.parentname = Utils.findRequiredViewAsType(source, R.id.parentname, "field 'parentname'", EditText.class);
        target.parent_lname = Utils.findRequiredViewAsType(source, R.id.parent_lname, "field 'parent_lname'", EditText.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.parentmobile = Utils.findRequiredViewAsType(source, R.id.parentmobile, "field 'parentmobile'", EditText.class);
        target.pasword = Utils.findRequiredViewAsType(source, R.id.pasword, "field 'pasword'", EditText.class);
        // The untyped view is fetched first so the same reference can be cast into the field,
        // saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueReg'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        viewContinueRegister = view;
        // The debouncing listener ignores taps that follow the previous one too quickly, so a
        // rapid double tap does not start two registrations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.continueReg();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'terms'");
        target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
        viewTermsCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.terms();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacypolicy, "field 'privacypolicy' and method 'privacypolicy'");
        target.privacypolicy = Utils.castView(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.privacypolicy();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }

    public void unbind() {
        NewSignUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eye_new_pw = null;
        target.classlist = null;
        target.student_name = null;
        target.student_lname = null;
        target.parentname = null;
        target.parent_lname = null;
        target.username = null;
        target.parentmobile = null;
        target.pasword = null;
        target.continue_register = null;
        target.txt_error = null;
        target.terms_condition = null;
        target.privacypolicy = null;
        target.loading_spinner = null;

        // Detaching the listeners drops the anonymous classes that point at the fragment. The
        // saved views are then cleared so this binder keeps no view references.
        viewContinueRegister.setOnClickListener(null);
        viewContinueRegister = null;
        viewTermsCondition.setOnClickListener(null);
        viewTermsCondition = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
