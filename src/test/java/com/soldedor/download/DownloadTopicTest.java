package com.soldedor.download;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.AppTestSupport;
import com.soldedor.base.AppController;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J53: a chapter's topics for download, opened as the chapter download list opens them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTopicTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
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
        assertTrue(AppTestSupport.shows(activity, "1. Plants - (Living Things)"));
        assertTrue(AppTestSupport.shows(activity, "2. Animals"));
    }

    @Test
    public void aChapterTheServerDoesNotKnowShowsTheErrorAndNoTopics() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownloadTopicActivity.class)
                .putExtra("Chapterid", "9999").putExtra("from", "T").putExtra("title", "Unknown");
        Activity activity = Robolectric.buildActivity(DownloadTopicActivity.class, open).setup().get();
        settle(2000);
        assertTrue(activity.findViewById(com.soldedor.midasecademy.R.id.error_msg).isShown());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(com.soldedor.midasecademy.R.id.topic_list)).getAdapter().getItemCount());
    }
}
