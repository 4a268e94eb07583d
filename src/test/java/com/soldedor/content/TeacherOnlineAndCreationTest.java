/*
 * Robolectric tests that drive three screens against the backend and content providers that
 * AppTestSupport starts before each test: the teacher-online search list, a student's e-class
 * usage row, and the edit of a creation post. Each test launches an activity with the extras that
 * screen reads, waits with settle for its answers to land, and checks what the screen shows. Edit
 * flows are chained by hand: nextStarted captures the Intent a screen starts, the test launches
 * it, and receiveResult feeds the editor's result code and Intent back to the starting activity.
 * tearDown removes the backend.overlay property that one test sets.
 */
package com.soldedor.content;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.AppTestSupport;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.creation.addnew.EditCreationActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.eclassUsage.EcUsageStudentActivity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.util.PrefsHelper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static com.soldedor.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens with a rule of their own: the teacher-online search's pages, the edit of one's own creation, a student's e-class use. */
@RunWith(RobolectricTestRunner.class)
public class TeacherOnlineAndCreationTest {

    /**
     * Runs before every test, so each launch finds the backend answering, the providers in place
     * and storage already granted.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
    }

    @After
    public void tearDown() throws Exception {
        // The overlay set by ownCreationIsEditedInItsRow is a JVM-wide system property, so it must
        // be cleared or the next test in the same run would read that test's answers.
        System.clearProperty("backend.overlay");
        // Gives work still queued from the test 100 ms to run out before the next test starts.
        settle(100);
    }

    /** Teacher online: the server's cursor brings the next page under the first; a search starts over. */
    @Test
    public void teacherOnlinePagesOnAndASearchStartsOver() throws Exception {
        // The search screen reads this preference when it builds its list, so it has to be stored
        // before launch.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "teacheronlinetype", "TTO");
        Activity search = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), TeacheOnlineSearchActivity.class)
                .putExtra("title", "Whole Numbers").putExtra("Subjectid", "").putExtra("chapterid", "5012"));
        // Two seconds lets the first page load and the cursor's next page load under it; the two
        // titles below come from different pages.
        settle(2000);
        assertTrue(shows(search, "Counting large numbers"));
        assertTrue(shows(search, "Even and odd numbers"));

        ((EditText) search.findViewById(R.id.et_search)).setText("rounding");
        // Tapping the search icon sends the typed text as a new query.
        AppTestSupport.click(search, R.id.iv_search);
        settle(1500);
        assertTrue(shows(search, "Rounding off"));
        // Both first-listing titles are gone, so the search replaced the list instead of appending
        // to the paged rows.
        assertFalse(shows(search, "Counting large numbers"));
        assertFalse(shows(search, "Even and odd numbers"));
    }

    /** E-class usage: a student's row shows the sum of the per-content use counts (12+8+3+20+2+1), not the grade. */
    @Test
    public void eclassUsageRowShowsTheStudentsTotalUses() throws Exception {
        Activity usage = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), EcUsageStudentActivity.class).putExtra("classid", "5"));
        settle(2000);
        RecyclerView list = usage.findViewById(R.id.recyclerview);
        // Row 0 is bound after the settle, and its total is the sum traced through the counts:
        // 12+8=20, +3=23, +20=43, +2=45, +1=46, compared as the string "46".
        assertEquals("46", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.total_uses)).getText().toString());
    }

    /**
     * Creations: a post edited twice in a row shows the second edit's text (the saved post is read
     * back by its id), and the picture added in the first edit stays in it.
     */
    @Test
    public void secondEditOfACreationShowsItsOwnText() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempchildid", "3001"); // the teacher's school log-in
        // Opens post 802 directly, as the single-post screen takes its id from the "id" extra.
        Activity single = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), SingleCreationActivity.class).putExtra("id", "802"));
        settle(1000);
        // Two passes: the first edit adds text and a picture, the second only text, so the last
        // check proves the picture survives an edit that adds none.
        for (String text : new String[] {"Beans climbed the fence", "Week 3: we picked the first pumpkin"}) {
            AppTestSupport.click(single, R.id.tv_edit);
            // The captured Intent is kept so the same request can be answered later with
            // receiveResult.
            Intent editIntent = nextStarted(single, 2000);
            Activity edit = AppTestSupport.launch(editIntent);
            ((EditText) edit.findViewById(R.id.post_text)).setText(text);
            if (text.startsWith("Beans")) {
                AppTestSupport.click(edit, R.id.photo_icon);
                // The photo picker is started only after the permissions it asks for are granted.
                AppTestSupport.allowRequestedPermissions(edit);
                // Answers the picker with a SELECTED_PHOTOS list that holds one absolute file
                // path.
                shadowOf(edit).receiveResult(nextStarted(edit, 1000), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                        new java.util.ArrayList<>(java.util.List.of(new File("stubs/runner/samples/photo.png").getAbsolutePath()))));
                // Picking a photo makes the editor start a crop screen; answering it with its own
                // extras hands the crop request back unchanged as the result.
                Intent crop = shadowOf(edit).getNextStartedActivity();
                shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
            }
            // The post menu item saves the edit; the settle lets the save reach the backend and
            // finish.
            shadowOf(edit).clickMenuItem(R.id.action_post);
            settle(2000);
            // Forwards whatever the editor set as its result to the single-post screen, as if the
            // editor had returned on a device.
            shadowOf(single).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            settle(1500);
            assertTrue(shows(single, text));
            // A non-null drawable shows the picture from the first pass is still on the post after
            // each save.
            assertTrue(((android.widget.ImageView) single.findViewById(R.id.iv_creation)).getDrawable() != null);
        }
    }

    /**
     * Creations: only the user's own post offers Edit; the post saved there comes back in its row
     * (CreationFragment's result 2). The saved answer is this test's own document, which returns the text sent.
     */
    @Test
    public void ownCreationIsEditedInItsRow() throws Exception {
        // Points the backend at this test's own answer files until tearDown clears the property.
        System.setProperty("backend.overlay", new File("src/test/resources/backend-creation-edit").getAbsolutePath());
        // Starts from the launcher Intent, so the app goes through splash, phone-number login and
        // password as on a first run.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppTestSupport.launch(launcher);
        Activity login = AppTestSupport.launch(nextStarted(splash, 5000));
        ((EditText) login.findViewById(R.id.mobile)).setText("9841000001");
        AppTestSupport.click(login, R.id.login_btn);
        Activity password = AppTestSupport.launch(nextStarted(login, 5000));
        ((EditText) password.findViewById(R.id.password)).setText("ramesh123");
        AppTestSupport.click(password, R.id.login_btn);
        Intent home = nextStarted(password, 5000);
        // Keeps the home Intent's package and extras but aims it at LandingTabActivity, the
        // landing whose creation tab the test drives.
        home.setClassName(home.getComponent().getPackageName(), LandingTabActivity.class.getName());
        Activity landing = AppTestSupport.launch(home);
        settle(2000);
        AppTestSupport.click(landing, R.id.creation);
        settle(2000);
        // In the all-creations list the post shows but Edit stays hidden, since it is not the
        // user's own.
        assertTrue(shows(landing, "My village"));
        assertFalse(landing.findViewById(R.id.tv_edit).isShown());

        // me_btn narrows the list to the user's own posts, the only view where Edit is shown.
        AppTestSupport.click(landing, R.id.me_btn);
        settle(2000);
        assertTrue(landing.findViewById(R.id.tv_edit).isShown());
        AppTestSupport.click(landing, R.id.tv_edit);
        Intent editIntent = nextStarted(landing, 2000);
        assertEquals(EditCreationActivity.class.getName(), editIntent.getComponent().getClassName());
        // The editor receives the post's id as the "creationid" string extra.
        assertEquals("103", editIntent.getStringExtra("creationid"));

        Activity edit = AppTestSupport.launch(editIntent);
        ((EditText) edit.findViewById(R.id.post_text)).setText("We planted beans, maize and pumpkins behind the school.");
        shadowOf(edit).clickMenuItem(R.id.action_post);
        settle(2000);
        // The editor finishes itself once the save is answered.
        assertTrue(edit.isFinishing());
        shadowOf(landing).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle(1000);
        // The row now shows the text sent, which the overlay's save answer echoes back.
        assertTrue(shows(landing, "We planted beans, maize and pumpkins behind the school."));
    }
}
