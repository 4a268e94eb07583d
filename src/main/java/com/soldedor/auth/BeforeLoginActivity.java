/*
 * Entry screen before login. One card opens the login screen chosen by LaunchRouter and closes
 * this one, while the register button and the sign-up title both start a sign-up flow chosen by
 * the fallback app type.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.countrycodemobileno.CountryCodeMobileNoActivity;
import com.soldedor.auth.newparentregister.MobileNoPageActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.selectcourse.SelectCourseActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;

public class BeforeLoginActivity extends BaseActivity {
    @BindView(R.id.layout_new_to_midas)
    CardView layout_new_to_midas;
    @BindView(R.id.layout_old_to_midas)
    CardView layout_old_to_midas;

    @Override
    public void initialize() {
        this.initToolbar("Login", null, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_before_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }



    @OnClick(R.id.layout_old_to_midas)
    public void gotologin() {
        // The "login_condition" extra is set to "hide" for the login screen, and finish closes
        // this screen.
        Intent i = new Intent(getActivity(), LaunchRouter.getLoginActivity(getActivity()));
        i.putExtra("login_condition", "hide");
        startActivity(i);
        finish();
    }

    @OnClick({R.id.btn_register, R.id.signup_title})
    public void register() {
        // Resets the saved "tempusername" to empty before a new sign-up starts.
        saveStringPref("tempusername", "");
        Intent i = new Intent();
        // Each app type opens its own first sign-up screen. "T" opens the MobileNoPageActivity in
        // the teachersignup package, "P" saves "isparent" and opens the other
        // MobileNoPageActivity, "S" and "SS" open course selection, and "C" opens the country-code
        // page with fixed class extras. Any other value does nothing, so the tap has no visible
        // effect.
        switch (AppTypeHelper.getFallbackAppType()) {
            case "T":
                i = new Intent(this, com.soldedor.auth.teachersignup.newsingup.MobileNoPageActivity.class);
                startActivity(i);
                break;
            case "P":
                PrefsHelper.putBoolean(this, "isparent", true);
                i = new Intent(this, MobileNoPageActivity.class);
                startActivity(i);
                break;
            case "S":
            case "SS":
                i = new Intent(this.getActivity(), SelectCourseActivity.class);
                i.putExtra("callby", "new user");
                startActivity(i);
                break;
            case "C":
                i = new Intent(this.getActivity(), CountryCodeMobileNoActivity.class);
                i.putExtra("callby", "new user");
                i.putExtra("classsid","530261");
                i.putExtra("nonschool","Y");
                i.putExtra("signuptype","0");
                i.putExtra("classcategory", "CC");
                startActivity(i);
                break;
            default:
                break;
        }
    }

}
