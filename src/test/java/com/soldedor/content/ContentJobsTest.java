package com.soldedor.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldedor.AppTestSupport;
import com.soldedor.DummyActivity;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.worksheetactivity.WorkSheetOptionActivity;
import com.soldedor.eclass.groupthefollowing.GroupFollowingGameActivity;
import com.soldedor.eclass.matchthefollow.MatchTheFollowingActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.AnswerSheetActivity;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.videoplayer.SendScreenshotActivity;
import com.soldedor.videoplayer.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static com.soldedor.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CONTENT jobs: J18 chapter hub tabs, J20 tutorial videos, J21 references, J25 worksheets, J27 games. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
    }

    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            View row = v; // a list row takes the tap for its texts
            while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            return row.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private Intent chapter(Class<?> screen, String chapterId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Subjectid", "501").putExtra("Chapterid", chapterId).putExtra("chapterid", chapterId)
                .putExtra("chaptername", "Sets").putExtra("title", "Sets").putExtra("subjectname", "Mathematics")
                .putExtra("subject", "Mathematics").putExtra("classid", "5");
    }

    @Test
    public void gamesMenuOpensEachGame() throws Exception {
        Activity menu = Robolectric.buildActivity(DummyActivity.class).setup().get();
        assertTrue(tapText(menu.getWindow().getDecorView(), "Match the following"));
        assertEquals(MatchTheFollowingActivity.class.getName(), nextStarted(menu, 1000).getComponent().getClassName());
        assertTrue(tapText(menu.getWindow().getDecorView(), "Group the following (image)"));
        assertEquals(GroupFollowingGameActivity.class.getName(), nextStarted(menu, 1000).getComponent().getClassName());
    }

    @Test
    public void generatedWorksheetShowsAndOpensItsAnswers() throws Exception {
        Activity options = Robolectric.buildActivity(WorkSheetOptionActivity.class, chapter(WorkSheetOptionActivity.class, "5011")).setup().get();
        assertTrue(tapText(options.getWindow().getDecorView(), "20 questions"));
        Intent generate = nextStarted(options, 1000);
        assertEquals(PracticeExamWebActivity.class.getName(), generate.getComponent().getClassName());
        assertEquals("20", generate.getStringExtra("noq"));
        assertEquals("5011", generate.getStringExtra("ids"));

        Activity sheet = AppTestSupport.launch(generate);
        settle(2000);
        assertTrue(shows(sheet, "Worksheet - Question Set"));
        AppTestSupport.click(sheet, R.id.btnViewAnswer);
        Intent answers = nextStarted(sheet, 1000);
        assertEquals(AnswerSheetActivity.class.getName(), answers.getComponent().getClassName());
        // the master id comes from the generated set; a worksheet's answers are of type WS
        assertEquals("8801", answers.getStringExtra("masterid"));
        assertEquals("WS", answers.getStringExtra("type"));
    }

    @Test
    public void hubShowsOnlyTheTabsTheChapterHas() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        assertTrue(shows(all, "Work Sheets"));

        // chapter 5012 has no worksheets, references or tutorial videos
        Activity some = AppTestSupport.launch(chapter(AllinOneActivity.class, "5012"));
        settle(3000);
        assertTrue(shows(some, "Quizzes & Exercises"));
        assertFalse(shows(some, "Work Sheets"));
    }

    @Test
    public void tutorialVideoOpensThePlayerWithTheQueueAndAsksAboutAFrame() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "Tutorial Videos");
        settle(2000);
        assertTrue(tapText(all.getWindow().getDecorView(), "Sets: an introduction"));
        Intent play = nextStarted(all, 1000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // the tapped video and the self-hosted ones after it play as one queue
        assertEquals("http://127.0.0.1:8089/media/tutorial-sets-1.mp4,http://127.0.0.1:8089/media/tutorial-sets-2.mp4", play.getStringExtra("url"));

        Activity player = AppTestSupport.launch(play);
        settle(2000);
        shadowOf(player).clickMenuItem(R.id.action_feedback);
        Intent ask = nextStarted(player, 1000);
        assertEquals(SendScreenshotActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/media/tutorial-sets-1.mp4", ask.getStringExtra("videoid"));
    }

    @Test
    public void referencesListTheChaptersYoutubeLinks() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "References Videos");
        settle(2000);
        assertTrue(shows(all, "Sets for beginners"));
        assertTrue(shows(all, "Venn diagrams explained"));
    }
}
