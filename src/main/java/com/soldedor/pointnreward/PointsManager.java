/*
 * Keeps the reward-points bookkeeping. Each learning activity is priced from a locally stored
 * setup, saved as a pending row, and later uploaded in one batch; the server's reply becomes the
 * new saved totals in preferences. The totals shown to the user add those saved server totals to a
 * local total from the database helper. An upload happens only when a caller flags a retry job and
 * the device is online; otherwise a single exact alarm is set four minutes ahead for
 * PointSyncReceiver. syncPointSetup refreshes the levels, point rules and medals that pricing
 * reads, and EventBus events tell listeners about changes.
 */
package com.soldedor.pointnreward;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineLoadHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.FileUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsManager {

    /**
     * Stores the server totals as the raw strings received; readers parse them and fall back when
     * parsing fails.
     */
    public static void savePoints(Context context, String earningPoints, String spentPoints) {
        PrefsHelper.putString(context, "user_point", earningPoints);
        PrefsHelper.putString(context, "points_spent", spentPoints);
    }

    public static double getTotalPoints(Context context) {
        try {
            // Example: a saved "120" plus a local total of 15 for the current tempchildid gives
            // 135.
            double savedPoint = Double.parseDouble(PrefsHelper.getString(context, "user_point", "0"));

            double currentPoint = new DbSyncHelper().getTotalPoints(PrefsHelper.getString(context, "tempchildid", "0"));
            return savedPoint + currentPoint;

        } catch (Exception e) {
            // Any failure, such as a non-numeric stored value, yields 0 for the whole total, not
            // just for the bad part.
            return 0;
        }
    }


    public static double getAvailablePoints(Context context) {
        double spentPoint = 0;
        try {
            // An unparseable spent value counts as 0, so the available amount falls back to the
            // full total.
            spentPoint = Double.parseDouble(PrefsHelper.getString(context, "points_spent", "0"));
        } catch (Exception ignore) {
        }

        double totalPoints = getTotalPoints(context);
        // Example: a total of 135 and spent "50" give 85. Nothing clamps the result, so spending
        // above the total gives a negative value.
        return totalPoints - spentPoint;
    }

    public static LevelModel getLevelForPoints(double totalPoints) {
        // Creates a fresh DbSyncHelper on each call; nothing is cached in this class.
        DbSyncHelper helper = new DbSyncHelper();
        return helper.getLevelOfUser(totalPoints);
    }

    public static double recordActivityPoints(Context context, String featureKey, long value) {
        DbSyncHelper helper = new DbSyncHelper();

        // The record carries the child id, the local date, a 12-hour time, and a random number
        // that later identifies it when uploaded rows are matched.
        StudyActivityModel activityModel = new StudyActivityModel();
        activityModel.setFeatureType(featureKey);
        activityModel.setValue(value);
        activityModel.setUserId(PrefsHelper.getString(context, "tempchildid", ""));
        activityModel.setDate(getCurrentDate());
        activityModel.setTime(getCurrentTime());
        activityModel.setRandomNum(StudyActivityModel.generateRandomNum());

        DownloadLogger.log("trackLearningActivity isSubscribed User ::", "lockNone" + " <<<<<<<<<<<");

        PointsSetupModel setupModel = helper.getPointsSetup(featureKey);
        double point = calculatePoints(setupModel, value);
        DownloadLogger.log("trackLearningActivity", "POINT :: " + point + " FOR VALUE :: " + value);
        // -2 and -1 mark that no points may be earned
        if(point != -2.0 && point != -1.0) {
            // Only a priced activity is stored, announced and queued. A feature with no setup
            // reaches this branch with 0 points, so it is stored as a zero-point row.
            activityModel.setEarnPoint(String.valueOf(point));
            helper.saveStudyActivity(activityModel);
            EventBus.getDefault().post(new PointsUpdatedEvent());
            // Passes false, so this always sets the delayed alarm rather than uploading at once.
            syncActivityLog(context, false, null);
        }else{
            activityModel.setEarnPoint("0");
        }
        // Returns the raw result, including the -2.0 marker, so callers see the marker as well as
        // real points.
        return point;
    }



    /**
     * Prices an activity as points / pointCriteria * value, unless the helper's running total for
     * the feature has reached the daily limit, in which case it returns -2.0. Example: points
     * "10", criteria "5" and value 3 give 6.0; with limit "50" and 50 already counted, the result
     * is -2.0.
     */
    private static double calculatePoints(PointsSetupModel setupModel, long value) {
        // A missing setup means 0 points, which the caller still records.
        if (setupModel == null)
            return 0;


        DbSyncHelper helper = new DbSyncHelper();
        double pointToday = helper.getTotalPointsByFeature(setupModel.getFeatureName());
        DownloadLogger.log("calculatePoint", "MAX TODAY :: " + pointToday + " LIMIT :: " + setupModel.getLimitPointsOfTheDay());
        try {
            // The check runs before the new points are added, so one activity can push the total
            // past the limit. For example, with 45 counted and a limit of 50, an activity worth 20
            // is still granted in full.
            if (pointToday >= Double.parseDouble(setupModel.getLimitPointsOfTheDay())) {
                // daily limit reached
                return -2.0;
            } else {
                try {
                    double points = Double.parseDouble(setupModel.getPoints());
                    double pointCriteria = Double.parseDouble(setupModel.getPointCriteria());
                    // This is double division, so a criteria of "0" gives Infinity or NaN instead
                    // of throwing.
                    return (points / pointCriteria) * value;
                } catch (Exception e) {
                    // Repeats the same formula, so a parse failure here throws again and lands in
                    // the outer catch.
                    return (Double.parseDouble(setupModel.getPoints()) / Double.parseDouble(setupModel.getPointCriteria())) * value;
                }
            }
        } catch (Exception e) {
            // Reached when the limit cannot be parsed, so pricing goes ahead with no limit check.
            // If points or criteria cannot be parsed, this throws out to the caller.
            return (Double.parseDouble(setupModel.getPoints()) / Double.parseDouble(setupModel.getPointCriteria())) * value;

        }
    }


    /**
     * Uploads at once only when the device is online and faildedJob is true. Every other case sets
     * the delayed alarm and reports false right away. recordActivityPoints passes false and
     * SyncWorker passes true.
     */
    public static void syncActivityLog(Context context, boolean faildedJob, ResultCallback callback) {
        if (NetworkUtils.isNetworkAvailable(context) && faildedJob) {
            uploadActivityLog(context, callback);
            return;
        }
        //SCHEDULE A SYNC
        scheduleSyncAlarm(context);
        if (callback != null) {
            callback.onResult(false);
        }
    }

    private static void scheduleSyncAlarm(Context context) {
        Intent intent = new Intent(context, PointSyncReceiver.class);
        // The fixed request code 1 with FLAG_UPDATE_CURRENT names one PendingIntent, and
        // cancelling it first means repeated calls keep a single alarm. That alarm moves to 240000
        // ms (four minutes) after the latest call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        long triggerTime = System.currentTimeMillis() + 4 * 60 * 1000; //IN MILLIS
        // Above API 22 the alarm may fire while the device is idle in Doze; API 19 to 22 use exact
        // timing; older versions use set, which is already exact on those releases.
        if (Build.VERSION.SDK_INT > 22) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }

    /**
     * Sends every pending row in one request as parallel lists, where index i of each list
     * describes the same row. Reports true without any request when nothing is pending.
     */
    private static void uploadActivityLog(Context context, ResultCallback resultCallback) {
        DbSyncHelper helper = new DbSyncHelper();
        List<StudyActivityModel> models = helper.getStudyActivities();
        if (models.size() == 0) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return;
        }
        ArrayList<String> userIds = new ArrayList<>();
        ArrayList<String> featureTypes = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> earningPointList = new ArrayList<>();
        ArrayList<String> calenDateList = new ArrayList<>();
        ArrayList<String> calenTimeList = new ArrayList<>();
        ArrayList<String> randomNumList = new ArrayList<>();

        for (StudyActivityModel activityModel : models) {
            userIds.add(activityModel.getUserId());
            featureTypes.add(activityModel.getFeatureType());
            values.add(String.valueOf(activityModel.getValue()));
            earningPointList.add(activityModel.getEarnPoint());
            calenDateList.add(activityModel.getDate());
            calenTimeList.add(activityModel.getTime());
            randomNumList.add(activityModel.getRandomNum());
        }

        AppController.getInstance().getPrimaryApiService1().syncPointActivityLog(userIds, featureTypes, values, earningPointList, calenDateList, calenTimeList, randomNumList).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Any status other than 200 keeps all rows for a later try.
                if (response.code() != 200) {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    return;
                }
                try {
                    // The reply must contain type plus response.earningpoints and
                    // response.spentpoints. A missing key throws and lands in the catch, which
                    // also keeps the rows.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getString("type").equalsIgnoreCase("error")) {
                        if (resultCallback != null) {
                            resultCallback.onResult(false);
                        }
                        return;
                    }
                    PointsManager.savePoints(context, jsonObject.getJSONObject("response").getString("earningpoints"), jsonObject.getJSONObject("response").getString("spentpoints"));
                    // Re-reads the table instead of reusing models, so rows recorded while the
                    // request was in flight survive. The table is wiped and only rows whose random
                    // number was not sent are written back. Example: A and B were sent and C was
                    // added meanwhile; after the clear, only C is saved again.
                    List<StudyActivityModel> pending = helper.getStudyActivities();
                    helper.clearStudyActivities();
                    for (StudyActivityModel pendingModel : pending) {
                        if (!randomNumList.contains(pendingModel.getRandomNum())) {
                            helper.saveStudyActivity(pendingModel);
                        }
                    }
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }
                } catch (Exception e) {
                    DownloadLogger.log("syncActivityTask ex", e.getMessage());
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure also leaves pending rows untouched.
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }
        });
    }

    /**
     * Downloads the points setup unless OfflineLoadHelper says this URL should be served offline.
     * It then replaces the levels, per-feature point rules and medals in the local database, each
     * cleared before its new list is saved.
     */
    public static void syncPointSetup(Activity activity) {
        Call<JsonObject> call = AppController.fromActivity(activity).getPrimaryApiService1().syncPointSetUp();


        if (!OfflineLoadHelper.shouldLoadOffline(activity, call.request().url().toString())) {
            new RetrofitRequestHandler().attachActivity(activity).setJsonCall(call).enqueueJsonWithBody(new ApiCallback2() {
                @Override
                public void onSuccess(JsonObject dataObject) {
                    SetupResponseWrapper responseWrapper = AppController.fromActivity(activity).getGson().fromJson(dataObject.toString(), SetupResponseWrapper.class);
                    DbSyncHelper helper = new DbSyncHelper();
                    helper.clearPointLevels();
                    helper.savePointLevels(responseWrapper.getResponse().getLevels());
                    helper.clearPointsSetups();
                    helper.savePointsSetups(responseWrapper.getResponse().getPoints());
                    helper.clearRewardModels();
                    helper.saveRewardModels(responseWrapper.getResponse().getMedals());

                    // An empty value or the literal text "null" falls back to "5000" as the cap
                    // for unsubscribed users.
                    if (TextUtils.isEmpty(responseWrapper.getResponse().getMaxPointForUnsubscribed()) || responseWrapper.getResponse().getMaxPointForUnsubscribed().equalsIgnoreCase("null")) {
                        PrefsHelper.putString(activity, "max_point_for_unpaid", "5000");
                    } else {
                        PrefsHelper.putString(activity, "max_point_for_unpaid", responseWrapper.getResponse().getMaxPointForUnsubscribed());
                    }

                    // Listeners are told only after all three tables and the cap are stored. The
                    // URL is marked loaded last, so an exception earlier leaves it unmarked.
                    EventBus.getDefault().post(new PointsSetupEvent());
                    OfflineLoadHelper.markUrlLoaded(activity, call.request().url().toString());
                }

                @Override
                public void onError(String errorType, String errorMessage, int statusCode, JsonObject errorObject) {

                }
            });
        }

    }


    /**
     * Shape of the setup payload inside LoginResponse. Expose keeps these fields included even
     * when a Gson instance handles only exposed fields.
     */
    class PointsSetupResponse {
        @Expose
        @SerializedName("level")
        private List<LevelModel> levels;

        @Expose
        @SerializedName("point")
        private List<PointsSetupModel> points;

        @Expose
        @SerializedName("medal")
        private List<MedalModel> medals;

        @Expose
        @SerializedName("maxpointforunsubscribed")
        private String maxPointForUnsubscribed;

        public List<LevelModel> getLevels() {
            return levels;
        }

        public List<PointsSetupModel> getPoints() {
            return points;
        }

        public List<MedalModel> getMedals() {
            return medals;
        }

        public String getMaxPointForUnsubscribed() {
            return maxPointForUnsubscribed;
        }
    }

    /**
     * Gives Gson a concrete generic type to parse the wrapped setup reply into.
     */
    private class SetupResponseWrapper extends LoginResponse<PointsSetupResponse> {
    }

    /**
     * True means the upload was accepted or there was nothing to send. False covers being offline,
     * a sync deferred to the alarm, an HTTP error or a parse failure.
     */
    public interface ResultCallback {
        void onResult(boolean status);
    }


    /**
     * Posted after a setup refresh stores new levels, rules and medals.
     */
    public static class PointsSetupEvent {
    }

    /**
     * Four-digit year, month and day separated by slashes, in the device's default time zone.
     */
    public static String getCurrentDate() {
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");
        return df1.format(new Date());
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker in the default locale; without the marker the hour
     * alone would not tell morning from evening.
     */
    private static String getCurrentTime() {
        SimpleDateFormat df1 = new SimpleDateFormat("hh:mm:ss a");
        return df1.format(new Date());
    }

    /**
     * Turns a stored watch time into points. The file holds milliseconds, which integer division
     * turns into whole minutes, so "150000" gives 2. Returns minutes and points on success, and
     * null when the file is empty or anything fails.
     */
    public static String[] checkAnimatedVideos(Activity activity) {
        try {
            String filePath = StorageUtils.getOfflineModePreferredRoot(activity) + "/madata/eclass.bpl";

            String mContent = FileUtils.readFileWithNewlines(filePath);
            DownloadLogger.log("checkAnimated mContent", mContent + " **");

            if (!TextUtils.isEmpty(mContent)) {
                mContent = mContent.trim();
                int minute = (int) (Long.parseLong(mContent) / 60000);

                double point = recordActivityPoints(activity, "animatedvideos", minute);
                // The file is deleted only after recording, so an earlier failure keeps it for the
                // next check. It is still removed when recording returns -2.0.
                FileUtils.deleteAtPath(filePath);
                return new String[]{String.valueOf(minute), String.valueOf(point)};
            }
        } catch (Exception e) {
            DownloadLogger.log("PointsSetupHandler checkAnimatedVideoActivity ex", e.getMessage());
        }
        return null;
    }

    /**
     * Posted each time recordActivityPoints stores a priced activity.
     */
    public static class PointsUpdatedEvent {
    }


}
