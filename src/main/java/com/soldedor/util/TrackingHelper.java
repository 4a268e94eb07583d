/*
 * Sends fire-and-forget tracking calls to the server: push registration ids, screen and event
 * hits, sign-ups, video plays and durations, flash sections and progress. Every method builds one
 * Retrofit call from its arguments or from stored preferences, enqueues it and ignores the reply,
 * since each callback body is empty. Most go through RetrofitRequestHandler with the activity
 * attached and the API from AppController.getPrimaryApiFrom; sendGcmId instead uses
 * AppController's ApiService with a plain Retrofit Callback. Each body sits in a try that swallows
 * Exception, so an exception while building or enqueuing a call does not reach the caller.
 */
package com.soldedor.util;

import android.app.Activity;

import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers for user tracking through the API.
 */
public class TrackingHelper {

    // ---- GCM ----

    public static void sendGcmId(Activity curActivity) {
        // userId and midasId are keys that saveUserSession and parseUserString write; any missing
        // value is sent as the empty-string default.
        try {
            String sUserId = PrefsHelper.getString(curActivity, "userId", "");
            String sMidasId = PrefsHelper.getString(curActivity, "midasId", "");
            // The stored device name is read and sent below.
            String sDeviceName = PrefsHelper.getString(curActivity, TeacherPrefKeys.deviceName, "");
            String sGcmId = PrefsHelper.getString(curActivity, "gcmId", "");
            // The four values go to sendGcm by position, in the order gcm id, device name, user
            // id, midas id.
            AppController.fromActivity(curActivity).getApiService()
                    .sendGcm(sGcmId, sDeviceName, sUserId, sMidasId)
                    .enqueue(new Callback<com.google.gson.JsonObject>() {
                        // Both outcomes are dropped, so a failed registration is neither retried
                        // nor reported from here.
                        @Override
                        public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                        }

                        @Override
                        public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    // ---- Event Tracking ----

    public static void trackEvent(Activity activity, String spScreen, String spType, String activityLabel,
                                  String objectLabel, String objectId, String keywords) {
        // Fills every event field and sends the empty string as extra; track and trackScreen
        // instead send null for the object label, object id and keywords.
        postTrack(activity, spScreen, spType, activityLabel, objectLabel, objectId, keywords, "");
    }

    /** An event with a label only (for example which answer video was opened). */
    public static void track(Activity activity, String spScreen, String spType, String activityLabel) {
        postTrack(activity, spScreen, spType, activityLabel, null, null, null, "");
    }

    public static void trackScreen(Activity activity, String spScreen, String spType) {
        // Screen-only hit: the activity label, object fields and keywords are all null.
        postTrack(activity, spScreen, spType, null, null, null, null, "");
    }

    public static void sendSignUpTrack(Activity activity, String sSignupType, String sActivity,
                                       String sReferrerId, String sCampaignType) {
        // Thin public wrapper over the private sign-up call; the four values keep their order.
        postSignUpTrack(activity, sSignupType, sActivity, sReferrerId, sCampaignType);
    }

    public static void trackEventWithExtra(Activity activity, String category, String action,
                                           String activityLabel, String extra) {
        // Like track, but the last keepTrack argument carries the caller's extra string instead of
        // the empty string.
        postTrack(activity, category, action, activityLabel, null, null, null, extra);
    }

    // ---- API-based tracking ----

    private static void postTrack(Activity activity, String t, String sa, String sl,
                                  String dt, String dts, String dt1, String ext) {
        // Shared by the four event shortcuts. t is the screen, sa the type, sl the activity label,
        // dt, dts and dt1 the object label, object id and keywords, and ext the extra; all are
        // passed to keepTrack in that order.
        try {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(
                            AppController.getPrimaryApiFrom(activity).keepTrack(t, sa, sl, dt, dts, dt1, ext))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        // Success and error are both ignored; the request exists only for its
                        // effect on the server.
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                        }

                        @Override
                        public void onError(String msg, String successStatus, int status) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Same request pattern as postTrack, but against keepSignUpTrack with the sign-up type,
     * activity, referrer id and campaign type.
     */
    private static void postSignUpTrack(Activity activity, String sSignupType, String sActivity,
                                        String sReferrerId, String sCampaignType) {
        try {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(
                            AppController.getPrimaryApiFrom(activity).keepSignUpTrack(sSignupType, sActivity, sReferrerId, sCampaignType))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                        }

                        @Override
                        public void onError(String msg, String successStatus, int status) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports a video to keepVideoTrack by vid, vurl and vdp, in that order.
     */
    public static void trackVideo(Activity activity, String vid, String vurl, String vdp) {
        try {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).keepVideoTrack(vid, vurl, vdp))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                        }

                        @Override
                        public void onError(String msg, String successStatus, int status) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the section name, with a literal empty JSON object "{}" as the second argument.
     */
    public static void trackFlash(Activity activity, String section) {
        try {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).trackFlash(section, "{}"))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                        }

                        @Override
                        public void onError(String codeDescription, String responseMessage, int errorCode) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Forwards the type, video, chapter and duration strings unchanged, so the duration is
     * whatever text the caller formatted.
     */
    public static void trackVideoDuration(Activity activity, String TYPE_NAME, String VIDEO_NAME,
                                           String CHAPTER_NAME, String VIDEO_DURATION) {
        try {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).trackVideoDuration(TYPE_NAME, VIDEO_NAME, CHAPTER_NAME, VIDEO_DURATION))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                        }

                        @Override
                        public void onError(String codeDescription, String responseMessage, int errorCode) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * The call gets null in its first position, followed by the screen name, sAction, the label
     * name and the user id.
     */
    public static void trackProgress(Activity activity, String sScreenName, String sActionName, String sLabelName,
                                      String sUserId, String sAction) {
        try {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).trackProgress(null, sScreenName, sAction, sLabelName, sUserId))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        // Errors are ignored, as in the other tracking calls.
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                        }

                        @Override
                        public void onError(String codeDescription, String responseMessage, int errorCode) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }
}
