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
        assertTrue(AppTestSupport.shows(activity, "Why do plants need sunlight?"));
    }
}
