/*
 * Robolectric tests for listing a chapter's topics for download and for downloading a tutorial
 * video. setUp opens the DAO database and saves chapter 5021 through DbSyncHelper, so the topic
 * screen can find the chapter name it adds to the first topic. The video tests first register a
 * StatusEvents subscriber on the default EventBus. They then start a download, either from
 * VideoListActivity's button and confirm dialog or with DownloadService.startWithAction.
 * runDownloadService builds ExoDownloadService from the Intent that was started, and the test
 * checks the cache file, the first status event and the notifications. Each video test unregisters
 * its subscriber at its end.
 */
package com.soldedor.download;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;

import com.soldedor.AppTestSupport;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.TutorialVideoDownloadService;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: a chapter's topics for download, opened as the chapter download list opens them; J55: the video download service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTopicTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
        // The database has to be open before DbSyncHelper can save the chapter below.
        AppController.getInstance().initDaoDatabase(false);
        // the chapter as the chapter list stores it
        ChapterEntity chapter = new ChapterEntity();
        chapter.setChapterId("5021");
        chapter.setChapterName("Living Things");
        new DbSyncHelper().saveChapter(chapter);
    }

    @Test
    public void topicsOfTheChapterAreListedWithTheirChapter() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownloadTopicActivity.class)
                .putExtra("Chapterid", "5021").putExtra("from", "T").putExtra("Subjectid", "502")
                .putExtra("title", "Living Things");
        Activity activity = Robolectric.buildActivity(DownloadTopicActivity.class, open).setup().get();
        settle(2000);
        // The first topic is numbered and carries the stored chapter name in parentheses, which
        // needs the chapter saved in setUp.
        assertTrue(AppTestSupport.shows(activity, "1. Plants - (Living Things)"));
        assertTrue(AppTestSupport.shows(activity, "2. Animals"));
    }

    @Test
    public void aChapterTheServerDoesNotKnowShowsTheErrorAndNoTopics() throws Exception {
        // Chapter 9999 has no answer on the backend, and no Subjectid extra is sent.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownloadTopicActivity.class)
                .putExtra("Chapterid", "9999").putExtra("from", "T").putExtra("title", "Unknown");
        Activity activity = Robolectric.buildActivity(DownloadTopicActivity.class, open).setup().get();
        settle(2000);
        assertTrue(activity.findViewById(com.soldedor.midasecademy.R.id.error_msg).isShown());
        // The error view is shown and the adapter holds zero items, so nothing is left over from a
        // failed load.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(com.soldedor.midasecademy.R.id.topic_list)).getAdapter().getItemCount());
    }

    /** Hears the download service's status events, as the offline download services do. */
    public static class StatusEvents {
        /**
         * Events are kept in arrival order; the tests read index 0, the first status posted.
         */
        final java.util.List<TutorialVideoDownloadService.DownloadStatusEvent> events = new java.util.ArrayList<>();

        @Subscribe
        public void onEvent(TutorialVideoDownloadService.DownloadStatusEvent event) {
            events.add(event);
        }
    }

    /**
     * Registers before any download starts, so the first status event can't be posted to no
     * subscriber.
     */
    private StatusEvents listen() {
        StatusEvents statusEvents = new StatusEvents();
        EventBus.getDefault().register(statusEvents);
        return statusEvents;
    }

    private ExoDownloadService runDownloadService() throws Exception {
        // Takes the next service Intent started on the application and checks it targets
        // ExoDownloadService, which proves the download went through that service.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ExoDownloadService.class.getName(), start.getComponent().getClassName());
        // create() runs onCreate and startCommand(0, 1) runs onStartCommand with flags 0 and start
        // id 1; the settle lets the download run to its end.
        ExoDownloadService service = Robolectric.buildService(ExoDownloadService.class, start).create().startCommand(0, 1).get();
        settle(2000);
        return service;
    }

    @Test
    public void aVideoOfTheVideoListDownloadsThroughTheDownloadServiceIntoTheCache() throws Exception {
        StatusEvents statusEvents = listen();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("chapterid", "5021");
        Activity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        settle(2000);
        list.findViewById(R.id.download_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        ExoDownloadService service = runDownloadService();

        // The cache file name is the whole link URL-encoded under downloads/, so it has to be
        // built from the same backend property the app used.
        String link = System.getProperty("midas.backend") + "files/videos/plants1.mp4";
        File cached = new File(AppController.getInstance().getMidasCacheDir(), "downloads/" + URLEncoder.encode(link, "UTF-8"));
        // The cached file holds exactly the bytes the backend served for plants1.mp4.
        assertEquals("sample video: plant parts\n", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        assertEquals(link, statusEvents.events.get(0).getUri().toString());
        assertTrue(statusEvents.events.get(0).getStatus());
        // nothing is left to download, so the service stops itself
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The default EventBus outlives this test, so its subscriber is removed here.
        EventBus.getDefault().unregister(statusEvents);
    }

    @Test
    public void aVideoTheServerDoesNotHaveFailsWithANotice() throws Exception {
        StatusEvents statusEvents = listen();
        Uri missing = Uri.parse(System.getProperty("midas.backend") + "files/videos/missing.mp4");
        // Queues a progressive download of a path the backend has no file for, with the foreground
        // flag set to true.
        DownloadService.startWithAction(RuntimeEnvironment.getApplication(), ExoDownloadService.class,
                new ProgressiveDownloadAction(missing, false, null, null), true);
        runDownloadService();

        assertFalse(statusEvents.events.get(0).getStatus());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the failed download.
        assertEquals(1, shadowOf(notifications).size());
        // No partial file is left in the cache under the link's encoded name.
        assertFalse(new File(AppController.getInstance().getMidasCacheDir(), "downloads/" + URLEncoder.encode(missing.toString(), "UTF-8")).exists());
        EventBus.getDefault().unregister(statusEvents);
    }
}
