/*
 * Screen that shows the reset-password message passed as HTML in the "msg" extra and sends the
 * user back to login. Both the reset button and the next_menu text lead to the activity
 * LaunchRouter picks for login, then finish this screen.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;

public class ForgotNextActivity extends BaseActivity {


    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.viewmsg)
    TextView viewmsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_next;
    }

    @Override
    public void initialize() {
        initToolbar("Reset My Password", null, true);

        Spanned result;
        // Above API 23 the overload that takes a mode flag is used; older versions use the
        // three-argument form with no image getter and no tag handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            result = Html.fromHtml(getIntent().getStringExtra("msg"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(getIntent().getStringExtra("msg"), null, null);
        }


        viewmsg.setText(result);
        // Shown so the toolbar text offers the same exit as the reset button.
        next.setVisibility(View.VISIBLE);

    }

    @Override
    public void closeScreen() {
        finish();
    }


    @OnClick
    public void reset() {
        startActivity(new Intent(this, LaunchRouter.getLoginActivity(this)));
        // Finishing removes this screen, so Back from login does not return to the message.
        finish();
    }
    @OnClick
    public void resets() {
        startActivity(new Intent(this, LaunchRouter.getLoginActivity(this)));
        finish();

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
