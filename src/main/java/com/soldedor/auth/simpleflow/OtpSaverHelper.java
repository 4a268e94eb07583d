/*
 * Keeps a per-mobile-number record of code state as one JSON object in the app file "otp_file":
 * each key is a mobile number mapping to "sent", "sentTime" (epoch millis) and "verified".
 * saveOtpSentStatus reads the whole object, replaces or adds one entry and writes it all back.
 * getOtpStatus reads the same file without changing it.
 */
package com.soldedor.auth.simpleflow;

import android.content.Context;
import android.text.TextUtils;

import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OtpSaverHelper {

    static void saveOtpSentStatus(Context context, String mobileNumber, boolean isOtpSent, boolean isVerified) {
        String json;
        try {
            json = FileUtils.readFromFilesDir(context, "otp_file");
            // Empty content or the literal text "null" becomes an empty object, so the first save
            // creates the file's first entry.
            if (TextUtils.isEmpty(json) || json.equalsIgnoreCase("null")) {
                json = "{}";
            }
            JSONObject jsonObject = new JSONObject(json);
            // Both branches stamp sentTime with the current time, so every save restarts the
            // five-minute window that getOtpStatus checks.
            if (jsonObject.has(mobileNumber)) {
                JSONObject mobile = jsonObject.getJSONObject(mobileNumber);
                mobile.put("sent", isOtpSent);
                mobile.put("sentTime", System.currentTimeMillis());
                mobile.put("verified", isVerified);
            } else {
                JSONObject mobile = new JSONObject();
                mobile.put("sent", isOtpSent);
                mobile.put("sentTime", System.currentTimeMillis());
                mobile.put("verified", isVerified);
                jsonObject.put(mobileNumber, mobile);
            }
            // The whole object is rewritten, so entries for other numbers are carried over
            // unchanged.
            FileUtils.writeToFilesDir(context, "otp_file", jsonObject.toString());
            DownloadLogger.log("OTP writeOtpSend", jsonObject.toString());
        } catch (JSONException e) {
            DownloadLogger.log("OtpSaverHelper ex 11", e.getMessage());
        }
    }

    static boolean[] getOtpStatus(Context context, String mobileNumber) {
        String json;
        json = FileUtils.readFromFilesDir(context, "otp_file");
        if (TextUtils.isEmpty(json) || json.equalsIgnoreCase("null")) {
            json = "{}";
        }
        DownloadLogger.log("OTP checkOtpSent", json);
        // Layout is [0] verified, [1] sent, [2] sent less than five minutes ago; all stay false
        // when the number has no entry.
        boolean[] result = new boolean[3];
        result[0] = false;
        result[1] = false;
        result[2] = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(mobileNumber)) {
                JSONObject mobile = jsonObject.getJSONObject(mobileNumber);
                result[0] = mobile.getBoolean("verified");
                result[1] = mobile.getBoolean("sent");
                // 1000 * 60 * 5 = 300000 ms; an entry stamped 240000 ms ago gives true, one
                // stamped 360000 ms ago gives false.
                result[2] = (System.currentTimeMillis() - mobile.getLong("sentTime")) < 1000 * 60 * 5;
            }
        } catch (JSONException e) {
            DownloadLogger.log("OtpSaverHelper ex 11", e.getMessage());
        }
        return result;
    }
}
