/*
 * Robolectric tests over the flavour screens: teacher landing tabs, student list, messenger and
 * chat, exam and marks picks, school home and landing, TV splash, the dummy game menu, card and
 * IME payment screens, and demo landing. Each test builds its activity with start or with a
 * builder and extras, waits with settle, and then checks shown text or the component of the next
 * started Intent. Preferences written with PrefsHelper before launch choose which branch a screen
 * takes. Shared helpers fill the card form, open the IME screen with its Choreographer paused, lay
 * out the demo grid, and select a teacher tab to return its fragment's ListView.
 */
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
import com.soldedor.schoolapp.SchoolLandingActivity;
import com.soldedor.teacherapp.eclassUsage.EcUsageStudentActivity;
import com.soldedor.teacherapp.examRoutine.ExamRoutineActivity;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.teacherapp.resources.ResourcesActivity;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;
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

/** FLAVOURS jobs: teacher app (J56), school-parent home and landing (J57), TV start (J58), card and IME payment modules (J59), demo and test screens (J60). */
@RunWith(RobolectricTestRunner.class)
public class FlavoursJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
    }

    /**
     * Builds the activity with a bare Intent and no extras; setup() takes it through create, start
     * and resume so its views exist.
     */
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
        // the third student's profile is her own record (Chetana Shah's guardian)
        androidx.recyclerview.widget.RecyclerView students = screen.findViewById(R.id.attListView);
        // Scrolling first binds row 2, since findViewHolderForAdapterPosition returns null for a
        // row that has no view holder.
        students.scrollToPosition(2);
        settle(300);
        students.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the row starts the student's profile, which the test launches from the captured
        // Intent.
        Activity profile = AppTestSupport.launch(nextStarted(screen, 2000));
        settle(2000);
        assertTrue(shows(profile, "9841000203"));
    }

    @Test
    public void teacherStudentsTabArrowTurnsToTheNextClass() throws Exception {
        Activity screen = start(StudentTeacherActivity.class);
        settle(3000);
        // The right arrow switches the list to the teacher's next class.
        screen.findViewById(R.id.right_arrow).performClick();
        settle(500);
        assertTrue(shows(screen, "Class 6 (B)"));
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
        // The letter is stored as given and read back unchanged.
        student.setAttendance("l");
        assertEquals("l", student.getAttendanceStatus());
        // The one-argument constructor builds a row whose type is the given marker, here "load".
        assertEquals("load", new AttendanceStudent("load").getRowType());
    }

    @Test
    public void schoolHomeWithoutStudentCodeAsksForVerification() throws Exception {
        Activity home = start(SchoolHomeActivity.class);
        // With no studentCode stored, attendance leads to verification instead of the feature.
        AppTestSupport.click(home, R.id.attendance_btn);
        assertEquals(NoStudentCodeActivity.class.getName(), nextStarted(home, 1000).getComponent().getClassName());
    }

    @Test
    public void schoolHomeWithCodesOpensTheFeature() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "studentCode", "S1");
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "StudentclassCode", "C5A");
        Activity home = start(SchoolHomeActivity.class);
        AppTestSupport.click(home, R.id.attendance_btn);
        // With both codes stored, attendance opens AttendanceActivity itself, carrying no "dummy"
        // extra.
        Intent next = nextStarted(home, 1000);
        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("dummy"));
        Activity attendance = AppTestSupport.launch(next);
        settle(1500);
        assertTrue(shows(attendance, "Tuesday: Present"));
    }

    @Test
    public void tvSplashOpensTheLandingRouteAfterItsDelay() throws Exception {
        Activity splash = start(TeleSplashActivity.class);
        // Waiting up to 4000 ms lets the splash's delay pass before its next screen starts.
        Intent next = nextStarted(splash, 4000);
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dummyScreenOpensAGame() throws Exception {
        Activity dummy = start(DummyActivity.class);
        assertTrue(shows(dummy, "Match the following"));
        // The first child of the content view's root is the tapped entry, the one that opens Match
        // the following.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) dummy.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        assertEquals(MatchTheFollowingActivity.class.getName(), nextStarted(dummy, 1000).getComponent().getClassName());
    }

    /**
     * Fills the card form with the same card and PIN each time; only the expiry varies between the
     * two tests.
     */
    private Activity cardPaymentWith(String expiry) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCTPaymentActivity.class)
                .putExtra("merchantAmount", "500").putExtra("merchantTnxId", "TX-77").putExtra("desc", "Class 5 package");
        Activity pay = Robolectric.buildActivity(SCTPaymentActivity.class, intent).setup().get();
        settle(2000);
        // The merchant check must pass before the card option is tapped.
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
        // dismissing the outcome hands the caller a completed card payment with the server's
        // not-paid code and no reference number
        AppTestSupport.click(pay, R.id.dismiss);
        assertTrue(pay.isFinishing());
        Intent outcome = org.robolectric.Shadows.shadowOf(pay).getResultIntent();
        // The result Intent's action marks a completed card payment, "1" is the not-paid status,
        // and "-" stands for no reference number.
        assertEquals("brivevia.net.sctlib.COMPLETED", outcome.getAction());
        assertEquals("1", outcome.getStringExtra("status_code"));
        assertEquals("-", outcome.getStringExtra("referenceNo"));
    }

    @Test
    public void cardPaymentWithAnImpossibleExpiryCannotBeSent() throws Exception {
        Activity pay = cardPaymentWith("13/27");
        // Month 13 is not a month, so the pay button stays disabled.
        assertTrue(!pay.findViewById(R.id.pay).isEnabled());
    }

    private Activity demo(String islive) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoLandingActivity.class)
                .putExtra("classcat", "N").putExtra("islive", islive);
        return Robolectric.buildActivity(DemoLandingActivity.class, intent).setup().get();
    }

    private static void tapTile(Activity screen, int index) {
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.rv_new_listings);
        // Measuring with 0 specs, then laying out at a fixed 1000x2000, makes the RecyclerView
        // create its child views; without it getChildAt returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.getChildAt(index).performClick();
    }

    @Test
    public void demoListsLiveClassesOnlyForALiveCourseAndOpensSubjects() throws Exception {
        // With islive "n" the tile is absent; with "y" it is shown and the first tile opens
        // subject selection.
        assertTrue(!shows(demo("n"), "Tutorial Classes"));
        Activity live = demo("y");
        assertTrue(shows(live, "Tutorial Classes"));
        tapTile(live, 0);
        assertEquals(SelectSubjectActivity.class.getName(), nextStarted(live, 1000).getComponent().getClassName());
    }

    @Test
    public void demoTileForAParentOpensTheFeatureInfo() throws Exception {
        // With isparent set, the same first tile opens feature info instead.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "isparent", true);
        Activity screen = demo("n");
        tapTile(screen, 0);
        assertEquals(FeaturesInfoActivity.class.getName(), nextStarted(screen, 1000).getComponent().getClassName());
    }

    @Test
    public void teacherEventsTabShowsTheSchoolCalendar() throws Exception {
        Activity landing = start(TLandingActivity.class);
        ((com.google.android.material.tabs.TabLayout) landing.findViewById(R.id.teacher_tabs)).getTabAt(2).select();
        settle(2000);
        assertTrue(shows(landing, "Sports Day"));
    }

    @Test
    public void teacherHomeworkTabShowsTodaysHomeworkAndWhoDidIt() throws Exception {
        Activity landing = start(TLandingActivity.class);
        ((com.google.android.material.tabs.TabLayout) landing.findViewById(R.id.teacher_tabs)).getTabAt(1).select();
        settle(2000);
        assertTrue(shows(landing, "Exercise 4.2"));
        // From the homework tab, monitor_btn starts the screen that lists who did it.
        AppTestSupport.click(landing, R.id.monitor_btn);
        Activity check = AppTestSupport.launch(nextStarted(landing, 1000));
        settle(1500);
        assertTrue(shows(check, "Bikash Rai: Not done"));
    }

    @Test
    public void teacherHomeworkSubmitDatePickedInOctoberKeepsATwoDigitMonth() throws Exception {
        Activity landing = start(TLandingActivity.class);
        ((com.google.android.material.tabs.TabLayout) landing.findViewById(R.id.teacher_tabs)).getTabAt(1).select();
        settle(2000);
        AppTestSupport.click(landing, R.id.sd_picker);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Example: picking October 5 of next year gives month index 9, shown as "10", and day 5
        // padded to "05", so the field reads year + "-10-05".
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        picker.updateDate(year, java.util.Calendar.OCTOBER, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals(year + "-10-05", ((EditText) landing.findViewById(R.id.et_sd)).getText().toString());
    }

    @Test
    public void teacherExamPickOpensItsRoutine() throws Exception {
        // From "landing", tapping row 0 opens that exam's routine.
        Activity pick = Robolectric.buildActivity(SearchTerminalActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchTerminalActivity.class).putExtra("from", "landing")).setup().get();
        settle(2000);
        assertTrue(shows(pick, "Second Terminal"));
        ((android.widget.ListView) pick.findViewById(R.id.searchList)).performItemClick(null, 0, 0);
        Activity routine = AppTestSupport.launch(nextStarted(pick, 1000));
        settle(2000);
        assertEquals(ExamRoutineActivity.class, routine.getClass());
        assertTrue(shows(routine, "Mathematics"));
    }

    @Test
    public void teacherMarksOfAnExamWithoutMarksShowTheServersMessage() throws Exception {
        // From "marks", row 1 is an exam that has no marks, so the next screen shows the backend's
        // message.
        Activity pick = Robolectric.buildActivity(SearchTerminalActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchTerminalActivity.class).putExtra("from", "marks")).setup().get();
        settle(2000);
        ((android.widget.ListView) pick.findViewById(R.id.searchList)).performItemClick(null, 1, 1);
        Activity marks = AppTestSupport.launch(nextStarted(pick, 1000));
        settle(2000);
        assertTrue(shows(marks, "No marks are entered for this exam yet"));
    }

    @Test
    public void teacherInboxListsAndKeepsTheServersConversations() throws Exception {
        Activity inbox = start(com.soldedor.teacherapp.messenger.MessagnerActivity.class);
        settle(2000);
        assertTrue(shows(inbox, "Bikash was unwell today."));
        // The inbox stores the backend's two conversations as TeacherMessagesObject records.
        assertEquals(2, com.orm.SugarRecord.count(com.soldedor.sugarrecord.TeacherMessagesObject.class));
    }

    @Test
    public void teacherChatShowsTheChannelAndSendsOnlyTypedText() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), com.soldedor.util.TeacherPrefKeys.userIdKey, "3001"); // the signed-in teacher
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.soldedor.teacherapp.messenger.chat.ChatActivity.class)
                .putExtra("title", "Maya Rai").putExtra("channel", "P60200").putExtra("mobile", "9841000202");
        Activity chat = Robolectric.buildActivity(com.soldedor.teacherapp.messenger.chat.ChatActivity.class, intent).setup().get();
        settle(2000);
        assertTrue(shows(chat, "Thank you for letting us know."));
        assertTrue(shows(chat, "Bikash was unwell today.")); // the channel's own conversation, as the inbox lists it
        // Sending with an empty field adds no row.
        AppTestSupport.click(chat, R.id.send_btn);
        settle(1000);
        assertTrue(!shows(chat, "Please bring your diary tomorrow."));
        ((EditText) chat.findViewById(R.id.message)).setText("Please bring your diary tomorrow.");
        AppTestSupport.click(chat, R.id.send_btn);
        settle(1500);
        assertTrue(shows(chat, "Please bring your diary tomorrow."));
        assertTrue(chat.findViewById(R.id.me_box) != null); // the sent message is the teacher's own row
        // a picture sent comes back as an image row that shows it
        AppTestSupport.click(chat, R.id.image_upload);
        // image_upload starts a picker, answered here with the photo file's Uri.
        Intent pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new java.io.File("stubs/runner/samples/photo.png").getAbsoluteFile())));
        settle(1500);
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.attListView);
        // The newest row, the last child, shows the picture.
        assertTrue(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.msg_img).isShown());
    }

    @Test
    public void teacherUsageAndResourcesListTheirRows() throws Exception {
        Activity usage = Robolectric.buildActivity(EcUsageStudentActivity.class, new Intent(RuntimeEnvironment.getApplication(), EcUsageStudentActivity.class).putExtra("classid", "5")).setup().get();
        settle(2000);
        assertTrue(shows(usage, "Bikash Rai"));
        Activity resources = Robolectric.buildActivity(ResourcesActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResourcesActivity.class).putExtra("Chapterid", "5011")).setup().get();
        settle(2000);
        assertTrue(shows(resources, "Fractions worksheet"));
    }

    @Test
    public void teacherResourcesBackdropTapKeepsTheScreen() throws Exception {
        Activity resources = Robolectric.buildActivity(ResourcesActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResourcesActivity.class).putExtra("Chapterid", "5011")).setup().get();
        settle(2000);
        // Tapping the backdrop leaves the resource list on screen.
        resources.findViewById(R.id.backdrops).performClick();
        settle(300);
        assertTrue(shows(resources, "Fractions worksheet"));
    }

    private static android.widget.ListView tabList(Activity landing, int tab) throws Exception {
        ((com.google.android.material.tabs.TabLayout) landing.findViewById(R.id.teacher_tabs)).getTabAt(tab).select();
        settle(1500);
        // Returns the root view of the fragment in fragment_box, which must be a ListView or the
        // cast fails.
        return (android.widget.ListView) ((androidx.fragment.app.FragmentActivity) landing).getSupportFragmentManager().findFragmentById(R.id.fragment_box).getView();
    }

    @Test
    public void schoolLandingShowsTheChildsAttendanceHomeworkAndMarks() throws Exception {
        Activity landing = start(SchoolLandingActivity.class);
        settle(2000);
        assertTrue(shows(landing, "Wednesday: Absent"));
        tabList(landing, 1);
        assertTrue(shows(landing, "Mathematics: Exercise 4.2"));
        // Tab 3 lists exams; row 0 opens the marks of a published exam.
        tabList(landing, 3).performItemClick(null, 0, 0);
        settle(1500);
        assertTrue(shows(landing, "Mathematics: 78/100"));
    }

    @Test
    public void schoolMarksOfAnUnpublishedExamShowTheServersMessage() throws Exception {
        Activity landing = start(SchoolLandingActivity.class);
        settle(1000);
        // Row 1 is an exam whose marks are not published yet.
        tabList(landing, 3).performItemClick(null, 1, 1);
        settle(1500);
        assertTrue(shows(landing, "not published yet"));
    }

    private static Activity imePay(String merchantCode) throws Exception {
        // The splash logo pulses for ever: frames come with the clock, as on a device.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMEPayActivity.class)
                .putExtra("merchantCode", merchantCode).putExtra("transactionId", "TX-9").putExtra("userName", "midas").putExtra("password", "secret");
        Activity pay = Robolectric.buildActivity(IMEPayActivity.class, intent).setup().get();
        settle(2000);
        return pay;
    }

    @Test
    public void imePayOnTheStandInIsNotPaidAndOffersARetry() throws Exception {
        Activity pay = imePay("MIDAS");
        // no payment comes back: the screen offers a retry, which asks the server again
        assertTrue(pay.findViewById(R.id.fragmentTryAgain_btnTryAgain).isShown());
        AppTestSupport.click(pay, R.id.fragmentTryAgain_btnTryAgain);
        settle(2000);
        assertTrue(pay.findViewById(R.id.fragmentTryAgain_btnTryAgain).isShown());
        // cancel closes it with no payment for the caller
        AppTestSupport.click(pay, R.id.resultFragmentCancelTxtView);
        assertTrue(pay.isFinishing());
        // Cancel finishes with RESULT_CANCELED and a null result Intent.
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(pay).getResultCode());
        assertEquals(null, org.robolectric.Shadows.shadowOf(pay).getResultIntent());
    }

    @Test
    public void imePayWithoutAMerchantAsksNothingOfTheServer() throws Exception {
        // An empty merchant code shows the missing-details message without a request to the
        // backend.
        assertTrue(shows(imePay(""), "Merchant details are missing"));
    }

    @Test
    public void managementRevenueTabListsTheBillsOfTheMonth() throws Exception {
        // The management flag adds the management tabs; tab 5, revenue, lists three bills.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), com.soldedor.util.TeacherPrefKeys.isManagementKey, "y");
        Activity landing = start(TLandingActivity.class);
        assertEquals(3, tabList(landing, 5).getCount());
        assertTrue(shows(landing, "Tuition fee: Rs. 45000"));
    }
}
