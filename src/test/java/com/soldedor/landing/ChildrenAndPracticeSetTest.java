/*
 * Robolectric tests that drive three screens through their own rules and check the outcome in
 * stored preferences, result codes and started intents. Every test builds its screen's intent with
 * open, launches it against the backend and providers that setUp starts, and calls settle so
 * queued work runs before views are read. Recycler lists are measured and laid out by hand before
 * a row is tapped, because a RecyclerView only creates view holders for rows it has laid out. The
 * child-add test passes each screen's result back to its caller by hand, so the chain of screens
 * is replayed in order.
 */
package com.soldedor.landing;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.AppTestSupport;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.newforgotpword.ChildListActivity;
import com.soldedor.creation.CreationDialog;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;
import com.soldedor.profile.addchild.AddChildActivity;
import com.soldedor.profile.addchild.ChildPasswordActivity;
import com.soldedor.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.launch;
import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens with a rule of their own: the child switch, a practice set's chapter minimum, an added child. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenAndPracticeSetTest {

    /**
     * Runs before every test, so each one reads from a freshly started backend and providers; the
     * screens query their data through these right after launch.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
    }

    /**
     * Explicit intent on the application context; callers add their extras before launching it.
     */
    private static Intent open(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * measure, then layout in a 1080 by 1920 box, gives the list a size, so
     * findViewHolderForAdapterPosition returns a holder instead of null for a row inside that box;
     * without it the click would throw a NullPointerException.
     */
    private static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void switchingChildMakesThePickedChildCurrent() throws Exception {
        // The dialog loads its child list asynchronously, so settle runs before the names are
        // read.
        Activity dialog = launch(open(CreationDialog.class));
        settle(1500);
        assertTrue(AppTestSupport.shows(dialog, "Bikash Sharma"));
        // Position 1 is the second row; the assertions below expect that row's id and name to
        // become the current child.
        tapRow(dialog, R.id.child_list, 1);
        settle(1000);
        // Picking a child closes the dialog with RESULT_OK and stores the pick under tempchildid
        // and childname; the "" default in each read makes a missing key fail the equality check
        // instead of throwing.
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("1102", PrefsHelper.getString(dialog, "tempchildid", ""));
        assertEquals("Bikash Sharma", PrefsHelper.getString(dialog, "childname", ""));
    }

    @Test
    public void practiceSetNeedsTheMinimumOfTickedChapters() throws Exception {
        // minchap 2 sets the minimum number of ticked chapters; subject 502 and class 5 choose
        // which chapter list the backend serves.
        Activity chapters = launch(open(PracticeChapterActivity.class)
                .putExtra("Subjectid", "502").putExtra("classid", "5").putExtra("minchap", 2));
        settle(1500);
        RecyclerView list = chapters.findViewById(R.id.mlistView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only the row's checkbox is clicked, not the row itself, because ticking is what counts
        // toward the minimum.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_chapter).performClick();
        AppTestSupport.click(chapters, R.id.next_btn);
        // With one chapter ticked, below the minimum of 2, Next starts no screen.
        assertNull(nextStarted(chapters, 500));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_chapter).performClick();
        AppTestSupport.click(chapters, R.id.next_btn);
        // Two ticked chapters meet the minimum, so Next now opens the practice exam web screen.
        Intent set = nextStarted(chapters, 1000);
        assertEquals(PracticeExamWebActivity.class.getName(), set.getComponent().getClassName());
        // Ticked ids are joined with a leading comma: 5021 then 5022 gives ",5021,5022"; the
        // master id extra is passed empty.
        assertEquals(",5021,5022", set.getStringExtra("ids"));
        assertEquals("", set.getStringExtra("practiceexammasterid"));
    }

    /** An unpaid subject's practice chapters offer its purchase with the subject's message, as its forum list does. */
    @Test
    public void unpaidSubjectsPracticeChaptersOfferThePurchase() throws Exception {
        // Storage is granted before the tab screen is built.
        AppTestSupport.grantStorage();
        Activity tabs = launch(open(ChapterTabActivity.class).putExtra("Subjectid", "502")
                .putExtra("paidsubject", "false").putExtra("subjectmessage", "Buy the full course"));
        // The qa tab is opened first; its button then starts the practice chapter list for the
        // unpaid subject.
        AppTestSupport.click(tabs, R.id.qa);
        settle(1000);
        AppTestSupport.click(tabs, R.id.button);
        // The message given to the tab screen as an extra must reach the chapter screen that the
        // tab screen starts.
        Activity chapters = launch(nextStarted(tabs, 1000));
        assertTrue(AppTestSupport.shows(chapters, "Buy the full course"));
        AppTestSupport.click(chapters, R.id.purchase_btn);
        assertEquals(PackageRateActivity.class.getName(), nextStarted(chapters, 500).getComponent().getClassName());
    }

    @Test
    public void addedChildIsHandedBackToTheList() throws Exception {
        // The mobile extra chooses whose children the list loads.
        Activity children = launch(open(ChildListActivity.class).putExtra("mobile", "9841000001"));
        settle(1500);
        AppTestSupport.click(children, R.id.adduser);
        Intent addIntent = nextStarted(children, 1000);
        Activity add = launch(addIntent);
        ((EditText) add.findViewById(R.id.first_name)).setText("Anil");
        ((EditText) add.findViewById(R.id.last_name)).setText("Gurung");
        AppTestSupport.click(add, R.id.class_name);
        Intent classIntent = nextStarted(add, 1000);
        assertEquals(ClassListActivity.class.getName(), classIntent.getComponent().getClassName());
        // receiveResult delivers a picked class to the add screen as if the class list had
        // returned it, with id 6 and name "Class 6".
        shadowOf(add).receiveResult(classIntent, Activity.RESULT_OK,
                new Intent().putExtra("classid", "6").putExtra("classname", "Class 6"));

        AppTestSupport.click(add, R.id.next_btn);
        // The password screen's intent must carry the class picked above.
        Intent passwordIntent = nextStarted(add, 1000);
        assertEquals("6", passwordIntent.getStringExtra("classid"));
        Activity password = launch(passwordIntent);
        assertEquals(ChildPasswordActivity.class, password.getClass());
        ((EditText) password.findViewById(R.id.password)).setText("maya123");
        ((EditText) password.findViewById(R.id.cpassword)).setText("maya123");
        AppTestSupport.click(password, R.id.continue_register);
        settle(2000);
        // A matching password and confirmation let registration complete and finish the password
        // screen.
        assertTrue(password.isFinishing());

        // Results go back up by hand: from the password screen to the add screen, which then
        // finishes, and from the add screen to the list, each with the code and intent the child
        // screen set; the list must then show the new name and class.
        shadowOf(add).receiveResult(passwordIntent, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        assertTrue(add.isFinishing());
        shadowOf(children).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle(500);
        assertTrue(AppTestSupport.shows(children, "Anil Gurung"));
        assertTrue(AppTestSupport.shows(children, "Class 6"));
    }
}
