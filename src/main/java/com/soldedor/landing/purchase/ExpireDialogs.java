/*
 * Shows the blocking dialog for content that needs a purchase, and routes the user from it to
 * buying a package or redeeming a coupon. showExpireDialog builds and shows the dialog, and its
 * three buttons hand off to the private click handlers. Both action handlers first require
 * ensureSchoolInfo to pass when the context is a BaseActivity. They then start the next screen and
 * dismiss the dialog. handleActivityResult chains two screens: a district pick (252) launches the
 * school list, and that list's result (500) updates the organization.
 */
package com.soldedor.landing.purchase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profileedit.OrgSelector;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TrackingHelper;

public class ExpireDialogs {

    /**
     * The chapter's own message text is used when present; otherwise a generic purchase prompt is
     * shown. For app type "SA", only the cancel button stays visible.
     */
    public static void showExpireDialog(Activity context, ChapterEntity chapter) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View parentView = layoutInflater.inflate(R.layout.dialog_expire_confirm, null);
        Button cntn = (Button) parentView.findViewById(R.id.cntn);
        Button cancel = (Button) parentView.findViewById(R.id.cancel);

        TextView msg = ((TextView) parentView.findViewById(R.id.msg));
        // A null chapter and an empty message are treated alike, so the fallback text is never
        // blank.
        if (chapter == null || TextUtils.isEmpty(chapter.getMessageText())) {
            msg.setText("Please purchase to view content.");
        } else {
            msg.setText(chapter.getMessageText());
        }

        cntn.setText("PURCHASE NOW");
        // The dialog is shown before the listeners are attached, because every handler needs this
        // shown instance in order to dismiss it.
        SwipeDismissDialog swipeDismissDialog = new SwipeDismissDialog.Builder(context)
                .setView(parentView)
                .build()
                .show();
        cntn.setOnClickListener(v -> onPurchaseNowClicked(context, swipeDismissDialog, v));
        cancel.setOnClickListener(v -> onCancelClicked(swipeDismissDialog, v));

        Button redeemCoupon = (Button) parentView.findViewById(R.id.redeemCoupon);
        redeemCoupon.setOnClickListener(v -> onRedeemCouponClicked(context, swipeDismissDialog, v));

        // The comparison ignores case, so "sa" also hides both purchase routes and leaves cancel
        // as the only button.
        if(AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")){
            cntn.setVisibility(View.GONE);
            redeemCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * If the school-info check fails, the method returns before any navigation and the dialog
     * stays open. Contexts that are not a BaseActivity skip the check.
     */
    private static void onPurchaseNowClicked(Activity context, SwipeDismissDialog swipeDismissDialog, View v) {
        if (context instanceof BaseActivity && !LandingTabActivity.ensureSchoolInfo((BaseActivity) context)) {
            return;
        }

        TrackingHelper.trackScreen(context, "expire", "purchasenow");
        // The current child class id and name are copied into the course temp keys, and missing
        // values are stored as "". The package rate screen is opened after the keys are written.
        String clsid = PrefsHelper.getString(context, "childclassid", "");
        PrefsHelper.putString(context, "coursetempclassid", clsid);
        String clsname = PrefsHelper.getString(context, "childtempclassName", "");
        PrefsHelper.putString(context, "coursetempclassName", clsname);
        // The activity's own launching intent is reused, so all of its extras travel along. The
        // intent is retargeted in place, which also changes what the host activity's getIntent()
        // holds.
        Intent inn = context.getIntent();
        inn.setClass(context, LaunchRouter.getPackageRateActivity());
        inn.putExtra("selectedchild", "N");
        context.startActivity(inn);
        swipeDismissDialog.dismiss();
    }

    private static void onCancelClicked(SwipeDismissDialog swipeDismissDialog, View v) {
        swipeDismissDialog.dismiss();
    }

    /**
     * The cast requires the context to be an AppCompatActivity, because RedeemFragment is shown
     * through its support fragment manager.
     */
    private static void onRedeemCouponClicked(Activity context, SwipeDismissDialog swipeDismissDialog, View v) {
        if (context instanceof BaseActivity && !LandingTabActivity.ensureSchoolInfo((BaseActivity) context)) {
            return;
        }
        RedeemFragment.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "redeemfragment");
        swipeDismissDialog.dismiss();
    }

    /**
     * Only RESULT_OK is acted on, and data must then be non-null for codes 500 and 252. Code 252
     * stores the chosen district and opens AddSchoolListActivity with code 500, whose result
     * reaches the first branch when it is passed back in here.
     */
    public static void handleActivityResult(final Activity context, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 500) {
                new OrgSelector().withActivity(context)
                        .updateOrganization(data.getStringExtra("orgid"), data.getStringExtra("orgname"), data.getStringExtra("orgaddress"), data.getStringExtra("childOrgDistrictId"));
            } else if (requestCode == 252) {
                String districtname = data.getStringExtra("districtname");
                String childOrgDistrictId = data.getStringExtra("childOrgDistrictId");
                // The district is saved to prefs before the school list opens, so it survives even
                // if the list screen is cancelled.
                PrefsHelper.putString(context, "childOrgDistrictId", childOrgDistrictId);
                PrefsHelper.putString(context, "childOrgDistrictName", districtname);
                Intent in = new Intent(context, AddSchoolListActivity.class);
                in.putExtra("callFrom", "changeprofile");
                in.putExtra("childOrgDistrictId", childOrgDistrictId);
                in.putExtra("districtname", districtname);
                context.startActivityForResult(in, 500);
            }
        }
    }
}
