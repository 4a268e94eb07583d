package com.soldedor.myclass;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J44-J51: My Class, started as its chapter list starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyClassTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
        // as after the splash screen's permission request: the database opens
        com.soldedor.base.AppController.getInstance().initDaoDatabase(false);
    }

    private Intent myClass() {
        return new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class)
                .putExtra("chapterId", "5021").putExtra("chapterName", "Living Things")
                .putExtra("subjectName", "Science").putExtra("subjectId", "502");
    }

    @Test
    public void myClassShowsDiscussionsAndSessions() throws Exception {
        Activity activity = Robolectric.buildActivity(MyClassActivity.class, myClass()).setup().get();
        settle(3000);
        assertTrue(AppTestSupport.shows(activity, "Living Things"));
        // J45: the discussion tab lists the chapter's posts for all days
        assertTrue(AppTestSupport.shows(activity, "Day: All"));
        assertTrue(AppTestSupport.shows(activity, "Name three living things"));
        // J48: the Q & E tab lists the sessions with their question counts
        assertTrue(AppTestSupport.shows(activity, "2026-12-14"));

        // J46: a post opens with its comments
        tapText(activity.getWindow().getDecorView(), "Name three living things you saw on your way to school.");
        Activity answers = AppTestSupport.launch(AppTestSupport.nextStarted(activity, 3000));
        settle(2000);
        assertEquals(DiscussionAnswerActivity.class, answers.getClass());
        assertTrue(AppTestSupport.shows(answers, "Day 1"));
    }

    @Test
    public void messengerListsTeachersAndOpensTheChat() throws Exception {
        Activity messenger = Robolectric.buildActivity(com.soldedor.myclass.messenger.MessengerActivity.class).setup().get();
        settle(2000);
        assertTrue(AppTestSupport.shows(messenger, "Maths test on Friday."));
        tapText(messenger.getWindow().getDecorView(), "Ms. Sharma");
        Activity chat = AppTestSupport.launch(AppTestSupport.nextStarted(messenger, 3000));
        settle(2000);
        assertTrue(AppTestSupport.shows(chat, "We will draw a plant in class."));
    }

    @Test
    public void examRoutineListsTheTermsExams() throws Exception {
        Activity routine = Robolectric.buildActivity(com.soldedor.myclass.exam.ExamRoutineActivity.class).setup().get();
        settle(2000);
        assertTrue(AppTestSupport.shows(routine, "First Terminal"));
        assertTrue(AppTestSupport.shows(routine, "MATHEMATICS"));
        assertTrue(AppTestSupport.shows(routine, "Finished"));
    }

    @Test
    public void submittedHomeworkShowsTheAnswerSheetOrTheServersError() throws Exception {
        Intent sheet = new Intent(RuntimeEnvironment.getApplication(), com.soldedor.myhomework.SubmittedHomeworkActivity.class)
                .putExtra("homeworkmasterid", "4101");
        Activity shown = Robolectric.buildActivity(com.soldedor.myhomework.SubmittedHomeworkActivity.class, sheet).setup().get();
        settle(2000);
        assertTrue(shown.findViewById(com.soldedor.midasecademy.R.id.containers).isShown());
        // an answer sheet the server does not have: its error instead of the sheet
        Activity missing = Robolectric.buildActivity(com.soldedor.myhomework.SubmittedHomeworkActivity.class,
                new Intent(sheet).putExtra("homeworkmasterid", "9999")).setup().get();
        settle(2000);
        assertTrue(missing.findViewById(com.soldedor.midasecademy.R.id.error_msg).isShown());
    }

    /** Taps the first clickable view holding a TextView with this text, as a finger would. */
    private static boolean tapText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            for (android.view.View p = v; p != null; p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null) {
                if (p.isClickable()) return p.performClick();
            }
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (tapText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
