package com.soldedor.flavours;

import android.app.Activity;
import android.content.Intent;

import android.widget.EditText;

import brivevia.net.sctlib.SCTPaymentActivity;

import com.soldedor.AppTestSupport;
import com.soldedor.DummyActivity;
import com.soldedor.TeleSplashActivity;
import com.soldedor.demo.DemoLandingActivity;
import com.soldedor.eclass.selectsubject.SelectSubjectActivity;
import com.soldedor.landing.FeaturesInfoActivity;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.matchthefollow.MatchTheFollowingActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.schoolhome.NoStudentCodeActivity;
import com.soldedor.schoolhome.SchoolHomeActivity;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.messenger.options.SelectUserActivity;
import com.soldedor.teacherapp.studentteacher.StudentTeacherActivity;
import com.soldedor.teacherlanding.tlanding.TLandingActivity;
import com.soldedor.util.PrefsHelper;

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
import static org.junit.Assert.assertTrue;

/** FLAVOURS jobs: teacher app (J56), school-parent home (J57), TV start (J58), card payment module (J59), demo and test screens (J60). */
@RunWith(RobolectricTestRunner.class)
public class FlavoursJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void teacherLandingShowsTabsAndAttendanceDashboard() throws Exception {
        Activity landing = start(TLandingActivity.class);
        settle(2000);
        assertTrue(shows(landing, "Attendance"));
        assertTrue(shows(landing, "Class Notes"));
    }

    @Test
    public void teacherStudentsTabShowsTheTeachersClassWithItsCode() throws Exception {
        Activity screen = start(StudentTeacherActivity.class);
        settle(3000);
        assertTrue(shows(screen, "Class 5 (A)"));
        assertTrue(shows(screen, "C5A"));
    }

    @Test
    public void teacherMessengerListsParentsByClass() throws Exception {
        Activity screen = start(SelectUserActivity.class);
        settle(3000);
        assertTrue(shows(screen, "Class 5"));
    }

    @Test
    public void attendanceRowKeepsTheLetterTheTeacherPicks() {
        AttendanceStudent student = new AttendanceStudent("Asha", "", "1", "101", "9", "y", "77");
        student.setAttendance("l");
        assertEquals("l", student.getAttendanceStatus());
        assertEquals("load", new AttendanceStudent("load").getRowType());
    }

    @Test
    public void schoolHomeWithoutStudentCodeAsksForVerification() throws Exception {
        Activity home = start(SchoolHomeActivity.class);
        AppTestSupport.click(home, R.id.attendance_btn);
        assertEquals(NoStudentCodeActivity.class.getName(), nextStarted(home, 1000).getComponent().getClassName());
    }

    @Test
    public void schoolHomeWithCodesOpensTheFeature() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "studentCode", "S1");
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "StudentclassCode", "C5A");
        Activity home = start(SchoolHomeActivity.class);
        AppTestSupport.click(home, R.id.attendance_btn);
        Intent next = nextStarted(home, 1000);
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("dummy"));
    }

    @Test
    public void tvSplashOpensTheLandingRouteAfterItsDelay() throws Exception {
        Activity splash = start(TeleSplashActivity.class);
        Intent next = nextStarted(splash, 4000);
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dummyScreenOpensAGame() throws Exception {
        Activity dummy = start(DummyActivity.class);
        assertTrue(shows(dummy, "Match the following"));
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) dummy.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        assertEquals(MatchTheFollowingActivity.class.getName(), nextStarted(dummy, 1000).getComponent().getClassName());
    }

    private Activity cardPaymentWith(String expiry) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCTPaymentActivity.class)
                .putExtra("merchantAmount", "500").putExtra("merchantTnxId", "TX-77").putExtra("desc", "Class 5 package");
        Activity pay = Robolectric.buildActivity(SCTPaymentActivity.class, intent).setup().get();
        settle(2000);
        assertTrue(shows(pay, "validated as nPay merchant"));
        AppTestSupport.click(pay, R.id.card);
        settle(500);
        ((EditText) pay.findViewById(R.id.sctCard)).setText("4111111111111111");
        ((EditText) pay.findViewById(R.id.exp)).setText(expiry);
        ((EditText) pay.findViewById(R.id.pin)).setText("1234");
        return pay;
    }

    @Test
    public void cardPaymentOnTheStandInEndsUnpaid() throws Exception {
        Activity pay = cardPaymentWith("07/27");
        AppTestSupport.click(pay, R.id.pay);
        settle(2000);
        assertTrue(shows(pay, "Payment Failed"));
    }

    @Test
    public void cardPaymentWithAnImpossibleExpiryCannotBeSent() throws Exception {
        Activity pay = cardPaymentWith("13/27");
        assertTrue(!pay.findViewById(R.id.pay).isEnabled());
    }

    private Activity demo(String islive) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoLandingActivity.class)
                .putExtra("classcat", "N").putExtra("islive", islive);
        return Robolectric.buildActivity(DemoLandingActivity.class, intent).setup().get();
    }

    private static void tapTile(Activity screen, int index) {
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.rv_new_listings);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.getChildAt(index).performClick();
    }

    @Test
    public void demoListsLiveClassesOnlyForALiveCourseAndOpensSubjects() throws Exception {
        assertTrue(!shows(demo("n"), "Tutorial Classes"));
        Activity live = demo("y");
        assertTrue(shows(live, "Tutorial Classes"));
        tapTile(live, 0);
        assertEquals(SelectSubjectActivity.class.getName(), nextStarted(live, 1000).getComponent().getClassName());
    }

    @Test
    public void demoTileForAParentOpensTheFeatureInfo() throws Exception {
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "isparent", true);
        Activity screen = demo("n");
        tapTile(screen, 0);
        assertEquals(FeaturesInfoActivity.class.getName(), nextStarted(screen, 1000).getComponent().getClassName());
    }
}
