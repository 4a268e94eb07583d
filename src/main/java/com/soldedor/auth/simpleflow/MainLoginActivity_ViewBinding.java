/*
 * Attaches `MainLoginActivity`'s view fields and click handlers to views found under `root`, after
 * the base binding runs. Each `findRequired` lookup throws when its id is absent from the layout,
 * so every id used here must exist there. `login_btn` is both a field and a click target, while
 * `btnOnlineChat` only gets a listener.
 */
package com.soldedor.auth.simpleflow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class MainLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainLoginActivity target;
    private View loginBtnView;
    private View onlineChatView;

    public MainLoginActivity_ViewBinding(MainLoginActivity target, View root) {
        super(target, root);

        this.target = target;

        target.mobile = Utils.findRequiredViewAsType(root, R.id.mobile, "field 'mobile'", EditText.class);
        // One lookup serves both purposes: the view is cast to `Button` for the field and also
        // kept to carry the `continueRegister` listener.
        View view = Utils.findRequiredView(root, R.id.login_btn, "field 'login_btn' and method 'continueRegister'");
        target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
        loginBtnView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so a double tap calls `continueRegister` once.
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueRegister();
            }
        });
        target.footer = Utils.findRequiredViewAsType(root, R.id.footer, "field 'footer'", TextView.class);
        target.slogan = Utils.findRequiredViewAsType(root, R.id.slogan, "field 'slogan'", TextView.class);
        target.tvLoginWithUsername = Utils.findRequiredViewAsType(root, R.id.tvLoginWithUsername, "field 'tvLoginWithUsername'", TextView.class);
        target.joinMidasEcademy = Utils.findRequiredViewAsType(root, R.id.joinMidasEcademy, "field 'joinMidasEcademy'", TextView.class);

        // No field is assigned for this id; the view is kept only to carry the `onLiveChat`
        // listener.
        view = Utils.findRequiredView(root, R.id.btnOnlineChat, "method 'onLiveChat'");
        onlineChatView = view;
        onlineChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLiveChat();
            }
        });
    }

}
