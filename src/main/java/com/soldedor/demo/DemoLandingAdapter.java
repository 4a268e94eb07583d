/*
 * Decides which screen a demo landing tile opens; the base landing adapter handles display and
 * only the intent it builds is overridden here.
 */
package com.soldedor.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soldedor.LandingAdapterBase;
import com.soldedor.auth.updates.UpdatePage;
import com.soldedor.eclass.selectsubject.SelectSubjectActivity;
import com.soldedor.landing.FeaturesInfoActivity;
import com.soldedor.landing.LandingItem;
import com.soldedor.landing.classdialog.TeacherClassSelectDialog;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.NetworkUtils;

import java.util.List;

public class DemoLandingAdapter extends LandingAdapterBase {


    public DemoLandingAdapter(Activity activity, List<LandingItem> items) {
        super(activity, items);
        this.items = items;
        this.activity = activity;
    }

    /**
     * Checks run in priority order. A pending update sends every tile to UpdatePage with the
     * category as "cndn": the stored update URL is longer than five characters, the voucher count
     * is shorter than four characters, and the network is available. Otherwise a parent goes to
     * FeaturesInfoActivity with the tile code as "type", unless the category is "0" or "6". After
     * that, app type "T" opens TeacherClassSelectDialog and all others open SelectSubjectActivity.
     * Example: a parent with category "6" and no update falls through to the app-type check.
     */
    @Override
    public Intent createIntent(Context context, String value, String classCat) {
        Intent intent = new Intent();
        if (getStringPref("updateurl").length() > 5 && getStringPref("loginvouchercount").length() < 4 && NetworkUtils.isNetworkAvailable(activity)) {
            intent = new Intent(context, UpdatePage.class);
            intent.putExtra("cndn", classCat);
        } else {
            if (!classCat.equals("0") && !classCat.equals("6") && getBooleanPref("isparent")) {
                intent.setClass(context, FeaturesInfoActivity.class);
                intent.putExtra("type", value);
            } else if (AppTypeHelper.getDefaultAppType().equals("T")) {
                intent.setClass(context, TeacherClassSelectDialog.class);
            } else {
                intent.setClass(context, SelectSubjectActivity.class);
            }
        }

        return intent;
    }


}
