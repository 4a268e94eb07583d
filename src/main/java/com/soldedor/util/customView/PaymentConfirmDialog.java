/*
 * Wraps a title-less Android Dialog built from the dialog_confirm layout that shows an HTML
 * message between an OK and a cancel button, each of which closes the dialog and then notifies an
 * optional ConfirmListener. Chainable setters adjust texts, buttons and cancelability before show.
 * With an Activity, selectPaymentMethod can restyle the dialog for one payment type and rewire OK
 * to store the chosen class in preferences and open the next purchase screen. setupPackageList can
 * fill a grid with telecom packages fetched from the API. Both rely on views that only the
 * Activity constructor looks up.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.base.AppController;
import com.soldedor.landing.purchase.PackageAdapter;
import com.soldedor.landing.purchase.PackageOption;
import com.soldedor.landing.purchase.TelecomPackagesResult;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.ActivityPackageRate;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

public class PaymentConfirmDialog {

    /**
     * Used for resources, preferences and starting screens; setupPackageList and the OK handler
     * from selectPaymentMethod cast it to Activity, so those paths need an Activity here.
     */
    private Context context;
    private Dialog dialog;
    private TextView messageView;
    private Button okButton;
    private Button cancelButton;
    private ImageView logoImage;
    private ProgressBar progressBar;
    private RecyclerView packageList;
    private RelativeLayout container;
    private LinearLayout buttonLayout;
    private ConfirmListener listener = null;
    /**
     * The same list object is passed to PackageAdapter and later cleared and refilled in place,
     * followed by notifyDataSetChanged, so the grid shows the latest fetch.
     */
    private ArrayList<PackageOption> packages = new ArrayList<>();
    private PackageAdapter packageAdapter;

    /**
     * Overloads are picked by the argument's static type: a caller holding an Activity reference
     * gets this constructor, which also binds the logo, container, package grid, button row and
     * progress bar.
     */
    public PaymentConfirmDialog(Activity context, String message, ConfirmListener listener) {
        this.context = context;

        dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        messageView = dialog.findViewById(R.id.text);
        okButton = dialog.findViewById(R.id.dialogButtonOK);
        cancelButton = dialog.findViewById(R.id.dialogButtonCancle);

        logoImage = dialog.findViewById(R.id.dialogimg);
        container = dialog.findViewById(R.id.cntn);
        packageList = dialog.findViewById(R.id.package_list);
        buttonLayout = dialog.findViewById(R.id.btns);
        progressBar = dialog.findViewById(R.id.loadings);

        // The single-argument fromHtml is used here regardless of API level; setMessage instead
        // switches to compact mode on API 24 and above.
        messageView.setText(Html.fromHtml(message));
        this.listener = listener;

        okButton.setOnClickListener((v) -> onOkClicked(v));
        cancelButton.setOnClickListener((v) -> onCancelClicked(v));
    }

    /**
     * Binds only the message and the two buttons, so logoImage, container, packageList,
     * buttonLayout and progressBar stay null and setupPackageList or selectPaymentMethod on such
     * an instance throws a NullPointerException.
     */
    public PaymentConfirmDialog(Context context, String message, ConfirmListener listener) {
        this.context = context;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        messageView = (TextView) dialog.findViewById(R.id.text);
        okButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        cancelButton = (Button) dialog.findViewById(R.id.dialogButtonCancle);

        messageView.setText(Html.fromHtml(message));
        this.listener = listener;

        okButton.setOnClickListener((v) -> onOkPressed(v));
        cancelButton.setOnClickListener((v) -> onCancelPressed(v));
    }

    /**
     * Closes the dialog before notifying, so the listener runs after it is gone; onOkClicked and
     * onCancelClicked do the same for the Activity constructor.
     */
    private void onOkPressed(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelPressed(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
        if(listener != null) {
            listener.onCancel();
        }
    }

    private void onOkClicked(View view) {
        dialog.dismiss();
        if(listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Replaces any earlier dismiss listener; it fires for every close, including back-press or
     * outside-touch cancels and the button handlers, since each of them ends in dismiss.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * The package grid is built only when isEkutirako equals "true" after trimming and ignoring
     * case, so " TRUE " qualifies but "yes" does not, and a null value throws. In every case the
     * cancel button is rewired to dismiss and call onCancel.
     */
    public PaymentConfirmDialog setupPackageList(Activity activity, String telecom, String isEkutirako) {

        if (isEkutirako.trim().toLowerCase().equals("true")) {
            // While loading, the button row is hidden and the grid starts with three columns next
            // to a visible progress bar; the columns are reset once the response arrives.
            buttonLayout.setVisibility(View.GONE);
            cancelButton.setText("   Cancel   ");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            packageList.setLayoutManager(gridLayoutManager);
            packageList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The adapter is built on the constructor's context cast to Activity, not on the
            // activity argument, and gets this dialog as its callback.
            packageAdapter = new PackageAdapter(((Activity) context), packages);
            packageAdapter.setCallback(this);
            packageList.setAdapter(packageAdapter);

            // The request sends the stored childtempclassid, which is empty when unset, together
            // with the telecom name; results arrive through the callback below.
            new RetrofitRequestHandler().attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).getTelecomPackages(getPref("childtempclassid"), telecom))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            progressBar.setVisibility(View.GONE);
                            RetrofitResponseTypes.PurchaseCallback purchaseCallback = AppController.fromActivity(activity).getGson().fromJson(response.toString(), RetrofitResponseTypes.PurchaseCallback.class);
                            // Clearing first keeps a repeated fetch from appending to packages
                            // left by an earlier one.
                            packages.clear();

                            // Only "ntc" and "ncell" fill the list; any other telecom leaves it
                            // empty. A response of another type, a null response or a null package
                            // list throws inside the try and is dropped, also leaving the list
                            // empty.
                            switch (telecom.toLowerCase()) {
                                case "ntc":
                                    try {
                                        packages.addAll(((TelecomPackagesResult) purchaseCallback.getResponse()).getNtcPackages());
                                    } catch (Exception ignored) {
                                    }
                                    break;
                                case "ncell":
                                    try {
                                        packages.addAll(((TelecomPackagesResult) purchaseCallback.getResponse()).getNcellPackages());
                                    } catch (Exception ignored) {
                                    }
                                    break;
                            }

                            // a grid needs at least one span, even when no package came back
                            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, Math.max(1, packages.size()));
                            // The span count equals the package count so every package sits in one
                            // row: 4 packages give 4 columns in place of the 3 set before loading.
                            packageList.setLayoutManager(gridLayoutManager2);
                            packageList.invalidate();
                            packageAdapter.notifyDataSetChanged();

                            // Without this flag the button row stays hidden after a successful
                            // load, leaving only the grid; with it, the row returns showing cancel
                            // alone.
                            if (isFlagSet("Landingmessagecancel")) {
                                okButton.setVisibility(View.GONE);
                                buttonLayout.setVisibility(View.VISIBLE);
                                cancelButton.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onError(String code, String message, int errorCode) {
                            // On failure the button row comes back so the user can still leave the
                            // dialog; the grid stays visible with whatever it already held.
                            buttonLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
        // Set after the branch, so it replaces the constructor's cancel handler whether or not the
        // grid was built; the new handler behaves the same way.
        cancelButton.setOnClickListener((v) -> onCancelTapped(v));
        return this;
    }

    private void onCancelTapped(View view) {
        dialog.dismiss();
        if(listener != null) {
            listener.onCancel();
        }
    }

    /**
     * The type is lowercased and trimmed before matching, so " eSewa " selects the esewa branch.
     * Each of the six known types sets the shared AppController.usbMode to true and restyles
     * buttons, logo and colors; an unknown type changes no styling but still gets the new OK
     * handler.
     */
    public PaymentConfirmDialog selectPaymentMethod(String type) {
        switch (type.toLowerCase().trim()) {
            case "ncell":
                AppController.usbMode = true;
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.purple_1));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                cancelButton.setText("Cancel");
                okButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.purple_1));
                okButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.purple_1));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ncell));
                logoImage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                messageView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.purple_1));
                break;

            // ntc uses a blue container with white message text, while ncell keeps a white
            // container with purple text.
            case "ntc":
                AppController.usbMode = true;
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                cancelButton.setText("Cancel");
                okButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue));
                okButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ntc));
                logoImage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue));
                messageView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                break;

            // Unlike the other types, voucher leaves the container background and the message
            // color as they were.
            case "voucher":
                AppController.usbMode = true;
                cancelButton.setText("Cancel");
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.badge_circle));
                okButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                okButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.badge_circle));
                logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.app_logo_big));
                logoImage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;

            // esewa, ime and khalti follow one pattern: white message text on a container in the
            // brand color, with buttons using that color on a light badge.
            case "esewa":
                AppController.usbMode = true;
                cancelButton.setText("Cancel");
                messageView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary_color));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                okButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary_color));
                okButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.eesewa));
                container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary_color));
                logoImage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;

            case "ime":
                AppController.usbMode = true;
                cancelButton.setText("Cancel");
                messageView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ime_color));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                okButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ime_color));
                okButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.imered));
                container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.ime_color));
                logoImage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;

            case "khalti":
                AppController.usbMode = true;
                cancelButton.setText("Cancel");
                messageView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                cancelButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.khaltiPrimaryDark));
                cancelButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                okButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.khaltiPrimaryDark));
                okButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.light_badge));
                logoImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.khaltilogo));
                container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.khaltiPrimaryDark));
                logoImage.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
        }
        // This replaces the OK handler from the constructor, so after this call OK no longer calls
        // the listener's onConfirm; it opens a screen for the type instead.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type.toLowerCase().trim()) {
                    case "voucher":
                        // A parent account goes to SubChildSelectActivity with paypat set to
                        // voucher and copies no preferences; otherwise the child's class is copied
                        // into the course keys before PurchaseTypeActivity opens.
                        if (isFlagSet("isparent"))
                            context.startActivity(new Intent(context, SubChildSelectActivity.class).putExtra("paypat", "voucher"));
                        else {
                            TrackingHelper.trackScreen(((Activity) context), "unlockeclass", "voucher");
                            savePref("coursetempclassid", getPref("childclassid"));
                            savePref("coursetempclassName", getPref("childtempclassName"));
                            context.startActivity(new Intent(context, PurchaseTypeActivity.class));
                        }
                        break;

                    case "ncell":
                        TrackingHelper.trackScreen(((Activity) context), "ncellsubscription", "purchasenow");
                        // childclassid and childtempclassName are copied into coursetempclassid
                        // and coursetempclassName before the next screen starts; missing keys copy
                        // as empty strings.
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent i2 = new Intent(context, ActivityPackageRate.class);
                        // Every rate-screen branch passes from=PayConfirmActivity; via is the type
                        // itself for ncell and ntc, but esewapay, imepay and khaltipay for the
                        // others.
                        i2.putExtra("from", "PayConfirmActivity");
                        i2.putExtra("via", "ncell");
                        context.startActivity(i2);
                        break;

                    case "esewa":
                        TrackingHelper.trackScreen(((Activity) context), "esewasubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent i4 = new Intent(context, ActivityPackageRate.class);
                        i4.putExtra("from", "PayConfirmActivity");
                        i4.putExtra("via", "esewapay");
                        context.startActivity(i4);
                        break;

                    case "ntc":
                        TrackingHelper.trackScreen(((Activity) context), "ntcsubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent i5 = new Intent(context, ActivityPackageRate.class);
                        i5.putExtra("from", "PayConfirmActivity");
                        i5.putExtra("via", "ntc");
                        context.startActivity(i5);
                        break;

                    case "ime":
                        TrackingHelper.trackScreen(((Activity) context), "imesubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent i = new Intent(context, ActivityPackageRate.class);
                        i.putExtra("from", "PayConfirmActivity");
                        i.putExtra("via", "imepay");
                        context.startActivity(i);
                        break;

                    case "khalti":

                        TrackingHelper.trackScreen(((Activity) context), "khaltisubscription", "purchasenow");
                        savePref("coursetempclassid", getPref("childclassid"));
                        savePref("coursetempclassName", getPref("childtempclassName"));
                        Intent i3 = new Intent(context, ActivityPackageRate.class);
                        i3.putExtra("from", "PayConfirmActivity");
                        i3.putExtra("via", "khaltipay");
                        context.startActivity(i3);
                        break;
                }
                // Dismissal follows every branch, so for an unknown type OK simply closes the
                // dialog without starting anything or notifying the listener.
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Preference reads default to false and the empty string, so a missing key behaves as an unset
     * flag or an empty value.
     */
    public boolean isFlagSet(String key) {
        return PrefsHelper.getBoolean(context, key, false);
    }

    public void savePref(String key, String value) {
        PrefsHelper.putString(context, key, value);
    }

    public String getPref(String key) {
        return PrefsHelper.getString(context, key, "");
    }

    public PaymentConfirmDialog hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public PaymentConfirmDialog hideOkButton() {
        okButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Controls both back-press and outside-touch dismissal with the same value; a null Boolean
     * would throw when unboxed.
     */
    public PaymentConfirmDialog setCancelable(Boolean trueOrFalse) {
        dialog.setCanceledOnTouchOutside(trueOrFalse);
        dialog.setCancelable(trueOrFalse);
        return this;
    }

    /**
     * Does the same as setCancelable and also shows cancel when cancelable and hides it when not,
     * overriding hideCancelButton or any earlier visibility call.
     */
    public PaymentConfirmDialog setCancelableWithCancelButton(Boolean trueOrFalse) {
        dialog.setCanceledOnTouchOutside(trueOrFalse);
        dialog.setCancelable(trueOrFalse);
        if (trueOrFalse)
            cancelButton.setVisibility(View.VISIBLE);
        else
            cancelButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Nothing is shown when context is null, and any exception from show, such as Android's
     * BadTokenException for a finished activity's window, is dropped, so the caller gets no sign
     * the dialog failed to appear.
     */
    public PaymentConfirmDialog show() {
        try {
            if (context != null)
                dialog.show();
        } catch (Exception ignored) {
        }
        return this;
    }

    public PaymentConfirmDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Picks the compact HTML mode on API 24 and above, where the one-argument fromHtml is
     * deprecated, and the one-argument form below it.
     */
    public PaymentConfirmDialog setMessage(String message) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            messageView.setText(Html.fromHtml(message));
        else
            messageView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        return this;
    }

    /**
     * Changes only the label; the click handler, whether from the constructor or
     * selectPaymentMethod, is kept.
     */
    public PaymentConfirmDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public PaymentConfirmDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }


}
