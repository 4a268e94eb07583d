package com.soldedor.content;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.soldedor.AppTestSupport;
import com.soldedor.midasecademy.R;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.settle;
import static com.soldedor.AppTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 17's screens whose jobs bring a rule of their own. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
    }

    /** Teacher online: the server's cursor brings the next page under the first; a search starts over. */
    @Test
    public void teacherOnlinePagesOnAndASearchStartsOver() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "teacheronlinetype", "TTO");
        Activity search = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), TeacheOnlineSearchActivity.class)
                .putExtra("title", "Whole Numbers").putExtra("Subjectid", "").putExtra("chapterid", "5012"));
        settle(2000);
        assertTrue(shows(search, "Counting large numbers"));
        assertTrue(shows(search, "Even and odd numbers"));

        ((EditText) search.findViewById(R.id.et_search)).setText("rounding");
        AppTestSupport.click(search, R.id.iv_search);
        settle(1500);
        assertTrue(shows(search, "Rounding off"));
        assertFalse(shows(search, "Counting large numbers"));
        assertFalse(shows(search, "Even and odd numbers"));
    }
}
