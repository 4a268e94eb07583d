/*
 * Connects NewFirstActivity to its layout. The constructor finds the signin and signup views,
 * stores them in the activity's fields and attaches debouncing click listeners that call the
 * matching methods. It keeps its own references to both views so unbind can later null the
 * activity's fields and detach the listeners, which hold a reference to the activity.
 */
package com.soldedor.auth.newsignup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class NewFirstActivity_ViewBinding implements Unbinder {
    private NewFirstActivity target;

    private View viewSignin;

    private View viewSignup;

    public NewFirstActivity_ViewBinding(final NewFirstActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the activity's layout must contain both
        // views.
        view = Utils.findRequiredView(source, R.id.signin, "field 'signin' and method 'signin'");
        target.signin = Utils.castView(view, R.id.signin, "field 'signin'", TextView.class);
        viewSignin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.signin();
            }
        });
        view = Utils.findRequiredView(source, R.id.signup, "field 'signup' and method 'signup'");
        target.signup = Utils.castView(view, R.id.signup, "field 'signup'", TextView.class);
        viewSignup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.signup();
            }
        });
    }

    public void unbind() {
        NewFirstActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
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
