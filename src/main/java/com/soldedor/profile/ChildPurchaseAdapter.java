/*
 * Turns a tap on a child in the purchase child picker into the next purchase screen, chosen by the
 * "paypat" extra of the hosting activity's intent. onItemSelected first copies the parent intent's
 * purchase extras and then picks the target class. It stores the class prefs, and either opens the
 * school-details screen for a result or opens the target and finishes. The children list is the
 * same object SubChildSelectActivity fills, so its later changes reach this adapter.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.PurchaseTypeActivity;
import com.soldedor.auth.newparentregister.SchoolDetailActivity;
import com.soldedor.creation.CreationOptAdapter;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.subjectpackage.ActivityPackageRate;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.PrefsHelper;

import java.util.List;

public class ChildPurchaseAdapter extends CreationOptAdapter {

    /**
     * Rebuilt on every selection, so extras from an earlier tap never carry into the next launch.
     */
    Intent intent;
    private Activity activity;

    ChildPurchaseAdapter(Activity activity, List<ChildInfo> children) {
        super(activity, children);
        this.activity = activity;
        // Points optionList at the caller's own list, which is what the positions passed to
        // onItemSelected index into.
        this.optionList = children;
    }


    @Override
    public void onItemSelected(final int position) {
        intent = new Intent();
        copyParentExtras();
        if (activity.getIntent().getStringExtra("paypat") != null) {
            // The cases differ only in their non-update target: "voucher" goes to
            // PurchaseTypeActivity, "paypat" to PackageRateActivity and "direct" to
            // PayConfirmActivity, the last two with selectedchild "N". Every case tests
            // updateSchool first, so a null value throws there.
            switch (activity.getIntent().getStringExtra("paypat")) {
                case "voucher":
                    if (optionList.get(position).getUpdateSchool().trim().toLowerCase().equals("y")) {
                        intent.setClass(activity, SchoolDetailActivity.class);
                    } else {
                        intent.setClass(activity, PurchaseTypeActivity.class);
                    }

                    break;

                case "paypat":
                    if (optionList.get(position).getUpdateSchool().trim().toLowerCase().equals("y")) {
                        intent.setClass(activity, SchoolDetailActivity.class);
                    } else {
                        intent.setClass(activity, PackageRateActivity.class).putExtra("selectedchild", "N");
                    }
                    break;
                case "direct":

                    if (optionList.get(position).getUpdateSchool().trim().toLowerCase().equals("y")) {
                        intent.setClass(activity, SchoolDetailActivity.class);
                    } else {
                        intent.setClass(activity, PayConfirmActivity.class).putExtra("selectedchild", "N");
                    }
                    break;
                case "ntc":
                    if (optionList.get(position).getUpdateSchool().trim().toLowerCase().equals("y")) {
                        intent.setClass(activity, SchoolDetailActivity.class);
                    } else {
                        // This branch replaces the intent, so the extras copied by
                        // copyParentExtras are dropped and only from and via remain.
                        intent = new Intent(activity, ActivityPackageRate.class);
                    }
                    // In both ntc branches, these overwrite the from and via values copied from
                    // the parent intent.
                    intent.putExtra("from", "PayConfirmActivity");
                    intent.putExtra("via", "ntc");
                    break;
            }
        } else {
            if (optionList.get(position).getUpdateSchool().trim().toLowerCase().equals("y")) {
                intent.setClass(activity, SchoolDetailActivity.class);
            } else {

                intent.setClass(activity, ActivityPackageRate.class);
            }
        }

        // Copies the childclassid and childtempclassName prefs into the coursetemp prefs before
        // any screen opens, so the next screen can read them; a missing pref is stored as an empty
        // string.
        savePref("coursetempclassid", PrefsHelper.getString(activity, "childclassid", ""));
        savePref("coursetempclassName", PrefsHelper.getString(activity, "childtempclassName", ""));

        // Children whose school must be updated return here through onActivityResult
        if (optionList.get(position).getUpdateSchool().trim().toLowerCase().equals("y")) {
            hostActivity.startActivityForResult(intent.putExtra("callFrom", "purchase").putExtra("studentcode", optionList.get(position).getStudentCode()).putExtra("childuserid", optionList.get(position).getUserId()), 100);
        } else {
            hostActivity.startActivity(intent);
            // Finishing takes the picker off the back stack, whereas the update-school path keeps
            // it open to receive the result.
            hostActivity.finish();
        }
    }

    private void copyParentExtras() {
        // autorenew defaults to false when absent, and each missing string extra is put as null,
        // so the receiving screen sees the key with a null value.
        intent.putExtra("autorenew", activity.getIntent().getBooleanExtra("autorenew", false));
        intent.putExtra("subjects", activity.getIntent().getStringExtra("subjects"));
        intent.putExtra("class_id", activity.getIntent().getStringExtra("class_id"));
        intent.putExtra("class_name", activity.getIntent().getStringExtra("class_name"));
        intent.putExtra("mobile_no", activity.getIntent().getStringExtra("mobile_no"));
        intent.putExtra("rate", activity.getIntent().getStringExtra("rate"));
        intent.putExtra("prate", activity.getIntent().getStringExtra("prate"));
        intent.putExtra("packagename", activity.getIntent().getStringExtra("packagename"));
        intent.putExtra("package_id", activity.getIntent().getStringExtra("package_id"));
        intent.putExtra("student_user_id", activity.getIntent().getStringExtra("student_user_id"));
        intent.putExtra("no_of_days", activity.getIntent().getStringExtra("no_of_days"));
        intent.putExtra("pkg_code", activity.getIntent().getStringExtra("pkg_code"));
        intent.putExtra("iscustom", activity.getIntent().getStringExtra("iscustom"));
        intent.putExtra("nos", activity.getIntent().getStringExtra("nos"));
        intent.putStringArrayListExtra("subject", activity.getIntent().getStringArrayListExtra("subject"));
        intent.putExtra("from", activity.getIntent().getStringExtra("from"));
        intent.putExtra("via", activity.getIntent().getStringExtra("via"));
        intent.putExtra("terms", activity.getIntent().getStringExtra("terms"));
    }
}
