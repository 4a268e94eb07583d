package com.soldedor.util.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.AppController;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.event.CalanderActivity;
import com.soldedor.myclass.exam.ExamRoutineActivity;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.MessengerActivity;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.schoolhome.NoStudentCodeActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;

import java.io.IOException;
import java.net.URL;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the "message" field of FCM data pushes into system notifications. It keeps per-type unread
 * counters in preferences and re-registers the push token.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    NotificationManager notificationManager;

    /**
     * Called with a new token. The value stored and sent is read from FirebaseInstanceId, not
     * taken from the parameter.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The "" + prefix stores a null token as the text "null".
        PrefsHelper.putString(this, "gcmId", "" + refreshedToken);
        sendTokenToServer(refreshedToken);
        AppEventsLogger.setPushNotificationsRegistrationId(refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Pushes are dropped when "isNotification" is exactly "N". Data-less messages are ignored,
        // and only the "message" key is read.
        if (isNotificationEnabled()) {
            if (remoteMessage.getData().size() > 0) {
                handleNotificationPayload(remoteMessage.getData().get("message"));
            }
        }
    }


    /**
     * Builds a plain text notification around an already created PendingIntent. The action
     * argument is not read here.
     */
    private Notification buildNotification(String title, String text, String action, PendingIntent pendingIntent) {
        Notification notification = null;
        // Above N_MR1 (API 25) means API 26 and above, where notification channels exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;

            // Creating a channel that already exists keeps its importance and only updates its
            // name, here to the current text.
            mChannel = new NotificationChannel("midas_channel_eclass",
                    text, importance);

            notificationManager.createNotificationChannel(mChannel);
        }
        Bitmap bigIcon;
        bigIcon = BitmapFactory.decodeResource(getResources(), R.drawable.bigicon);
        // The cyan light blinks 3000 ms on and 3000 ms off.
        notification = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.smallicon)
                .setLargeIcon(bigIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setVibrate(getVibratePattern())
                .setLights(Color.CYAN, 3000, 3000)
                .setSound(getSoundUri())
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
        return notification;
    }

    /**
     * Handles new push notification
     */
    private void handleNotificationPayload(String message) {
        DownloadLogger.log("FCM scheduleNotification: ", message);

        // Must be assigned before either builder runs, because both call createNotificationChannel
        // on this field.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        try {
            String title, body;
            // Any JSONException, for example from a missing "data", "type" or field, stops the
            // whole push and is only printed. Counters bumped before the failure stay bumped.
            JSONObject json = new JSONObject(message);
            JSONObject data = json.getJSONObject("data");
            // Lower-casing makes "Offer" match "offer". The raw type from json is what gets passed
            // to buildNotification.
            String type = json.getString("type").toLowerCase();

            // Counters are stored as strings. A stored "4" becomes 5 here. A non-numeric value
            // makes parseInt throw NumberFormatException, which this catch does not handle.
            String noticount = PrefsHelper.getString(getApplicationContext(), "notificationCount", "0");
            int count = Integer.parseInt(noticount) + 1;
            PrefsHelper.putString(getApplicationContext(), "notificationCount", "" + count);
            DownloadLogger.log("FCM noti count", String.valueOf(count));
            // The total counter grows for every push. The badge and any notification appear only
            // when "userId" is non-empty.
            if (!PrefsHelper.getString(this, "userId", "").equals("")) {
                ShortcutBadger.applyCount(this, count);
                // Offers always use id 0, so a new offer replaces the one still showing.
                if (type.equals("offer")) {
                    int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "offer_count", "0")) + 1;
                    PrefsHelper.putString(getApplicationContext(), "offer_count", "" + cou);
                    Notification notification = null;
                    title = data.getString("title");
                    body = data.getString("description");
                    Intent intent = new Intent(this, NotificationActivity.class);
                    notification = buildImageNotification(title, body,
                            data.getString("image"), data.getString("time"), intent);
                    notificationManager.notify(0, notification);
                } else if (type.equals("bcreation") || type.equals("bhomeworkhelp") || type.equals("npracticeexam") ||
                        type.equals("pfillintheblank") || type.equals("ptrueorfalse") || type.equals("pmcq") ||
                        type.equals("pvideo")
                        || type.equals("references") || type.equals("keypoints") || type.equals("qa") || type.equals("su")) {
                    // These types are shown only for app types P, S and T. Other app types drop
                    // them after the total counter was already raised.
                    if (AppTypeHelper.getDefaultAppType().equals("P") || AppTypeHelper.getDefaultAppType().equals("S") || AppTypeHelper.getDefaultAppType().equals("T")) {
                        // Each type has its own fixed id, so a newer push of a type replaces the
                        // older one instead of stacking.
                        switch (type) {
                            case "su":
                                Notification summaryNotification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, SummeryActivity.class)
                                                .putExtra("chapterid", data.getString("id")));

                                notificationManager.notify(40, summaryNotification);
                                break;
                            case "references":
                                Notification referencesNotification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, ReferenceListActivity.class)
                                                .putExtra("chapterid", data.getString("id")));

                                notificationManager.notify(37, referencesNotification);
                                break;
                            case "bcreation":
                                Notification notification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, SingleCreationActivity.class)
                                                .putExtra("id", data.getString("id")));

                                notificationManager.notify(31, notification);
                                break;
                            case "bhomeworkhelp":
                                // Only the id is set on the ForumPost, which travels parcelled
                                // under "forumobj".
                                ForumPost forumPost = new ForumPost();
                                forumPost.setQuestionId(data.getString("id"));
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("forumobj", forumPost);
                                Notification homeworkHelpNotification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, ForumAnswerActivity.class).putExtras(bundle));

                                notificationManager.notify(32, homeworkHelpNotification);
                                break;
                            case "npracticeexam":

                                Notification practiceExamNotification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, PracticeExamWebActivity.class).putExtra("ids", "").putExtra("mark", "").putExtra("practiceexammasterid", data.getString("id")));

                                notificationManager.notify(33, practiceExamNotification);
                                break;
                            // These types are recognised but show nothing.
                            case "pmcq":
                            case "ptrueorfalse":
                            case "pfillintheblank":
                            case "keypoints":
                                break;
                            case "qa":
                                Notification qaNotification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, QuestionAnswerActivity.class)
                                                .putExtra("chapterid", data.getString("id")));

                                notificationManager.notify(39, qaNotification);
                                break;
                            // Of the types allowed above, only "pvideo" lands here, opening
                            // NotificationActivity under id 41.
                            default:
                                Notification videoNotification = buildImageNotification(data.getString("title"), data.getString("description"),
                                        data.getString("image"), data.getString("time"),
                                        new Intent(this, NotificationActivity.class));

                                notificationManager.notify(41, videoNotification);
                                break;
                        }
                    }
                } else {
                    // Types outside the image list get a plain notification. Each case checks the
                    // app type itself.
                    switch (type) {
                        case "cod":


                            // "cod" is shown for every app type except "SS".
                            if (!AppTypeHelper.getDefaultAppType().equals("SS")) {
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), json.getString("type"),
                                        createPendingIntent(new Intent(this, NotificationActivity.class), "MSG"));

                                notificationManager.notify(18, notification);
                            }

                            break;
                        case "creation":

                            // "creation" shares "offer_count" with offers and "homeworkhelp".
                            if (AppTypeHelper.getDefaultAppType().equals("P") || AppTypeHelper.getDefaultAppType().equals("S") || AppTypeHelper.getDefaultAppType().equals("T")) {
                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "offer_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "offer_count", "" + cou);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), json.getString("type"),
                                        createPendingIntent(new Intent(this, SingleCreationActivity.class).putExtra("id", data.getString("id")), "MSG"));

                                notificationManager.notify(19, notification);
                            }

                            break;
                        case "homeworkhelp":

                            // Shown for every app type except "SS". It raises "offer_count", not a
                            // counter of its own.
                            if (!AppTypeHelper.getDefaultAppType().equals("SS")) {
                                ForumPost forumPost = new ForumPost();
                                forumPost.setQuestionId(data.getString("id"));
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("forumobj", forumPost);
                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "offer_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "offer_count", "" + cou);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), json.getString("type"),
                                        createPendingIntent(new Intent(this, ForumAnswerActivity.class).putExtras(bundle), "MSG"));

                                notificationManager.notify(20, notification);
                            }

                            break;
                        case "message":

                            // Messenger, routine, attendance, homework, marks and event pushes
                            // appear only for app types T and SS.
                            if (AppTypeHelper.getDefaultAppType().equals("T") || AppTypeHelper.getDefaultAppType().equals("SS")) {
                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "message_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "message_count", "" + cou);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), json.getString("type"), createPendingIntent(new
                                                Intent(this, MessengerActivity.class), "MSG"));

                                notificationManager.notify(9, notification);
                            }

                            break;
                        case "routine":
                            if (AppTypeHelper.getDefaultAppType().equals("T") || AppTypeHelper.getDefaultAppType().equals("SS")) {
                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "routine_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "routine_count", "" + cou);
                                // The same object as data. If "child" is missing, the type's
                                // counter is already raised but no child details are saved and no
                                // notification appears.
                                JSONObject childObject = json.getJSONObject("data").getJSONObject("child");
                                // The child details are written before the notification is posted.
                                saveChildDetails(childObject);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), "routine", createPendingIntent(new Intent(this,
                                                ExamRoutineActivity.class), "ER"));

                                notificationManager.notify(2, notification);
                            }
                            break;
                        case "attendance":
                            if (AppTypeHelper.getDefaultAppType().equals("T") || AppTypeHelper.getDefaultAppType().equals("SS")) {

                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "attendance_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "attendance_count", "" + cou);
                                JSONObject childObject = json.getJSONObject("data").getJSONObject("child");
                                saveChildDetails(childObject);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), "attendance", createPendingIntent(new Intent(this,
                                                AttendanceActivity.class), "ATT"));

                                notificationManager.notify(3, notification);
                            }
                            break;

                        case "homework":
                            if (AppTypeHelper.getDefaultAppType().equals("T") || AppTypeHelper.getDefaultAppType().equals("SS")) {

                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "homework_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "homework_count", "" + cou);
                                JSONObject childObject = json.getJSONObject("data").getJSONObject("child");
                                saveChildDetails(childObject);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), "homework", createPendingIntent(new Intent(this,
                                                HomeworkActivity.class), "HW"));

                                notificationManager.notify(4, notification);
                            }

                            break;
                        case "marks":
                            if (AppTypeHelper.getDefaultAppType().equals("T") || AppTypeHelper.getDefaultAppType().equals("SS")) {

                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "marks_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "marks_count", "" + cou);
                                JSONObject childObject = json.getJSONObject("data").getJSONObject("child");
                                saveChildDetails(childObject);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), "marks", createPendingIntent(new Intent(this,
                                                MarksActivity.class), "MARK"));

                                notificationManager.notify(5, notification);
                            }
                            break;

                        case "event":
                            if (AppTypeHelper.getDefaultAppType().equals("T") || AppTypeHelper.getDefaultAppType().equals("SS")) {

                                int cou = Integer.parseInt(PrefsHelper.getString(getApplicationContext(), "event_count", "0")) + 1;
                                PrefsHelper.putString(getApplicationContext(), "event_count", "" + cou);
                                JSONObject childObject = json.getJSONObject("data").getJSONObject("child");
                                saveChildDetails(childObject);
                                Notification notification = buildNotification(data.getString("title"),
                                        data.getString("description"), "event", createPendingIntent(new Intent(this,
                                                CalanderActivity.class), "SC"));

                                notificationManager.notify(7, notification);
                            }
                            break;
                        // Any unlisted type is shown for every app type, opening
                        // NotificationActivity under id 17.
                        default:
                            Notification notification = buildNotification(data.getString("title"),
                                    data.getString("description"), json.getString("type"),
                                    createPendingIntent(new Intent(this, NotificationActivity.class), "MSG"));

                            notificationManager.notify(17, notification);
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a child's details from a push into preferences. A missing field stops the writes
     * there, leaving earlier keys updated and later keys with their old values.
     */
    private void saveChildDetails(JSONObject jsonObject) {
        try {
            PrefsHelper.putString(this, "tempuserid", jsonObject.getString("studentid"));
            PrefsHelper.putString(this, "temporgid", jsonObject.getString("orgid"));
            // orgid is written under both "temporgid" and "orgId".
            PrefsHelper.putString(this, "orgId", jsonObject.getString("orgid"));
            PrefsHelper.putString(this, "childtempclassName", jsonObject.getString("classname"));
            PrefsHelper.putString(this, "studentorgName", jsonObject.getString("orgname"));
            PrefsHelper.putString(this, "schoolclassid", jsonObject.getString("classid"));
            PrefsHelper.putString(this, "childclassid", jsonObject.getString("eclassid"));
            // A first name "A" and last name "B" are stored as "A B".
            PrefsHelper.putString(this, "childname", jsonObject.getString("studentfirstname") + " " + jsonObject.getString("studentlastname"));
            PrefsHelper.putString(this, "temsectionid", jsonObject.getString("sectionid"));
            PrefsHelper.putString(this, "tempchildid", jsonObject.getString("userid"));
            PrefsHelper.putString(this, "studentCode", jsonObject.getString("studentcode"));
            PrefsHelper.putString(this, "StudentclassCode", jsonObject.getString("classcode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When "studentCode" is empty, the given intent is ignored and the tap opens
     * NoStudentCodeActivity with its parent stack instead.
     */
    private PendingIntent createPendingIntent(Intent thisIntent, String type) {
        PendingIntent resultPendingIntent = null;
        if (getPreference(this, "studentCode").equals("")) {
            Intent no_studentcode = new Intent(this, NoStudentCodeActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(NoStudentCodeActivity.class);
            stackBuilder.addNextIntent(no_studentcode);
            resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
        } else {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(thisIntent);
            // Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. Android
            // treats intents to the same activity as one PendingIntent regardless of extras, so a
            // newer push overwrites the extras of one already showing.
            resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
        }
        return resultPendingIntent;

    }

    /**
     * Returns "" for a key that was never set.
     */
    public String getPreference(Context context, String key) {
        return PrefsHelper.getString(context, key, "");
    }


    /**
     * Builds a notification with a custom view holding the title, time and an image downloaded
     * from the given URL. The title, description and image also go into the launch intent's
     * extras.
     */
    private Notification buildImageNotification(String title, String desc, String image, String time, Intent resultIntent) {
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("desc", desc);
        resultIntent.putExtra("image", image);
        // "from" = "notification" is set on every intent built here.
        resultIntent.putExtra("from", "notification");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RemoteViews smallView = new RemoteViews(getPackageName(),
                R.layout.offer_notification);
        smallView.setTextViewText(R.id.title, title);
        smallView.setTextViewText(R.id.time, time);

        // loading the notification image
        try {
            // The image is fetched synchronously on the calling thread. A malformed URL or failed
            // download is an IOException, so the notification is still built, just without the
            // image.
            smallView.setImageViewBitmap(R.id.msg_img,
                    BitmapFactory.decodeStream(new URL(image).openConnection().getInputStream()));
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }

        Notification notification = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;

            // As in buildNotification, re-creating the channel only renames it, here to desc.
            mChannel = new NotificationChannel("midas_channel_eclass",
                    desc, importance);


            notificationManager.createNotificationChannel(mChannel);
        }
        Bitmap bigIcon;
        bigIcon = BitmapFactory.decodeResource(getResources(), R.drawable.bigicon);

        // Uses "midas_channel_eclass", the channel created just above.
        notification = new NotificationCompat.Builder(this, "midas_channel_eclass")
                .setSmallIcon(R.drawable.smallicon)
                .setLargeIcon(bigIcon)
                .setContentTitle(title)
                .setContentText(desc)
                .setAutoCancel(true)
                .setVibrate(getVibratePattern())
                .setLights(Color.CYAN, 3000, 3000)
                .setSound(getSoundUri())
                .setContentIntent(resultPendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContent(smallView)
                .build();
        return notification;
    }

    /**
     * The pattern alternates delay, vibrate and pause in milliseconds. {1000, 1000, 1000} waits 1
     * s, vibrates 1 s and pauses 1 s. {0, 0, 0} does not vibrate.
     */
    public long[] getVibratePattern() {
        long[] vibrate;
        // Only the exact value "N" turns vibration off. An unset value keeps it on.
        if (getPreference(getApplicationContext(), "isVibrate".trim()).equals("N"))
            vibrate = new long[]{0, 0, 0};
        else
            vibrate = new long[]{1000, 1000, 1000};
        return vibrate;
    }

    /**
     * A null sound means no sound. The preference key is read as "isSOund", with that exact case.
     */
    public Uri getSoundUri() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (getPreference(getApplicationContext(), "isSOund".trim()).equals("N"))
            soundUri = null;
        return soundUri;
    }

    // true if notifications are on
    private boolean isNotificationEnabled() {
        // Only the exact value "N" disables notifications. An unset or any other value leaves them
        // on.
        return !getPreference(getApplicationContext(), "isNotification".trim()).equals("N");
    }

    /**
     * Uploads the token with the stored user and midas ids. Both callbacks are empty, so a failed
     * upload is neither reported nor retried here.
     */
    private void sendTokenToServer(String reftoken) {
        String userId = PrefsHelper.getString(this, "userId", "");
        String midasId = PrefsHelper.getString(this, "midasId", "");
        String DEVICETYPE = PrefsHelper.getString(this, TeacherPrefKeys.deviceName, "");
        AppController.setInstance(getApplication()).getApiService().sendGcm(reftoken, DEVICETYPE, userId, midasId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }
}
