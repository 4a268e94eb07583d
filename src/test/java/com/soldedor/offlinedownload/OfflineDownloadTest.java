package com.soldedor.offlinedownload;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.AppTestSupport;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: the download centre, as the chapter list's "download all" opens it for one subject. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
        // as after the splash screen's permission request: the database opens
        AppController.getInstance().initDaoDatabase(false);
    }

    @Test
    public void animatedVideosOfTheSubjectDownloadIntoTheTopicFolders() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineDownloadActivity.class)
                .putExtra("subjectId", "502").putExtra("subjectName", "Science");
        Activity activity = Robolectric.buildActivity(OfflineDownloadActivity.class, open).setup().get();
        assertTrue(AppTestSupport.shows(activity, "Animated Videos"));

        activity.findViewById(R.id.holderAnimatedVideos).findViewById(R.id.btnDownloadProfile).performClick();
        settle(2000);
        // the topics are synced, then the video service is started as a foreground service
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoDownloadService.class.getName(), started.getComponent().getClassName());

        org.robolectric.android.controller.ServiceController<VideoDownloadService> service =
                Robolectric.buildService(VideoDownloadService.class, started).create().startCommand(0, 1);
        File topic = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/"
                + DownloadFolders.getDownloadFolderPath(activity, "SCI5", "T50211"));
        long end = System.currentTimeMillis() + 10000;
        while (!new File(topic, "plants2.mp4").isFile() && System.currentTimeMillis() < end) settle(200);
        assertTrue(new File(topic, "plants1.mp4").isFile());
        assertTrue(new File(topic, "plants2.mp4").isFile());

        // cancel: the row's cancel button sends the service its cancel action, and it stops
        activity.findViewById(R.id.holderAnimatedVideos).findViewById(R.id.btnCancel).performClick();
        Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("cancel_download", cancel.getAction());
        service.withIntent(cancel).startCommand(0, 2);
        assertTrue(!VideoDownloadService.running);
    }
}
