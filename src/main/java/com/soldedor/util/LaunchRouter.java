/*
 * Picks which activity class to open at launch: logged-in users are routed by the default app
 * type, and everyone else goes to a login screen chosen by the fallback app type.
 */
package com.soldedor.util;

import android.app.Activity;

import com.soldedor.auth.schoollogin.SchoolLoginActivity;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.teacherlanding.tlanding.TLandingActivity;

public class LaunchRouter {

    public static Class<?> getPackageRateActivity() {
        return PackageRateActivity.class;
    }

    public static Class<?> getLandingActivity(Activity activity) {

        if (UserSessionHelper.isLoggedIn(activity)) {
            if (AppTypeHelper.getDefaultAppType().equals("SS")) {
                return LandingTabActivity.class;
            } else if (AppTypeHelper.getDefaultAppType().equals("CT")) {
                return TLandingActivity.class;
            } else if (AppTypeHelper.getDefaultAppType().equals("S")) {

                // Only the "S" type checks a stored class id, and the activity must be a
                // BaseActivity or the cast throws ClassCastException; a matching id opens
                // MainCourseActivity, anything else the tab landing.
                if (((BaseActivity) activity).getStringPref("eClassId").equals("622667")) {
                    return MainCourseActivity.class;
                }

                return LandingTabActivity.class;
            } else {
                // Any unrecognised app type also lands on the tab landing screen.
                return LandingTabActivity.class;
            }
        }

        return getLoginActivity(activity);
    }

    public static Class<?> getLoginActivity(Activity activity) {
        if (AppTypeHelper.getFallbackAppType().equals("CT")) {
            return SchoolLoginActivity.class;
        } else {
            return MainLoginActivity.class;
        }
    }
}
