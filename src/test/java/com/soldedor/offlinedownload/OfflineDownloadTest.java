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
        // Copy Offline Content with no SD card in use copies nothing, and the downloads stay
        Activity copy = Robolectric.buildActivity(OfflineResourceCopyActivity.class).setup().get();
        AppTestSupport.click(copy, R.id.copy_btn);
        settle(1000);
        assertTrue(AppTestSupport.shows(copy, "Offline content could not be copied."));
        assertTrue(new File(topic, "plants1.mp4").isFile());

        // cancel: the row's cancel button sends the service its cancel action, and it stops
        activity.findViewById(R.id.holderAnimatedVideos).findViewById(R.id.btnCancel).performClick();
        Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("cancel_download", cancel.getAction());
        service.withIntent(cancel).startCommand(0, 2);
        assertTrue(!VideoDownloadService.running);
    }

    /** J52: offline, the topics of the animated videos cannot be synced, and the row does not say they were downloaded. */
    @Test
    public void animatedVideosTappedOfflineAreNotShownDownloaded() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineDownloadActivity.class)
                .putExtra("subjectId", "502").putExtra("subjectName", "Science");
        Activity activity = Robolectric.buildActivity(OfflineDownloadActivity.class, open).setup().get();
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        android.view.View row = activity.findViewById(R.id.holderAnimatedVideos);
        row.findViewById(R.id.btnDownloadProfile).performClick();
        settle(500);
        assertEquals("Not Downloaded", ((android.widget.TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }

    /** J52 schedule: the time picker's own 12:00 AM, already past today, schedules the download for the next midnight. */
    @Test
    public void aScheduleTimeEarlierTodayIsSetForTheNextDay() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, OfflineDownloadActivity.class).putExtra("subjectId", "502").putExtra("subjectName", "Science");
        Activity activity = Robolectric.buildActivity(OfflineDownloadActivity.class, open).setup().get();
        shadowOf(activity).clickMenuItem(R.id.settings);
        android.app.Dialog schedule = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        schedule.findViewById(R.id.btnSchedule).performClick();
        ((android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        schedule.findViewById(R.id.switcher).performClick();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        String scheduled = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().hasExtra("downloadType"))
                scheduled = shadowOf(alarm.operation).getSavedIntent().getStringExtra("downloadType");
        assertEquals("anim-c-t", scheduled);
    }

    /** J52 QA: the subject's forum questions and answers are stored, their files fetched, and the row shows it done. */
    @Test
    public void qaOfTheSubjectIsStoredForOfflineReading() throws Exception {
        storeMathematics();
        Activity activity = runRow(R.id.holderQA, QADownloadService.class);
        while (QADownloadService.isRunning) settle(200);
        settle(500);
        assertEquals("5012", new com.soldedor.sync.DbSyncHelper().getForumQuestion("802").getChapterId());
        assertEquals(1, new com.soldedor.sync.DbSyncHelper().countForumAnswers("801"));
        assertTrue(StorageUtils.maOffFileExists(activity, "flower.png"));
        assertTrue(AppTestSupport.shows(activity, "Download Completed"));
    }

    /** J52 dictionary: the subject's words are saved page by page until an empty page. */
    @Test
    public void dictionaryOfTheSubjectIsSavedUntilAnEmptyPage() throws Exception {
        Activity activity = runRow(R.id.holderDictionary, DictionaryDownloadService.class);
        while (DictionaryDownloadService.isRunning) settle(200);
        settle(500);
        assertEquals(3, new com.soldedor.sync.DbSyncHelper().getSearchItemCountBySubject("501"));
        assertTrue(AppTestSupport.shows(activity, "Download Completed"));
    }

    /** J52 quizzes: the quiz row opens the type screen; one type's questions are stored and the screen says so. */
    @Test
    public void quizzesOfOneTypeAreStoredForTheSubject() throws Exception {
        storeMathematics();
        com.soldedor.util.PrefsHelper.putString(RuntimeEnvironment.getApplication(), "childtempclassid", "5");  // as the login stores it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineDownloadActivity.class)
                .putExtra("subjectId", "501").putExtra("subjectName", "Mathematics");
        Activity centre = Robolectric.buildActivity(OfflineDownloadActivity.class, open).setup().get();
        AppTestSupport.click(centre, R.id.holderQuiz);
        Activity types = AppTestSupport.launch(AppTestSupport.nextStarted(centre, 2000));
        AppTestSupport.click(types, R.id.btnQuizMcq);
        org.robolectric.android.controller.ServiceController<QuizDownloadService> service =
                Robolectric.buildService(QuizDownloadService.class, nextService(QuizDownloadService.class, 3000)).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 10000; QuizDownloadService.isRunning && System.currentTimeMillis() < end; ) settle(200);
        service.destroy();  // stopped, Android destroys it
        settle(500);
        assertTrue(AppTestSupport.shows(types, "Quiz (MCQ) downloaded"));
        assertTrue(new com.soldedor.sync.DbSyncHelper().countOfflineQuizzesBySubject("5", "501") > 0);
    }

    /** Mathematics of class 5 and a chapter, as the login's setup sync stores them. */
    private static void storeMathematics() {
        com.soldedor.tables.SubjectItem maths = new com.soldedor.tables.SubjectItem();
        maths.setSubjectId("501");
        maths.setSubjectName("Mathematics");
        maths.setClassId("5");
        new com.soldedor.sync.DbSyncHelper().saveSubjects(java.util.Collections.singletonList(maths));
        com.soldedor.tables.ChapterEntity fractions = new com.soldedor.tables.ChapterEntity();
        fractions.setChapterId("5011");
        fractions.setSubjectId("501");
        new com.soldedor.sync.DbSyncHelper().saveChapter(fractions);
    }

    /** Opens Mathematics' download centre, taps the row's download button and runs the service it starts. */
    private static Activity runRow(int holder, Class<? extends android.app.Service> service) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineDownloadActivity.class)
                .putExtra("subjectId", "501").putExtra("subjectName", "Mathematics");
        Activity activity = Robolectric.buildActivity(OfflineDownloadActivity.class, open).setup().get();
        activity.findViewById(holder).findViewById(R.id.btnDownloadProfile).performClick();
        Intent started = nextService(service, 3000);
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        settle(500);
        return activity;
    }

    /** J52 "download all": confirmed, an alarm starts the chain; its first step syncs the topics and sets the next alarm. */
    @Test
    public void downloadAllRunsTheChainFromItsAlarm() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        online(app);
        Intent open = new Intent(app, OfflineDownloadActivity.class).putExtra("subjectId", "502").putExtra("subjectName", "Science");
        Activity activity = Robolectric.buildActivity(OfflineDownloadActivity.class, open).setup().get();
        shadowOf(activity).clickMenuItem(R.id.downloadAll);
        settle(1500);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Download Now", ((android.widget.TextView) confirm.findViewById(R.id.dialogButtonOK)).getText().toString());
        confirm.findViewById(R.id.dialogButtonOK).performClick();

        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        android.app.PendingIntent first = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals("anim-c-t", shadowOf(first).getSavedIntent().getStringExtra("downloadType"));
        // the alarm goes off: the receiver hands the step to the worker, which sets the next alarm
        first.send();
        String next = null;
        for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; ) {
            settle(200);
            org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            next = alarm == null ? null : shadowOf(alarm.operation).getSavedIntent().getStringExtra("downloadType");
        }
        assertEquals("anim-vid", next);
    }

    /** J53: a subject's chapters for download; a chapter opens its topics (the chapter as its chapter list stored it). */
    @Test
    public void chaptersOfTheSubjectOpenTheirTopics() throws Exception {
        com.soldedor.tables.ChapterEntity stored = new com.soldedor.tables.ChapterEntity();
        stored.setChapterId("5021");
        stored.setChapterName("Living Things");
        new com.soldedor.sync.DbSyncHelper().saveChapter(stored);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.soldedor.download.chapter.DownloadChapterActivity.class)
                .putExtra("title", "Science").putExtra("Subjectid", "502").putExtra("paidsubject", "true");
        Activity chapters = Robolectric.buildActivity(com.soldedor.download.chapter.DownloadChapterActivity.class, open).setup().get();
        settle(1500);
        assertTrue(AppTestSupport.shows(chapters, "Plants and animals"));
        androidx.recyclerview.widget.RecyclerView list = chapters.findViewById(R.id.mlistView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity topics = AppTestSupport.launch(AppTestSupport.nextStarted(chapters, 2000));
        settle(1500);
        assertTrue(AppTestSupport.shows(topics, "Plants"));
        assertTrue(AppTestSupport.shows(topics, "Animals"));
    }

    /**
     * J53: a chapter row shows its numbered name, with its subtitle under it, beside the download button, which stands at
     * the right while the list button is hidden.
     */
    @Test
    public void chapterNamesTakeTheRowBesideTheDownloadButton() throws Exception {
        Activity chapters = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), com.soldedor.download.chapter.DownloadChapterActivity.class)
                .putExtra("title", "Science").putExtra("Subjectid", "502").putExtra("paidsubject", "true"));
        settle(1500);
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0);
        assertTrue(row.findViewById(R.id.download_btn).isShown());
        assertTrue(row.findViewById(R.id.chapter).getWidth() > 100);
        assertEquals("1. Living Things\nPlants and animals", ((android.widget.TextView) row.findViewById(R.id.chapter)).getText().toString());
    }

    /** J53: a stored video of more than 16 MB, as long as the server lists it, is not fetched again. */
    @Test
    public void aStoredVideoOfTheListedSizeIsNotFetchedAgain() throws Exception {
        long size = 16777217;
        File overlay = java.nio.file.Files.createTempDirectory("backend-large").toFile();
        File doc = new File(overlay, "elearning/flash/studentApi/getChapterVideoLesson.json");
        doc.getParentFile().mkdirs();
        java.nio.file.Files.write(doc.toPath(), ("{\"type\":\"success\",\"response\":[{\"subjectcode\":\"SCI5\",\"chaptertopiccode\":\"T50211\","
                + "\"filesize\":" + size + ",\"fileurl\":\"${backend}files/videos/plants1.mp4\"}]}").getBytes());
        System.setProperty("backend.overlay", overlay.getPath());
        try {
            Activity chapters = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), com.soldedor.download.chapter.DownloadChapterActivity.class)
                    .putExtra("title", "Science").putExtra("Subjectid", "502").putExtra("paidsubject", "true"));
            settle(1500);
            File video = new File(StorageUtils.getRootWithSdCardCheck(chapters) + "/MiDas eCLASS/Data SCI5/T50211/plants1.bpl");
            video.getParentFile().mkdirs();
            try (java.io.RandomAccessFile stored = new java.io.RandomAccessFile(video, "rw")) {
                stored.setLength(size);
            }
            ((androidx.recyclerview.widget.RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0).findViewById(R.id.download_btn).performClick();
            settle(1500);
            AppTestSupport.click(chapters, R.id.cntn);
            settle(2000);
            assertEquals(size, video.length());
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    /** J53, J10: the chapter locked for the unpaid offers the purchase; a paid student downloads its video. */
    @Test
    public void aLockedChapterDownloadsOnlyForThePaid() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.soldedor.download.chapter.DownloadChapterActivity.class)
                .putExtra("title", "Science").putExtra("Subjectid", "502").putExtra("paidsubject", "true");
        Activity chapters = AppTestSupport.launch(open);
        settle(1500);
        androidx.recyclerview.widget.RecyclerView list = chapters.findViewById(R.id.mlistView);
        assertTrue(list.getChildAt(1).findViewById(R.id.lock_icon).isShown());
        list.getChildAt(1).performClick();
        assertTrue(AppTestSupport.shows(chapters, "Please purchase to view content."));

        // the server answers this log-in with a child whose subscription runs (the test's own documents)
        System.setProperty("backend.overlay", "src/test/resources/backend-paid");
        try {
            Activity password = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), com.soldedor.auth.simpleflow.MainPasswordActivity.class).putExtra("mobile", "9841000001"));
            ((android.widget.EditText) password.findViewById(R.id.password)).setText("parent123");
            AppTestSupport.click(password, R.id.login_btn);
            AppTestSupport.nextStarted(password, 5000);
            chapters = AppTestSupport.launch(open);
            settle(1500);
            android.view.View download = ((androidx.recyclerview.widget.RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(1).findViewById(R.id.download_btn);
            assertTrue(download.isShown());
            download.performClick();
            settle(1500);
            AppTestSupport.click(chapters, R.id.cntn);
            File video = new File(StorageUtils.getRootWithSdCardCheck(chapters) + "/MiDas eCLASS/Data SCI5/T50221/push-and-pull.bpl");
            for (long end = System.currentTimeMillis() + 5000; !video.isFile() && System.currentTimeMillis() < end; ) settle(200);
            assertTrue(video.isFile());
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    /** The device is online: its network is validated, as WorkManager's network constraint asks. */
    private static void online(android.app.Application app) {
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities validated = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), validated);
    }

    /** J54: after a student logs in, the landing's music check runs the worker, which starts the music service. */
    @Test
    public void backgroundMusicOfTheClassIsFetchedOnceAfterLogin() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        online(app);

        Activity splash = AppTestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = AppTestSupport.launch(AppTestSupport.nextStarted(splash, 5000));
        ((android.widget.EditText) login.findViewById(R.id.mobile)).setText("9841000001");
        AppTestSupport.click(login, R.id.login_btn);
        Activity password = AppTestSupport.launch(AppTestSupport.nextStarted(login, 5000));
        ((android.widget.EditText) password.findViewById(R.id.password)).setText("ramesh123");
        AppTestSupport.click(password, R.id.login_btn);
        AppTestSupport.launch(AppTestSupport.nextStarted(password, 5000));

        // the four tracks of class 5 are missing, so the worker hands them to the service
        Intent started = nextService(com.soldedor.offlinedownload.bgmusic.BgMusicDownloadService.class, 8000);
        assertEquals(4, started.getStringArrayListExtra("bgFiles").size());
        Robolectric.buildService(com.soldedor.offlinedownload.bgmusic.BgMusicDownloadService.class, started).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (com.soldedor.offlinedownload.bgmusic.BgMusicDownloadService.running && System.currentTimeMillis() < end) settle(200);
        for (String track : new String[]{"forest.mp3", "river.mp3", "rain.mp3", "birds.mp3"})
            assertTrue(track, StorageUtils.maOffFileExists(app, track));
        assertTrue(!com.soldedor.offlinedownload.bgmusic.BgMusicDownloadService.running);

        // the next check finds every file on disk and starts no service (the landing's own second
        // check ran while the first run was on, and is passed over)
        while (shadowOf(app).getNextStartedService() != null) ;
        com.soldedor.offlinedownload.myworkmanager.DownloadScheduler.scheduleBgMusicCheck(app, "5");
        assertEquals(null, nextService(com.soldedor.offlinedownload.bgmusic.BgMusicDownloadService.class, 3000));
    }

    /** The next started service of this class (others the app starts meanwhile are passed over). */
    private static Intent nextService(Class<?> service, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle(200);
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) return i;
        }
        return null;
    }
}
