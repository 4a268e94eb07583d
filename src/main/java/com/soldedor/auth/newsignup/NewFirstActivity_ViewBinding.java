package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.soldedor.midasecademy.R;

/**
 * Binds the two NewFirstActivity buttons and sends their clicks to its signin() and signup()
 * methods.
 */
public class NewFirstActivity_ViewBinding implements Unbinder {
    private NewFirstActivity target;

    private View viewSignin;

    private View viewSignup;

    public NewFirstActivity_ViewBinding(final NewFirstActivity target, View source) {
        this.target = target;

        View view;
        // The same view is both the bound field and the click source. It is kept so unbind() can
        // remove its listener.
        view = b_2.a(source, R.id.signin, "field 'signin' and method 'signin'");
        target.signin = b_2.b(view, R.id.signin, "field 'signin'", TextView.class);
        viewSignin = view;
        view.setOnClickListener(new a_2() {
            public void a(View v) {
                target.signin();
            }
        });
        view = b_2.a(source, R.id.signup, "field 'signup' and method 'signup'");
        target.signup = b_2.b(view, R.id.signup, "field 'signup'", TextView.class);
        viewSignup = view;
        view.setOnClickListener(new a_2() {
            public void a(View v) {
                target.signup();
            }
        });
    }

    public void unbind() {
        NewFirstActivity target = this.target;
        // target is cleared on the first call, so a second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signin = null;
        target.signup = null;

        viewSignin.setOnClickListener(null);
        viewSignin = null;
        viewSignup.setOnClickListener(null);
        viewSignup = null;
    }
}
