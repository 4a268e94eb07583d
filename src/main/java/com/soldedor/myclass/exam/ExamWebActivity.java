/*
 * Shows the exam portal inside a WebView, loaded by a form POST that the activity builds when it
 * starts. initialize first installs a WebViewClient that shows and hides the progress bar and logs
 * load errors. It then collects device details (maker, model, Wi-Fi IP, IMEI, Android ID, tablet
 * flag) and stored preferences into an ampersand-joined key=value string, logs it and posts it to
 * the exam page. Back navigation steps through the WebView's history before closing the screen,
 * and openSite sends the portal to an outside browser instead.
 */
package com.soldedor.myclass.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LandingCategoryHash;
import com.soldedor.util.Logger;
import com.soldedor.util.TeacherPrefKeys;

public class ExamWebActivity extends BaseActivity {

    /**
     * Set by ExamWebActivity_ViewBinding from R.id.webView, as progress is from R.id.progress.
     */
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Opens the portal home page in whatever app handles ACTION_VIEW for web links, outside this
     * WebView and without the posted form data.
     */
    public static void openSite(Context ctx) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.exam-portal.example")));
    }

    @Override
    public void initialize() {
        initToolbar("Exam", null, true);
        DownloadLogger.log("POST", "NOTE THIS");
        webView.getSettings().setJavaScriptEnabled(true);
        // Installed before postUrl, so the first load already shows progress and has its errors
        // logged.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DownloadLogger.log("onPageStarted", url);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DownloadLogger.log("onPageFinished", url);
                progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the default, which returns false, so links keep loading inside this
                // WebView instead of going to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only on N and later do both checks pass, so details are logged there alone;
                // WebResourceRequest.isRedirect needs that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        DownloadLogger.log("onReceivedError",
                                "URL : " + request.getUrl().toString() +
                                        "\nREQ METHOD :: " + request.getMethod() +
                                        "\nREQ HEADERS :: " + request.getRequestHeaders() +
                                        "\nREQ isRedirect :: " + request.isRedirect() +
                                        "\nERROR :: " + error.toString() +
                                        "\nERROR CODE :: " + error.getErrorCode() +
                                        "\nDESC :: " + error.getDescription());
                    }
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // Same pattern as above: the details are logged only on N and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        DownloadLogger.log("onReceivedHttpError",
                                "URL : " + request.getUrl().toString() +
                                        "\nREQ METHOD :: " + request.getMethod() +
                                        "\nREQ HEADERS :: " + request.getRequestHeaders() +
                                        "\nREQ isRedirect :: " + request.isRedirect() +
                                        "\nERROR :: " + errorResponse.toString() +
                                        "\nERROR CODE :: " + errorResponse.getStatusCode() +
                                        "\nERROR RESPONSE HEADER :: " + errorResponse.getResponseHeaders() +
                                        "\nERROR REASON :: " + errorResponse.getReasonPhrase());
                    }
                }

            }
        });
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // Sent when the address can't be read, including when wifiInfo is null and the call below
        // throws.
        String ipAddress = "0.0.0.0";
        try {
            int ipInt = wifiInfo.getIpAddress();
            // String.format uses the default locale, whose digits may fall outside ASCII; that is
            // why the check below is needed.
            ipAddress = String.format("%d.%d.%d.%d",
                    (ipInt & 0xff),
                    (ipInt >> 8 & 0xff),
                    (ipInt >> 16 & 0xff),
                    (ipInt >> 24 & 0xff));
            // fall back to the default when the formatted address holds non-ASCII characters
            for (int i = 0; i < ipAddress.length() - 1; i++) {
                if (Character.UnicodeBlock.of(ipAddress.charAt(i)) != Character.UnicodeBlock.BASIC_LATIN) {
                    ipAddress = "0.0.0.0";
                    break;
                }
            }

        } catch (Exception e) {
            ipAddress = "0.0.0.0";
        }
        // Read from resources, so it follows the device configuration; it is sent below as Y or N.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        String midasid = getStringPref("midasId");
        String orgId = getStringPref("orgId");
        String isTasS = getStringPref("isTasS");
        String teacherAsStuId = getStringPref("teacherAsStuId");
        String gcmId = getStringPref("gcmId");
        String lat = getStringPref("clat");
        String lng = getStringPref("clong");
        String appStoreName = "Android";
        int appCode = 15;
        String appVersion = "0.0.14";


        int dbVersion = 1044;
        String TabletFlag = isTablet ? "Y" : "N";
        String apiKey = LandingCategoryHash.getSubjectHash();
        String childId = getStringPref("tempchildid");
        String sectionId = getStringPref("temsectionid");
        String apptype = "SA";
        String mobileno = getStringPref("parentMobile");
        // Concatenation turns the boolean into the text true or false.
        String isparent = getBooleanPref("isparent") + "";
        String userId = getStringPref("userId");
        String networkType = com.soldedor.util.Retrofit.ApiInterceptors.getNetworkType(getActivity());
        String subAd = AppTypeHelper.isNotSupported() + "";
        String studentCode = getStringPref("studentCode");
        String isAdmin = getStringPref(TeacherPrefKeys.isManagementKey);
        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Falls back to 00 when reading is refused with a SecurityException, or when it returns
        // null, an empty string or the text null.
        String IMEI = "00";
        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            IMEI = tm.getDeviceId();
            String num = tm.getLine1Number();
            Logger.log("nccccc-->" + num);
            IMEI = IMEI == null ? "00" : IMEI;
            if(TextUtils.isEmpty(IMEI) || IMEI.equalsIgnoreCase("null")) {
                IMEI="00";
            }
        } catch (SecurityException e) {
            IMEI = "00";

        }


        // Starts from a fixed first pair, and each buildParam call appends &Key=value, giving
        // ...&Istablet=Y&Apptype=SA and so on. Values go in trimmed but not URL-encoded; Device is
        // the only one encoded first.
        String params = "someKey=someValue";
        params += buildParam("Istablet", TabletFlag);
        params += buildParam("Apptype", apptype);
        params += buildParam("isDebugBuild", String.valueOf(false));
        params += buildParam("Apikey", apiKey);
        params += buildParam("Casio", subAd);
        params += buildParam("Userid", userId);
        params += buildParam("Childid", childId);
        params += buildParam("Sectionid", sectionId);
        params += buildParam("Midasid", midasid);
        params += buildParam("Orgid", orgId);
        params += buildParam("isteacher", isTasS);
        params += buildParam("teacherid", teacherAsStuId);
        params += buildParam("Gcm", gcmId);
        params += buildParam("Mobileno", mobileno);
        params += buildParam("Studentcode", studentCode);
        // Maker and model are joined without a space, then trimmed and encoded, because they may
        // contain spaces.
        params += buildParam("Device", encodeValue((manufacturer + model).trim()));
        params += buildParam("Ipaddress", ipAddress);
        params += buildParam("Lat", lat);
        params += buildParam("Lng", lng);
        params += buildParam("Networktype", networkType);
        params += buildParam("Appversion", appVersion);
        params += buildParam("Appversioncode", String.valueOf(appCode));
        params += buildParam("dbversion", String.valueOf(dbVersion));
        params += buildParam("Isparent", isparent);
        params += buildParam("Imei", IMEI);
        params += buildParam("Androidid", androidId);
        params += buildParam("Isadmin", isAdmin);
        params += buildParam("Machinetype", appStoreName);
        params += buildParam("Userpoint", String.valueOf(PointsManager.getTotalPoints(getActivity())));

        // Logs the pairs before the encoded extras are added; the second log below includes them.
        DownloadLogger.log("POST", params);
        // The += below builds a new string, so params and its log keep the shorter form. The
        // extras send sectionid a second time, from the same preference, under a lowercase key and
        // encoded.
        String postedData = params;

        // These fields are URL-encoded as read, without the trimming that buildParam applies.
        postedData += "&studentid=" + encodeValue(getStringPref("tempuserid"))
                + "&classid=" + encodeValue(getStringPref("childclassid"))
                + "&sectionid=" + encodeValue(getStringPref("temsectionid"))
                + "&address=" + encodeValue(getStringPref("childOrgAddress"))
                + "&district=" + encodeValue(getStringPref("districtName"))
                + "&org=" + encodeValue(getStringPref("studentorgName"));

        DownloadLogger.log("POST", postedData);


        // Sends the bytes as the body of a POST to the exam page; getBytes uses the platform
        // default charset, which on Android is UTF-8.
        webView.postUrl("https://www.exam-portal.example/exam",
                postedData.getBytes());

    }

    /**
     * Trims both key and value, so a null value throws. For example, buildParam("Lat", " 27.7 ")
     * returns &Lat=27.7.
     */
    public String buildParam(String key, String value) {
        return "&" + key.trim() + "=" + value.trim();
    }

    /**
     * String.valueOf turns null into the text null before encoding. For example, A B&C becomes
     * A+B%26C. UTF-8 is a required charset, so the fallback that returns the raw text is not
     * reached.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void closeScreen() {
        // Steps back through pages visited after the initial post, and finishes only when no
        // history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain views with the ids webView and progress, because the binding
        // requires them.
        return R.layout.activity_exam_web;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
