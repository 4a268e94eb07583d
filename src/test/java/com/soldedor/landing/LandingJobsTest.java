/*
 * Robolectric tests of the landing area that either log in through the launcher, login and
 * password screens or build a single screen directly, then follow taps to the screens and payment
 * modules these start. Every test runs against the local HTTP backend started in setUp. Some tests
 * add a temporary context to that backend to force empty or failing answers, or set the
 * backend.overlay property to swap in voucher answers, and they undo these in a finally block so
 * later tests see the stock backend. Helpers find a view by its exact text and climb to the
 * nearest clickable ancestor, or gather every intent a screen started. Results of child screens
 * are fed back with receiveResult in the order the app would receive them.
 */
package com.soldedor.landing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldedor.AppTestSupport;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.challenge.activities.ChallengeListActivity;
import com.soldedor.challenge.activities.ChooseOponentActivity;
import com.soldedor.eclass.activation.CostListActivity;
import com.soldedor.eclass.activation.code.EnterCodeActivity;
import com.soldedor.eclass.selectsubject.SelectSubjectActivity;
import com.soldedor.eclass.unlock.ShopListActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.PdfViewerActivity;
import com.soldedor.eclasslanding.SelectSubActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.chaptertab.activity.MockupAnswerActivity;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.DistrictforProfileActivity;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.tables.SubjectItem;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static com.soldedor.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LANDING jobs: home and its update check (J9), subjects to chapters (J10), model exam (J12), subject pick and class routine (J13), school by district (J14), purchase and voucher (J15), shops near me (J16), eClass order (J17). */
@RunWith(RobolectricTestRunner.class)
public class LandingJobsTest {

    /**
     * Starts a fresh backend and providers for each test; several tests then add their own
     * contexts to this backend.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
    }

    /** Butter Knife's debounced clicks are enabled again by a task on the main looper: let it run before the next test. */
    @After
    public void tearDown() throws Exception {
        settle(100);
    }

    /** From the launcher through the login screens to the landing screen. */
    private Activity home(String password) throws Exception {
        // The password chooses which backend user logs in; the expired-user tests pass a different
        // password from the others.
        return landing(password).get();
    }

    private org.robolectric.android.controller.ActivityController<LandingTabActivity> landing(String password) throws Exception {
        // Returns the controller rather than only the activity, so tests can replay pause, stop,
        // restart and resume on the landing screen.
        return runner.AppRunner.start(LandingTabActivity.class, landingIntent(password));
    }

    /** The landing screen's intent, as the password screen starts it after a log-in from the launcher. */
    private Intent landingIntent(String password) throws Exception {
        // The package's own launch intent starts the first screen, so the log-in runs as a real
        // launch would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppTestSupport.launch(launcher);
        // Granting the permissions the splash asked for lets it go on to the login screen.
        AppTestSupport.allowRequestedPermissions(splash);
        Activity login = AppTestSupport.launch(nextStarted(splash, 5000));
        ((EditText) login.findViewById(R.id.mobile)).setText("9841000001");
        // Login with the mobile number filled in starts the password screen.
        AppTestSupport.click(login, R.id.login_btn);
        Activity passwordScreen = AppTestSupport.launch(nextStarted(login, 5000));
        ((EditText) passwordScreen.findViewById(R.id.password)).setText(password);
        AppTestSupport.click(passwordScreen, R.id.login_btn);
        Intent landing = nextStarted(passwordScreen, 5000);
        // Only the component's class is replaced; the package and extras are kept, so the caller
        // always starts LandingTabActivity with the extras the password screen set.
        landing.setClassName(landing.getComponent().getPackageName(), LandingTabActivity.class.getName());
        return landing;
    }

