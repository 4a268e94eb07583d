package com.soldedor.eclasslanding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.subjectpackage.payment.NTCPayActivity;
import com.soldedor.util.EnvironmentNames;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

/**
 * Starts the NTC data pack payment and confirms store purchases, showing results as dialogs on the
 * given activity.
 */
public class SubscriptionHelper {


  public static void subscribeNtcDataPack(final Activity activity, final String packageId, final String packageCode, final String amount, final String packageName) {
    // When offline, only a notice is shown and no request is sent; both dialog callbacks do
    // nothing.
    if (!NetworkUtils.isNetworkAvailable(activity)) {
      new PaymentConfirmDialog(activity, "Internet Connection Problem!  \nPlease enable your Data Pack or Connect to Internet to subscribe Brightleaf Data Pack.",
        new ConfirmListener() {
          @Override
          public void onConfirm() {
          }

          @Override
          public void onCancel() {
          }
        }
      ).setOkText("OK").setCancelText("").show();
      return;
    }

    String prodEnvironment = EnvironmentNames.getProdEnvironment();
    new RetrofitRequestHandler().attachActivity(activity)
      .setJsonCall(
        AppController.getPrimaryApiFrom(activity)
          .confirmSubscription(true, PrefsHelper.getString(activity, "childclassid", ""),
            null, prodEnvironment, "NTC", PrefsHelper.getString(activity, "tempchildid", ""), packageId, packageCode)
      ).enqueueJsonWithProgress(new ApiCallback3() {
      @Override
      public void onSuccess(JsonObject response) {
        if (activity != null) {
          JsonObject jsonObject = response;
          RetrofitResponseTypes.SubjectPackageItemCallback subjectPackageItemCallback = AppController
            .fromActivity(activity).getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.SubjectPackageItemCallback.class);
          // txnCode and busiCode come from the server response and are passed unchanged to the
          // payment screen.
          String txnCode = subjectPackageItemCallback.getData().getTxnCode();
          String busiCode = subjectPackageItemCallback.getData().getBusiCode();
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          View view1 = activity.getLayoutInflater().inflate(R.layout.alert_ntc_data_pack, null, false);
          builder.setView(view1);
          Button btnCancel = (Button) view1.findViewById(R.id.btnCancel);
          Button btnOk = (Button) view1.findViewById(R.id.btnOk);
          final Dialog dialog = builder.create();
          btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dialog.dismiss();
              Intent intent = new Intent(activity, NTCPayActivity.class);
              intent.putExtra("Amount", amount.trim());
              intent.putExtra("Package", packageName);
              intent.putExtra("Txncode", txnCode);
              intent.putExtra("Busicode", busiCode);
              // The caller's onActivityResult must check request code 435 to see the payment
              // result.
              activity.startActivityForResult(intent, 435);
            }
          });
          btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
          });

          dialog.show();
          // The background is set after show() so it applies to the window of the dialog actually
          // shown.
          dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
      }

      @Override
      public void onError(String message, String errorBody, int responseCode) {
        if (activity != null) {
          new PaymentConfirmDialog(activity, message, null).hideCancelButton().setOkText("OK").show();
        }
      }
    });

  }
  /**
   * The flag is written before the request, so it stays true even when the purchase fails.
   */
  public static void confirmPurchase2(final Activity activity, String goodId) {
    PrefsHelper.putBoolean(activity, "should_chk_updated", true);
    new RetrofitRequestHandler().attachActivity(activity)
      .showUncancelableProgress()
      .setJsonCall(
        AppController.getPrimaryApiFrom(activity).confirmPurchase(null, EnvironmentNames.getProdEnvironment(), goodId, "true")
      )
      .enqueueJsonWithProgress(new ApiCallback3() {
        @Override
        public void onSuccess(JsonObject response) {
          if (activity != null) {
            // Reset only on success; a failed purchase leaves the stored interval unchanged.
            PrefsHelper.putString(activity, "dialoginterval", "0");
            RetrofitResponseTypes.JsonObjectCallback message = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitResponseTypes.JsonObjectCallback.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Thank you!");

            builder.setMessage(message.getMessage());
            builder.setPositiveButton(
              "OK  ",
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  dialog.dismiss();
                  Intent intent = new Intent(activity, LaunchRouter.getLandingActivity(activity));
                  // new task, clearing the existing one
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  activity.startActivity(intent);
                }
              });

            builder.show();
          }
        }

        @Override
        public void onError(String message, String errorBody, int responseCode) {
          if (activity != null) {
            switch (responseCode) {
              case 1:
                // no internet
                Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                break;
              default:
                // general unhandled error
                if (responseCode == 200) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                  builder.setTitle(null);

                  builder.setMessage(message);
                  builder.setPositiveButton(
                    "OK  ",
                    new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                      }
                    });

                  builder.show();
                  Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                  Toast.makeText(activity, "Purchase failed,Please contact Brightleaf support.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
          }
        }
      });
  }

}
