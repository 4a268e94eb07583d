package com.soldedor.eclasslanding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the notice or class routine for the stored org, class and section.
 */
class NoticeHelper {

  public interface RoutineUrlCallback {
    void onRoutineUrl(String routineUrl);
  }

  /**
   * With showDialog true there is no progress and failures stay silent; with false a blocking
   * progress shows and failures are toasted.
   */
  public static void showNoticeOrRoutine(Activity activity, boolean showDialog, final RoutineUrlCallback routineUrlCallback) {
    String orgId = PrefsHelper.getString(activity, "orgId", "");
    String childClassId = PrefsHelper.getString(activity, "childclassid", "");
    String section_id = PrefsHelper.getString(activity, "temsectionid", "");

    RetrofitRequestHandler requestHandler = new RetrofitRequestHandler()
      .attachActivity(activity);

    if (!showDialog) {
      requestHandler.showUncancelableProgress();
    }

    requestHandler.setJsonCall(
      AppController.fromActivity(activity).getPrimaryApiService1().getNotice(orgId, childClassId, section_id)
    ).enqueueJsonWithProgress(new ApiCallback3() {
      @Override
      public void onSuccess(JsonObject response) {
        // The reply can arrive after the screen closed, and showing a dialog on a finished
        // activity fails.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
          try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // A missing key throws JSONException, which is only printed, so the user sees nothing.
            if (jsonObject.getString("show_notice").equalsIgnoreCase("Y") && showDialog) {
              String notice = jsonObject.getString("notice_msg");
              // An empty notice ends here without falling back to the routine.
              if (TextUtils.isEmpty(notice)) return;

              AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
              WebView webView = new WebView(activity);
              webView.setPadding(16, 16, 16, 16);
              builder1.setView(webView);

              builder1.setTitle("Notice");

              builder1.setPositiveButton(
                "OK",
                (dialog, which) -> {
                  dialog.dismiss();
                });
              builder1.show();

              webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  DownloadLogger.log("NOTICE URL ::", url);
                  // Any URL containing ".pdf" in any case, including in its query, opens in the
                  // PDF viewer.
                  if (url.toLowerCase().contains(".pdf")) {
                    Intent intent = new Intent(activity, PdfViewerActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    return true;
                  }
                  return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                  DownloadLogger.log("NOTICE URL 222::", request.getUrl().toString());
                  if (request.getUrl().toString().toLowerCase().contains(".pdf")) {
                    Intent intent = new Intent(activity, PdfViewerActivity.class);
                    intent.putExtra("url", request.getUrl().toString());
                    activity.startActivity(intent);
                    return true;
                  }
                  return false;
                }
              });
              webView.loadDataWithBaseURL(null, notice, "text/html", "utf-8", null);
            } else {
              // Reached when no notice should show or showDialog is false; the routine then goes
              // to the callback if given, else to the PDF viewer.
              String routineUrl = jsonObject.getString("routine_url");
              if (TextUtils.isEmpty(routineUrl)) return;

              if (routineUrlCallback != null) {
                routineUrlCallback.onRoutineUrl(routineUrl);
              } else {
                openPdf(activity, routineUrl);
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onError(String message, String errorBody, int responseCode) {
        if (!showDialog) {
          Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * The context must be an Activity, since no new-task flag is added for starting from other
   * contexts.
   */
  public static void openPdf(Context context, String url) {
    Intent intent = new Intent(context, PdfViewerActivity.class);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }
}
