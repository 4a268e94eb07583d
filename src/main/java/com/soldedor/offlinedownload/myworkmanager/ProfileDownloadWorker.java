/*
 * WorkManager job that fetches the user's profile data and saves its help videos, profile and FAQ
 * locally. It then either starts HelpVideoDownloadService or, when there are no help videos, marks
 * the profile step done and, if asked, schedules the next chain step. The Retrofit call is
 * asynchronous, so doWork blocks on a latch until the callback has run. A non-200 response or a
 * network failure returns retry. A 200 response with no body or a type other than success
 * completes with success without saving anything.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.soldedor.base.AppController;
import com.soldedor.helpvideo.HelpVideoItem;
import com.soldedor.offlinedownload.DownloadConfigStore;
import com.soldedor.offlinedownload.HelpVideoDownloadService;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.FaqWebviewObj;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.LoginResponse;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDownloadWorker extends Worker {

    public ProfileDownloadWorker(Context c, WorkerParameters params) {
        super(c, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        // Defaults to false, so the chain continues only when the scheduler set the flag.
        boolean scheduleNext = getInputData().getBoolean("scheduleNext", false);
        String classId = getInputData().getString("eClassId");

        // The call runs asynchronously; doWork() waits for its callback so the work result
        // reflects the outcome.
        final CountDownLatch latch = new CountDownLatch(1);
        // AtomicBoolean, because the callback writes it on another thread and doWork reads it
        // after the latch.
        final AtomicBoolean failed = new AtomicBoolean(false);
        // The request sends the stored teletype value, or an empty string when none is saved.
        AppController.getInstance().getPrimaryApiService1().getProfileAndOther(PrefsHelper.getString(getApplicationContext(), "teletype", "")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() == 200) {
                    JsonObject obj = response.body();
                    // The type check ignores case, so Success and SUCCESS both pass.
                    if (obj != null && obj.get("type").getAsString().toLowerCase().equals("success")) {
                        ProfileResponse profileResponse = AppController.getInstance().getGson().fromJson(obj.toString(), ProfileResponse.class);
                        DbSyncHelper dbSyncHelper = new DbSyncHelper();
                        dbSyncHelper.saveHelpVideos(profileResponse.getResponse().getHelpVideos());

                        UserProfileStore.saveUserAsync(getApplicationContext(), obj.get("response").getAsJsonObject().get("profile").toString());
                        dbSyncHelper.saveFaq(profileResponse.getResponse().getFaq());
                        // Written first with the last argument false; the path without help videos
                        // writes it again with true.
                        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "tProfile", null, null, false);

                        if (profileResponse.getResponse().getHelpVideos().size() > 0) {

                            // scheduleNext is passed on, so when there are videos the rest of the
                            // chain is left to the help video service.
                            Intent i5 = new Intent(getApplicationContext(), HelpVideoDownloadService.class);
                            i5.putExtra("eClassId", classId);
                            i5.putExtra("scheduleNext", scheduleNext);
                            ContextCompat.startForegroundService(getApplicationContext(), i5);

                        } else {
                            DownloadConfigStore.saveLastUpdate(getApplicationContext(), "tProfile", null, null, true);
                            finishWork();
                            if (scheduleNext) {
                                // nextDownloadType of profileDownload is anim-c-t, the topic sync
                                // step.
                                DownloadScheduler.downloadNow(getApplicationContext(), classId, null, DownloadScheduler.nextDownloadType("profileDownload"));
                            }
                        }
                    }

                } else {
                    // failed
                    failed.set(true);
                    finishWork();
                }
                // Counted down for every response code, so doWork resumes after any reply.
                latch.countDown();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                failed.set(true);
                finishWork();
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }

        return failed.get() ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
    }

    private void finishWork() {
    }

    public static class ProfileDownloadResult {

    }

    private class ProfileResponse extends LoginResponse<ProfileContent> {

    }

    /**
     * Gson target for the response content: the help list and the faq object map to these fields.
     */
    class ProfileContent {

        @SerializedName("help")
        private List<HelpVideoItem> helpVideos;

        @SerializedName("faq")
        private FaqWebviewObj faq;

        public List<HelpVideoItem> getHelpVideos() {
            return helpVideos;
        }

        public FaqWebviewObj getFaq() {
            return faq;
        }

    }
}
