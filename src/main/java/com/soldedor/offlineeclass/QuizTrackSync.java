/*
 * Uploads locally stored quiz answer records to the server and flags them in the local database
 * once the server replies with type "success". Both methods stop early when no userId is stored or
 * nothing is pending. They serialize the pending list with the app's Gson, send it asynchronously
 * through the primary API service, and on success update each record through its DAO. Only
 * syncMyClassTrack reports the outcome, through SyncCallback.
 */
package com.soldedor.offlineeclass;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.myclass.QuizAttempt;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.QuizAnswer;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.PrefsHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizTrackSync {

    /**
     * No caller hears about the outcome; a failure or a non-success reply simply leaves the
     * records not marked as uploaded.
     */
    public static void syncQuizTracks(Context context) {
        if (PrefsHelper.getString(context, "userId", "").equals(""))
            return;
        List<QuizAnswer> tracks = new DbSyncHelper().getPendingOfflineQATracks();
        String data = AppController.getInstance().getGson().toJson(tracks);
        // An empty list serializes to "[]", and either check stops before any network call.
        if (tracks.size()==0||data.equals("[]")) return;
        AppController.getInstance().getPrimaryApiService1().offlineQuizTrackSync(data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject object = response.body();
                    if (object == null)
                        return;
                    // The type is lower-cased first, so "SUCCESS" and "Success" both count.
                    String type = object.get("type").getAsString().toLowerCase();
                    if (type.equals("success")) {
                        // The records flagged here are the same objects that were serialized, so
                        // only records sent in this request are updated.
                        for (int i = 0; i < tracks.size(); i++) {
                            tracks.get(i).setUploaded(true);
                            AppController.getDaoSession().getOfflineQATrackObjectDao().update(tracks.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });

    }

    /**
     * The date is sent alongside the data, and sc may be null. With no stored userId this returns
     * without calling sc, while an empty pending list reports false.
     */
    public static void syncMyClassTrack(Context context, String date, SyncCallback sc) {
        if (PrefsHelper.getString(context, "userId", "").equals(""))
            return;
        List<QuizAttempt> tracks = new DbSyncHelper().getPendingMyClassQATracks();
        final String data = AppController.getInstance().getGson().toJson(tracks);
        if (tracks.size()==0||data.equals("[]")){
            if(sc != null) sc.onComplete(false); // Failed
            return;
        }
        DownloadLogger.log("OfflineQuizTrack syncMyClassTrack json", data);

        AppController.getInstance().getPrimaryApiService1().myClassQuizTrackSync(data,date).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject object = response.body();
                    if (object == null)
                        return;
                    // On a 200 reply, sc is called only when the type is success; a null body or
                    // any other type returns without a call.
                    String type = object.get("type").getAsString().toLowerCase();
                    if (type.equals("success")) {
                        for (int i = 0; i < tracks.size(); i++) {
                            tracks.get(i).setCompleted(true);
                            AppController.getDaoSession().getMyClassQATrackObjectDao().update(tracks.get(i));
                        }
                        if(sc != null) sc.onComplete(true); // Success
                    }
                } else {
                    if(sc != null) sc.onComplete(false); // Failed
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(sc != null) sc.onComplete(false); // Failed
            }
        });
    }

    /**
     * Receives true only after every sent record has been marked completed, and false for an empty
     * list, a non-200 reply or a network failure.
     */
    public interface SyncCallback {
        void onComplete(boolean success);
    }
}