    /** The user taps the row that shows this text. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search in child order: returns the first TextView whose whole text equals the
     * string exactly, or null if none does; EditText and Button views can match too, since both
     * extend TextView.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Drains the screen's started intents into class names until nextStarted returns null, so the
     * list keeps the order in which they were started.
     */
    private static List<String> started(Activity activity, long millis) throws InterruptedException {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = nextStarted(activity, millis)) != null) names.add(next.getComponent().getClassName());
        return names;
    }

    @Test
    public void subjectOpensChaptersWhereFreeChapterOpensHubAndLockedOneAsksToPurchase() throws Exception {
        Activity home = home("ramesh123");
        // The settle lets the home load its subjects before the grid is searched by text.
        settle(2000);
        tapText(home.getWindow().getDecorView(), "Mathematics");
        Intent chapters = nextStarted(home, 3000);
        assertEquals(ChapterTabActivity.class.getName(), chapters.getComponent().getClassName());
        // Started through the runner so that its controller can replay lifecycle calls on the
        // chapter screen below.
        org.robolectric.android.controller.ActivityController<ChapterTabActivity> tab = runner.AppRunner.start(ChapterTabActivity.class, chapters);
        Activity chapterTab = tab.get();
        settle(2000);
        assertTrue(shows(chapterTab, "Whole Numbers"));

        tapText(chapterTab.getWindow().getDecorView(), "Sets");
        Intent hub = nextStarted(chapterTab, 3000);
        assertEquals(AllinOneActivity.class.getName(), hub.getComponent().getClassName());
        // The tapped chapter's id travels to the hub as the Chapterid extra.
        assertEquals("5011", hub.getStringExtra("Chapterid"));
        // the hub covers the list and Back returns to it: after the user's update check the chapters are listed again
        tab.pause().stop().restart().resume();
        settle(2000);
        assertTrue(shows(chapterTab, "Whole Numbers"));

        // chaptertype 2 stays locked while the subscription is not known (lockSome)
        tapText(chapterTab.getWindow().getDecorView(), "Fractions");
        settle(500);
        // A locked chapter starts no screen; a purchase prompt is shown instead.
        assertNull(nextStarted(chapterTab, 500));
        assertTrue(shows(chapterTab, "Please purchase to view content."));
        // this build is the SA flavour: the dialog offers no purchase, only Cancel
        assertTrue(!shows(chapterTab, "PURCHASE NOW") && shows(chapterTab, "Cancel"));
    }

    /** J9: each return to the home checks its live classes again: each session is listed once, and a failing check is tried again every 10 s, not once more for each failure. */
    @Test
    public void homeReturnsListEachLiveSessionOnceAndRetryAFailedCheckOnce() throws Exception {
        // The first pass loads the live sessions and the restart repeats the check; the assertion
        // then expects exactly two tags, so the repeat must not add the same sessions again.
        org.robolectric.android.controller.ActivityController<LandingTabActivity> home = landing("ramesh123");
        settle(2000);
        home.pause().stop().restart().resume();
        settle(1000);
        // All fragments are scanned for the courses fragment; if none is found the assertion is
        // skipped.
        for (androidx.fragment.app.Fragment f : home.get().getSupportFragmentManager().getFragments())
            if (f instanceof com.soldedor.eclasslanding.landingfragments.CoursesFragment)
                assertEquals(java.util.Arrays.asList("502_L", "503_O"), ((com.soldedor.eclasslanding.landingfragments.CoursesFragment) f).liveData.getTags());
        java.util.concurrent.atomic.AtomicInteger checks = new java.util.concurrent.atomic.AtomicInteger();
        // While this context is registered, every request to the live-subjects path gets a 500 and
        // is counted, so each retry shows in checks.
        com.sun.net.httpserver.HttpContext context = AppTestSupport.backend().createContext("/elearning/liveclass/getLiveSubjects", exchange -> {
            checks.incrementAndGet();
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            home.pause().stop().restart().resume();
            // Thirty-five one-second looper steps cover about 35 s of app time: with one retry
            // every 10 s that is the check on resume plus retries at 10, 20 and 30 s, 4 in all,
            // while a retry per failure would pass that bound.
            for (int s = 0; s < 35; s++) { // 35 s of the app's clock
                runner.AppRunner.runMainLooper(1000);
                // The short real sleep gives the server thread time to answer between looper
                // steps.
                Thread.sleep(50);
            }
            assertTrue("checks: " + checks, checks.get() <= 4);
        } finally {
            // Removing the context lets later tests get the stock live-subjects answer again.
            AppTestSupport.backend().removeContext(context);
        }
    }

    /** J10: offline with no subjects stored, the home's loading spinner stops. */
    @Test
    public void homeOfflineWithNoSubjectsStoredStopsItsSpinner() throws Exception {
        // The intent is built while the network is still up, because the log-in chain itself needs
        // the backend.
        Intent landing = landingIntent("ramesh123");
        // The connection drops before the home first loads its subjects.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network set, the home must still stop its refresh indicator by the end of
        // settle.
        Activity home = AppTestSupport.launch(landing);
        settle(2000);
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) home.findViewById(R.id.reload)).isRefreshing());
    }

    @Test
    public void updateCheckOfExpiredUserPromptsPurchase() throws Exception {
        Activity home = home("sita1234");
        // started gathers every screen the home opened during the update check, so the purchase
        // screen need not be the first one.
        List<String> opened = started(home, 4000);
        assertTrue(opened.toString(), opened.contains(PackageRateActivity.class.getName()));
        // the check's answer replaces the stored profiles: hers stays, for My Profile
        assertTrue(com.soldedor.offlinedownload.UserProfileStore.getAllUsers(home).stream().anyMatch(c -> "1002".equals(c.getUserId())));
    }

    @Test
    public void districtPickerReturnsTheDistrict() throws Exception {
        // setup runs create, start and resume before the list is read.
        Activity picker = Robolectric.buildActivity(DistrictforProfileActivity.class).setup().get();
        settle(1500);
        ListView list = picker.findViewById(R.id.searchList);
        // The backend serves three districts; position 1 is the second one, and its id comes back
        // as childOrgDistrictId.
        assertEquals(3, list.getAdapter().getCount());
        // performItemClick with the row view, its position and its id acts as the user's tap on
        // that row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("28", shadowOf(picker).getResultIntent().getStringExtra("childOrgDistrictId"));
    }

    @Test
    public void voucherIsCheckedLocallyThenByTheServer() throws Exception {
        Activity voucher = Robolectric.buildActivity(PurchaseTypeActivity.class).setup().get();
        EditText code = voucher.findViewById(R.id.voucher);
        TextView error = voucher.findViewById(R.id.txt_error);
        // A two-character code fails the local check, so the error appears at once, before any
        // settle.
        code.setText("AB");
        AppTestSupport.click(voucher, R.id.btn_send);
        assertEquals("Invalid Voucher Number", error.getText().toString());
        // The short settle before each further try lets the send button accept a click again.
        settle(300);
        // A code of valid length reaches the server, which rejects it, and its message replaces
        // the error text.
        code.setText("WRONG1");
        AppTestSupport.click(voucher, R.id.btn_send);
        settle(1500);
        assertEquals("This voucher code is not valid.", error.getText().toString());
        settle(300);
        code.setText("MIDAS30"); // a code the test's own server document takes
        // The overlay is set only around the successful submit and cleared in finally, so other
        // tests keep the plain backend answers.
        System.setProperty("backend.overlay", "src/test/resources/backend-voucher");
        try {
            AppTestSupport.click(voucher, R.id.btn_send);
            Intent success = nextStarted(voucher, 3000);
            assertEquals("Voucher applied: Class 5 unlocked for 30 days.", success.getStringExtra("message"));
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    @Test
    public void packageRatesListAndPaymentStaysUnpaid() throws Exception {
        Activity rates = Robolectric.buildActivity(PackageRateActivity.class,
                new Intent().putExtra("selectedchild", "N")).setup().get();
        settle(2000);
        assertTrue(shows(rates, "3 Months"));
        // the NTC data pack asks the server for its transaction, then confirms and goes to NTC's payment
        tapText(rates.getWindow().getDecorView(), "7 days");
        settle(1500);
        // The confirm dialog is the latest one shown; its OK button starts the data-pack payment
        // screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals(com.soldedor.subjectpackage.payment.NTCPayActivity.class.getName(), nextStarted(rates, 1000).getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(PayConfirmActivity.class, new Intent()
                .putExtra("packagename", "eClass Full Package").putExtra("prate", "800").putExtra("no_of_days", "90")).setup().get();
        // The package name from the extras is shown on the confirm screen.
        assertTrue(shows(pay, "eClass Full Package"));
        AppTestSupport.click(pay, R.id.esewapay);
        // the eSewa checkout runs from the app's intent and its own answer comes back to the app
        Intent checkout = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity esewa = Robolectric.buildActivity(com.esewa.android.sdk.payment.ESewaPaymentActivity.class, checkout).setup().get();
        // The checkout screen finishes during setup, so its result code and intent are already set
        // when they are read.
        assertTrue(esewa.isFinishing());
        shadowOf(pay).receiveResult(checkout, shadowOf(esewa).getResultCode(), shadowOf(esewa).getResultIntent());
        settle(500);
        // no purchase is confirmed with the server, and the user is told so
        assertFalse(com.soldedor.util.PrefsHelper.getBoolean(pay, "should_chk_updated", false));
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassWithoutPackagesSaysSoOnTheRateScreens() throws Exception {
        // A success answer with an empty data array, served in place of the stock package list for
        // both rate screens.
        byte[] doc = "{\"type\":\"success\",\"message\":\"\",\"data\":[]}".getBytes("UTF-8");
        com.sun.net.httpserver.HttpContext context = AppTestSupport.backend().createContext("/elearning/packages/getPackages", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, doc.length);
            exchange.getResponseBody().write(doc);
            exchange.close();
        });
        try {
            Activity packageRate = Robolectric.buildActivity(com.soldedor.subjectpackage.ActivityPackageRate.class, new Intent()).setup().get();
            settle(2000);
            // Both rate screens must show the same empty-list message for this answer.
            assertTrue(shows(packageRate, "No packages available. Swipe to refresh"));
            Activity rates = Robolectric.buildActivity(PackageRateActivity.class,
                    new Intent().putExtra("selectedchild", "N")).setup().get();
            settle(2000);
            assertTrue(shows(rates, "No packages available. Swipe to refresh"));
        } finally {
            AppTestSupport.backend().removeContext(context);
        }
    }

    @Test
    public void imePayTokenIsNoPaymentAndThePurchaseStaysUnpaid() throws Exception {
        Activity pay = Robolectric.buildActivity(PayConfirmActivity.class, new Intent()
                .putExtra("packagename", "eClass Full Package").putExtra("package_id", "3").putExtra("rate", "800")).setup().get();
        AppTestSupport.click(pay, R.id.imepaybtn);
        Intent checkout = shadowOf(pay).getNextStartedActivityForResult().intent;
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the splash logo pulses for ever
        // Built from the same checkout intent, so the payment module sees the extras the confirm
        // screen put in.
        Activity ime = Robolectric.buildActivity(com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity.class, checkout).setup().get();
        settle(2000);
        // the server hands a token, then confirms no payment: the screen offers a retry, and cancel closes it
        assertTrue(shows(ime, "The transaction is not paid."));
        // Cancel closes the module; the result it leaves is then handed back to the confirm
        // screen.
        AppTestSupport.click(ime, R.id.resultFragmentCancelTxtView);
        shadowOf(pay).receiveResult(checkout, shadowOf(ime).getResultCode(), shadowOf(ime).getResultIntent());
        settle(500);
        assertFalse(com.soldedor.util.PrefsHelper.getBoolean(pay, "should_chk_updated", false));
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eclassOrderNeedsASubjectThenListsPlansThenTakesTheCode() throws Exception {
        Activity subjects = Robolectric.buildActivity(SelectSubjectActivity.class).setup().get();
        settle(1500);
        // With nothing ticked, Next shows a toast and starts no screen.
        AppTestSupport.click(subjects, R.id.next_btn);
        settle(300);
        assertEquals("Please select subject", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(subjects, 300));
        ((ViewGroup) find(subjects.getWindow().getDecorView(), "Science").getParent()).findViewById(R.id.check_chapter).performClick();
        // The row's checkbox is found through the parent of the subject's title and ticked first,
        // so Next passes the ticked ids with a leading comma, here ",502".
        AppTestSupport.click(subjects, R.id.next_btn);
        Intent plans = nextStarted(subjects, 2000);
        assertEquals(",502", plans.getStringExtra("ids"));

        // setClassName points the started intent at the plan list screen while keeping its ids
        // extra.
        Activity costList = AppTestSupport.launch(plans.setClassName(subjects, CostListActivity.class.getName()));
        settle(1500);
        assertTrue(shows(costList, "12 Months"));
        AppTestSupport.click(costList, R.id.next_btn);
        Activity enterCode = AppTestSupport.launch(nextStarted(costList, 2000));
        assertEquals(EnterCodeActivity.class, enterCode.getClass());
        ((EditText) enterCode.findViewById(R.id.code)).setText("MIDAS30");
        System.setProperty("backend.overlay", "src/test/resources/backend-voucher");
        try {
            // With the overlay set the backend takes this code, and the code screen finishes.
            AppTestSupport.click(enterCode, R.id.submit_code);
            settle(1500);
        } finally {
            System.clearProperty("backend.overlay");
        }
        // The finish is checked after finally, but the submit already ran while the overlay was
        // set.
        assertTrue(enterCode.isFinishing());
    }

    @Test
    public void homeSearchNeedsAWordAndOpensTheSubjectOfAResult() throws Exception {
        Activity search = Robolectric.buildActivity(HomeSearchActivity.class, new Intent().putExtra("classid", "5")).setup().get();
        // An empty keyword is refused on the spot with a message.
        AppTestSupport.click(search, R.id.search_go);
        assertTrue(shows(search, "Please enter a word to search."));
        ((EditText) search.findViewById(R.id.search_keyword)).setText("fraction");
        AppTestSupport.click(search, R.id.search_go);
        settle(1500);
        ListView list = search.findViewById(R.id.searchList);
        // The backend answers two rows for this word; the first row's subject, 501, becomes the
        // chapter screen's Subjectid.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chapters = nextStarted(search, 1000);
        assertEquals(ChapterTabActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("501", chapters.getStringExtra("Subjectid"));
    }

    @Test
    public void shopsNearMeListsTheShopsAroundTheLocation() throws Exception {
        AppTestSupport.grantStorage();
        // The user allowed location on the purchase screen before it opened the shops.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Storage and both location permissions are held before the list is built, so the screen
        // starts with them already granted.
        Activity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        settle(2000);
        assertTrue(shows(shops, "Janata Stationery"));
        assertTrue(shows(shops, "Gyan Book Pasal"));
    }

    @Test
    public void challengePicksASubjectThenAnOpponent() throws Exception {
        Activity home = home("ramesh123");
        // the drawer's "Challenge Friends" once the address is known
        Activity challenges = AppTestSupport.launch(new Intent(home, ChallengeListActivity.class));
        settle(1000);
        AppTestSupport.click(challenges, R.id.fabChallange);
        Activity subjects = AppTestSupport.launch(nextStarted(challenges, 2000));
        assertEquals(SelectSubActivity.class, subjects.getClass());
        settle(500);
        tapText(subjects.getWindow().getDecorView(), "Science");
        Intent opponents = nextStarted(subjects, 2000);
        assertEquals(ChooseOponentActivity.class.getName(), opponents.getComponent().getClassName());
        assertEquals("502", opponents.getStringExtra("subjectid"));
        // Picking a subject both starts the opponent screen with the subject id and finishes the
        // subject screen.
        assertTrue(subjects.isFinishing());
    }

    @Test
    public void myClassSubjectPickShowsTheClassRoutine() throws Exception {
        AppTestSupport.grantStorage();
        // The stored class id is 5, and the routine link checked below names class 5.
        com.soldedor.util.PrefsHelper.putString(RuntimeEnvironment.getApplication(), "childclassid", "5");
        ArrayList<SubjectItem> subs = new ArrayList<>();
        // Two class-5 subjects are passed in as a parcelable list; rows are later found by their
        // text, so their order does not matter.
        subs.add(new SubjectItem("", "2", "y", "502", "Science", "5", "N", "N", "N"));
        subs.add(new SubjectItem("", "1", "y", "501", "Mathematics", "5", "N", "N", "N"));
        Activity pick = Robolectric.buildActivity(SelectSubActivity.class, new Intent().putExtra("fromMyClass", true)
                .putExtra("isChapterPick", true).putParcelableArrayListExtra("subList", subs)).setup().get();
        settle(1500);
        View routine = pick.findViewById(R.id.imgMore);
        // In the My Class pick the routine button is visible; its tap opens the document viewer,
        // whose WebView's last loaded URL is checked.
        assertEquals(View.VISIBLE, routine.getVisibility());
        routine.performClick();
        Activity viewer = AppTestSupport.launch(nextStarted(pick, 1000));
        assertEquals(PdfViewerActivity.class, viewer.getClass());
        assertTrue(shadowOf((android.webkit.WebView) viewer.findViewById(R.id.pdfView)).getLastLoadedUrl()
                .endsWith("files/routine_class5.pdf"));

        // With isChapterPick set, tapping a subject opens TOChapterActivity with the subject's
        // name as an extra.
        tapText(pick.getWindow().getDecorView(), "Mathematics");
        Intent chapters = nextStarted(pick, 1000);
        assertEquals(TOChapterActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("Mathematics", chapters.getStringExtra("subjectName"));
    }

    @Test
    public void documentViewerWithoutALinkSaysSo() throws Exception {
        // Built with no extras, so the viewer has no link and reports that with a toast during
        // setup.
        Robolectric.buildActivity(PdfViewerActivity.class).setup();
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modelExamOfASubjectWithMockupsShowsItsQuestionSetThenTheAnswers() throws Exception {
        AppTestSupport.grantStorage();
        // as the home grid opens a subject whose setup data allows mockups
        Activity chapters = Robolectric.buildActivity(ChapterTabActivity.class, new Intent()
                .putExtra("Subjectid", "502").putExtra("subjectname", "Science").putExtra("allowmockup", "Y")).setup().get();
        // With allowmockup set to Y, the qa tab lists model exam sets for the subject.
        AppTestSupport.click(chapters, R.id.qa);
        settle(1500);
        assertTrue(shows(chapters, "Final Exam Set A"));
        tapText(chapters.getWindow().getDecorView(), "Start a model exam");
        Activity exam = AppTestSupport.launch(nextStarted(chapters, 2000));
        settle(1500);
        AppTestSupport.click(exam, R.id.btnViewAnswer);
        Intent answers = nextStarted(exam, 1000);
        assertEquals(MockupAnswerActivity.class.getName(), answers.getComponent().getClassName());
        assertTrue(answers.getStringExtra("answer").contains("Solid, liquid and gas."));
        // the questions export to a PDF that the app hands to a viewer
        AppTestSupport.click(exam, R.id.imgPrint);
        settle(2500);
        // The viewer intent is read without waiting, after the longer settle; its data URI is
        // opened through the exam screen's content resolver.
        Intent pdf = org.robolectric.Shadows.shadowOf(exam).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        try (java.io.InputStream in = exam.getContentResolver().openInputStream(pdf.getData())) {
            // ISO-8859-1 maps each byte to one char, so the first four bytes compare exactly with
            // the PDF header "%PDF".
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        }
    }

    /** J12: back on the exam tab after the chapter list, the model exams are listed again. */
    @Test
    public void modelExamTabListsItsSetsAgainAfterAnotherTab() throws Exception {
        AppTestSupport.grantStorage();
        Activity chapters = Robolectric.buildActivity(ChapterTabActivity.class, new Intent()
                .putExtra("Subjectid", "502").putExtra("subjectname", "Science").putExtra("allowmockup", "Y")).setup().get();
        AppTestSupport.click(chapters, R.id.qa);
        settle(1500);
        assertTrue(shows(chapters, "Final Exam Set A"));
        // Switching to the courses tab and back checks that the qa tab lists its sets again.
        AppTestSupport.click(chapters, R.id.courses);
        settle(1500);
        AppTestSupport.click(chapters, R.id.qa);
        settle(1500);
        assertTrue(shows(chapters, "Final Exam Set A"));
    }

    @Test
    public void parentPicksTheChildAVoucherIsFor() throws Exception {
        AppTestSupport.grantStorage();
        // With paypat set to voucher, tapping a child opens the voucher screen.
        Activity children = Robolectric.buildActivity(SubChildSelectActivity.class,
                new Intent().putExtra("paypat", "voucher")).setup().get();
        settle(1500);
        assertTrue(shows(children, "Anita Sharma"));
        tapText(children.getWindow().getDecorView(), "Bikash Sharma");
        assertEquals(PurchaseTypeActivity.class.getName(), nextStarted(children, 1000).getComponent().getClassName());
    }

    @Test
    public void studentWithASchoolReachesTheRatesAndTheCardModuleOfTheConfirmScreenLeavesItUnpaid() throws Exception {
        // A new process has shown no purchase prompt yet.
        com.soldedor.base.AppController.initialized = false;
        Activity home = home("sita1234");
        Intent next;
        while ((next = nextStarted(home, 4000)) != null && !next.getComponent().getClassName().equals(PackageRateActivity.class.getName())) ;
        Activity rates = AppTestSupport.launch(next);
        settle(1500);
        // The school check passed: the rates stay up.
        assertTrue(!rates.isFinishing() && shows(rates, "3 Months"));
        // Proceed, then the partner choice, then the package list: each step launches the intent
        // the previous screen started.
        AppTestSupport.click(rates, R.id.btnProceed);
        Activity partners = AppTestSupport.launch(nextStarted(rates, 1000));
        AppTestSupport.click(partners, R.id.sctnpay);
        Activity packages = AppTestSupport.launch(nextStarted(partners, 1000));
        settle(1500);
        tapText(packages.getWindow().getDecorView(), "3 Months");
        Activity pay = AppTestSupport.launch(nextStarted(packages, 1000));
        AppTestSupport.click(pay, R.id.npay);
        Intent checkout = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity card = AppTestSupport.launch(checkout);
        settle(2000);
        // The card option switches the module to card entry before the fields are filled.
        AppTestSupport.click(card, R.id.card);
        settle(500);
        ((EditText) card.findViewById(R.id.sctCard)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.exp)).setText("07/29");
        ((EditText) card.findViewById(R.id.pin)).setText("1234");
        AppTestSupport.click(card, R.id.pay);
        settle(2000);
        // Dismiss closes the result view, so the module finishes with its result set.
        AppTestSupport.click(card, R.id.dismiss);
        // The module hands back RESULT_OK with the card payment's failure code.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // The flag is cleared first, so the final assertion proves that handling the result left
        // it false.
        com.soldedor.util.PrefsHelper.putBoolean(pay, "should_chk_updated", false);
        shadowOf(pay).receiveResult(checkout, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
        // confirmPurchase2 was not called: it marks the update check due first.
        org.junit.Assert.assertFalse(com.soldedor.util.PrefsHelper.getBoolean(pay, "should_chk_updated", false));
    }
}
