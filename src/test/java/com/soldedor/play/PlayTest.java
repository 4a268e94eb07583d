/*
 * Robolectric tests that drive the profile, challenge, leaderboard, shop, points, olympiad and
 * learning-journey screens against a local test backend that setUp starts before each test. Most
 * tests go through parentLogsIn, which walks the launcher, login and password screens, and then
 * reach a screen with open, checking the text it shows, the dialogs, the intents it starts, stored
 * rows or preferences. dialogShows and holds search the newest dialog's view tree for text, and
 * clickText taps a view found by its text. Some tests change the server's answers by setting the
 * backend.overlay system property or by adding a context to the backend's HTTP server, and always
 * undo it in a finally block so that later tests get the default answers.
 */
package com.soldedor.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.soldedor.AppTestSupport;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.challenge.activities.ChallengeListActivity;
import com.soldedor.challenge.activities.ChallengeStartActivity;
import com.soldedor.challenge.activities.RankingActivity;
import com.soldedor.olympaid.activities.OlympaidListActivity;
import com.soldedor.olympaid.activities.OlympiadFinishActivity;
import com.soldedor.olympaid.activities.OlympiadStartActivity;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.pointnreward.PointSyncReceiver;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.pointnreward.ShopCategoryActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.addchild.ChildPasswordActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36-J43: profile, challenge, leaderboard, shop, points and olympiad, after a parent logs in. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Runs before each test, so every test begins with the backend and providers up, whichever
     * test runs first.
     */
    @Before
    public void setUp() throws Exception {
        // The backend has to be running before any screen starts, because login and most screens
        // fetch their data from it.
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
    }

    /** A parent of two children logs in from the launcher; returns the landing screen. */
    private Activity parentLogsIn() throws Exception {
        // The launcher intent resolves the app's own entry activity, so the flow starts at the
        // splash screen exactly as a tap on the icon would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppTestSupport.launch(launcher);
        // Grants what the splash asks for, so that it goes on to the login screen instead of
        // waiting on a permission prompt.
        AppTestSupport.allowRequestedPermissions(splash);
        // Each step launches the intent that the previous screen started, given 5000 ms to appear,
        // so the whole login runs as a chain of real screen changes.
        Activity login = AppTestSupport.launch(nextStarted(splash, 5000));
        ((EditText) login.findViewById(R.id.mobile)).setText("9841000001");
        AppTestSupport.click(login, R.id.login_btn);
        Activity passwordScreen = AppTestSupport.launch(nextStarted(login, 5000));
        // Checks that the mobile number above belongs to an existing account: only then is the
        // next screen the password screen.
        assertEquals(MainPasswordActivity.class, passwordScreen.getClass());
        ((EditText) passwordScreen.findViewById(R.id.password)).setText("parent123");
        AppTestSupport.click(passwordScreen, R.id.login_btn);
        Activity landing = AppTestSupport.launch(nextStarted(passwordScreen, 5000));
        assertEquals(LandingTabActivity.class, landing.getClass());
        // Gives the landing screen time to finish its startup loads, so a caller sees a landing
        // that has already settled.
        settle(1500);
        return landing;
    }

    /**
     * Starts the screen from the given activity, then builds the intent that activity recorded as
     * a real activity; the 2500 ms wait lets its server requests answer before the caller reads
     * it.
     */
    private Activity open(Activity from, Class<? extends Activity> screen) throws Exception {
        from.startActivity(new Intent(from, screen));
        Activity next = AppTestSupport.launch(nextStarted(from, 3000));
        settle(2500);
        return next;
    }

    /**
     * Reports false when no dialog was ever shown or when the newest dialog has been dismissed, so
     * a stale dialog left over from an earlier step cannot pass the check.
     */
    private static boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree for text; the match is a substring match, so buttons,
     * which are TextViews, match too, and a label only has to contain the text.
     */
    private static boolean holds(android.view.View v, String text) {
        // A TextView is not a ViewGroup, so a view takes at most one of the two branches.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void profileShowsTheChildAndSetsItsPassword() throws Exception {
        Activity profile = open(parentLogsIn(), ProfileActivity.class);
        assertTrue(AppTestSupport.shows(profile, "Anita Sharma"));
        assertTrue(AppTestSupport.shows(profile, "S601"));
        assertTrue(AppTestSupport.shows(profile, "Logout"));

        // The request-password button opens the screen where the child's password is set.
        AppTestSupport.click(profile, R.id.request_pword);
        Activity password = AppTestSupport.launch(nextStarted(profile, 3000));
        assertEquals(ChildPasswordActivity.class, password.getClass());
        ((EditText) password.findViewById(R.id.password)).setText("abc");
        ((EditText) password.findViewById(R.id.cpassword)).setText("abc");
        AppTestSupport.click(password, R.id.continue_register);
        settle(1000);
        // The three-letter password "abc" is rejected on the field itself, as an error on the
        // password input and not as a dialog.
        assertTrue(((EditText) password.findViewById(R.id.password)).getError() != null);

        ((EditText) password.findViewById(R.id.password)).setText("secret1");
        ((EditText) password.findViewById(R.id.cpassword)).setText("secret1");
        // The same new password typed in both fields is accepted, and the screen confirms the
        // change in a dialog.
        AppTestSupport.click(password, R.id.continue_register);
        settle(2500);
        assertTrue(dialogShows("Password Changed."));
    }

    @Test
    public void profileNotStoredSaysSo() throws Exception {
        // The profile store is overwritten with an empty list before the profile screen opens, so
        // the screen finds no record for the signed-in child.
        Activity landing = parentLogsIn();
        // the signed-in child's record is no longer on the device
        com.soldedor.offlinedownload.UserProfileStore.saveProfilesAsync(landing, new java.util.ArrayList<>());
        Activity profile = open(landing, ProfileActivity.class);
        assertTrue(AppTestSupport.shows(profile, "No profile found"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePhotoShowsThePicturePicked() throws Exception {
        Activity profile = open(parentLogsIn(), ProfileActivity.class);
        // The edit button starts a gallery pick and then a crop, and the test answers both intents
        // by hand.
        AppTestSupport.click(profile, R.id.edit_image);
        // the gallery hands back a pink picture, and the crop keeps it whole
        Intent pick = shadowOf(profile).getNextStartedActivity();
        // The pick result is a file URI to a picture in the test data; the crop result hands back
        // the crop intent's own extras, so the crop changes nothing.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/backend/data/files/images/flower.png").getAbsoluteFile())));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
        settle(3000);
        // The avatar is drawn into a 100 by 100 bitmap and its centre pixel is read; NATIVE
        // graphics mode is what makes that drawing put real pixels into the bitmap.
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Drawable avatar = ((ImageView) profile.findViewById(R.id.user_image)).getDrawable();
        avatar.setBounds(0, 0, 100, 100);
        avatar.draw(new Canvas(shown));
        int colour = shown.getPixel(50, 50);
        // Red above 180 with green below 130 accepts a pink colour and rejects the default
        // placeholder, which would fail one of the two bounds.
        assertTrue(Color.red(colour) > 180 && Color.green(colour) < 130);
    }

    @Test
    public void childWhoseSchoolMustBeUpdatedGoesToTheSchoolStepBeforePaying() throws Exception {
        // the one child's school must be updated (the test's own child list)
        System.setProperty("backend.overlay", "src/test/resources/backend-update-school");
        // The overlay stays in force only within this try block, since the property is shared by
        // every later test.
        try {
            // The child-select screen is opened directly with the "direct" payment path, and the
            // test checks only which screen it starts next.
            Activity select = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), com.soldedor.profile.SubChildSelectActivity.class)
                    .putExtra("paypat", "direct"));
            assertEquals(com.soldedor.auth.newparentregister.SchoolDetailActivity.class.getName(),
                    nextStarted(select, 3000).getComponent().getClassName());
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    @Test
    public void parentPasswordWithATrailingSpaceIsNotTakenAsConfirmed() throws Exception {
        // The parent change-password screen is opened directly, without a login.
        Activity change = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), com.soldedor.profile.ChangePasswordParentActivity.class));
        ((EditText) change.findViewById(R.id.oldpassword)).setText("parent123");
        ((EditText) change.findViewById(R.id.newpassword)).setText("secret1 ");
        ((EditText) change.findViewById(R.id.repassword)).setText("secret1");
        // The new password "secret1 " ends in a space and the confirmation does not, and the
        // screen reports the two as a mismatch instead of trimming them.
        AppTestSupport.click(change, R.id.btn_send);
        settle(1000);
        assertTrue(AppTestSupport.shows(change, "New password mismatch"));
    }

    @Test
    public void acceptedChallengeIsPlayedAndItsResultUploaded() throws Exception {
        Activity list = open(parentLogsIn(), ChallengeListActivity.class);
        assertTrue(AppTestSupport.shows(list, "Suman Karki"));
        assertTrue(AppTestSupport.shows(list, "WON: 1"));
        assertTrue(AppTestSupport.shows(list, "DRAW: 1"));
        // Accepting the first challenge starts the game with its master id, "71" in the test data.
        AppTestSupport.click(list, R.id.btnAccept);
        Intent game = nextStarted(list, 3000);
        assertEquals("71", game.getStringExtra("challengemasterid"));
        Activity quiz = AppTestSupport.launch(game);
        assertEquals(ChallengeStartActivity.class, quiz.getClass());
        settle(2500);
        assertTrue(AppTestSupport.shows(quiz, "Mercury"));
        // Submit waits for an answer to be picked.
        assertTrue(!quiz.findViewById(R.id.btnSubmit).isEnabled());
        // Back asks for confirmation, and the dialog's cancel button keeps the game going, so the
        // quiz screen is still in use for the steps below.
        quiz.onBackPressed();
        assertTrue(dialogShows("Are you sure, you want to cancel this challenge?"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCancle).performClick();
        // Picking the answer "Mercury" enables Submit; the counter "2/2" then shows the second and
        // last question.
        clickText(quiz, "Mercury");
        AppTestSupport.click(quiz, R.id.btnSubmit);
        settle(1500);
        assertTrue(AppTestSupport.shows(quiz, "2/2"));
        AppTestSupport.click(quiz, R.id.btnFalse);
        AppTestSupport.click(quiz, R.id.btnSubmit);
        settle(2500);
        // The complete card shows once the server has taken the result.
        assertEquals(android.view.View.VISIBLE, quiz.findViewById(R.id.viewComplete).getVisibility());
    }

    @Test
    public void skippedQuestionsAreEachRecordedForTheResult() throws Exception {
        Activity list = open(parentLogsIn(), ChallengeListActivity.class);
        AppTestSupport.click(list, R.id.btnAccept);
        Activity quiz = AppTestSupport.launch(nextStarted(list, 3000));
        settle(2500);
        // Skipping moves on to the next question, as the "2/2" counter shows; a second skip ends
        // the game.
        AppTestSupport.click(quiz, R.id.tvSkip);
        settle(500);
        assertTrue(AppTestSupport.shows(quiz, "2/2"));
        AppTestSupport.click(quiz, R.id.tvSkip);
        settle(500);
        // The result sent to the server names both skipped questions, in the order shown.
        androidx.fragment.app.Fragment result = ((androidx.fragment.app.FragmentActivity) quiz)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // The result fragment gets the ids of both skipped questions as a JSON array, in the order
        // they were asked, "1" and then "2".
        assertEquals("[\"1\",\"2\"]", result.getArguments().getString("quizid"));
    }

    /**
     * Finds views whose text contains the given text, ignoring case, and takes the first of them.
     */
    private static void clickText(Activity activity, String text) throws InterruptedException {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // With no match, get(0) throws and the test fails at this line.
        android.view.View v = found.get(0);
        while (!v.isClickable()) v = (android.view.View) v.getParent();
        v.performClick();
        settle(300);
    }

    @Test
    public void shopListsTopCategoriesAndOrderNeedsASubscription() throws Exception {
        Activity landing = parentLogsIn();
        Activity shop = open(landing, ShopCategoryActivity.class);
        // Only top categories are listed, so a name that is not a top category must not show.
        assertTrue(AppTestSupport.shows(shop, "Stationery"));
        assertTrue(AppTestSupport.shows(shop, "Books"));
        assertTrue(!AppTestSupport.shows(shop, "Pens"));
        clickText(shop, "Books");
        Activity products = AppTestSupport.launch(nextStarted(shop, 3000));
        settle(2000);
        clickText(products, "Story Book Set");
        Activity product = AppTestSupport.launch(nextStarted(products, 3000));
        settle(2000);
        // Anita has not paid: ordering offers the subscription instead of the order form.
        AppTestSupport.click(product, R.id.btnBuyNow);
        assertTrue(dialogShows("Only subscribed user can place order."));
    }

    @Test
    public void activityPointsFollowTheSetupAndStopAtTheDailyLimit() throws Exception {
        Activity landing = parentLogsIn();
        // Fetches the point rules from the server; the 2000 ms wait lets them be stored before
        // points are recorded.
        PointsManager.syncPointSetup(landing);
        settle(2000);
        // practicequiz: 2 points per correct answer; once the day's 50 are reached, no more.
        assertEquals(6.0, PointsManager.recordActivityPoints(landing, "practicequiz", 3), 0.001);
        assertEquals(44.0, PointsManager.recordActivityPoints(landing, "practicequiz", 22), 0.001);
        // One more answer after the limit returns -2.0 instead of 2.
        assertEquals(-2.0, PointsManager.recordActivityPoints(landing, "practicequiz", 1), 0.001);
        // The child id used for the points is the one that the parent's login stored.
        assertEquals("1101", PrefsHelper.getString(landing, "tempchildid", ""));
    }

    @Test
    public void progressShowsEachSubjectsPerformance() throws Exception {
        Activity progress = open(parentLogsIn(), ProgressActivity.class);
        assertTrue(AppTestSupport.shows(progress, "Mathematics"));
    }

    @Test
    public void olympiadQuizRunsToItsFinishScreen() throws Exception {
        // Starting the olympiad opens its quiz screen; two skips get through both questions and
        // start the finish screen.
        Activity list = open(parentLogsIn(), OlympaidListActivity.class);
        AppTestSupport.click(list, R.id.btnStart);
        Activity quiz = AppTestSupport.launch(nextStarted(list, 3000));
        assertEquals(OlympiadStartActivity.class, quiz.getClass());
        settle(3000);
        assertTrue(AppTestSupport.shows(quiz, "Mercury"));
        AppTestSupport.click(quiz, R.id.tvSkip);
        settle(1000);
        AppTestSupport.click(quiz, R.id.tvSkip);
        Intent finish = nextStarted(quiz, 3000);
        assertEquals(OlympiadFinishActivity.class.getName(), finish.getComponent().getClassName());
    }

    @Test
    public void olympiadClockStopsOnceTheScreenIsClosed() throws Exception {
        Activity list = open(parentLogsIn(), OlympaidListActivity.class);
        AppTestSupport.click(list, R.id.btnStart);
        // The controller is kept so that the quiz screen can be driven through its lifecycle by
        // hand.
        org.robolectric.android.controller.ActivityController<OlympiadStartActivity> quiz = runner.AppRunner.start(OlympiadStartActivity.class, nextStarted(list, 3000));
        settle(1500);
        // The screen is closed fully, and the clock text is then overwritten; if any timer were
        // still ticking, it would write over "closed" within the 1500 ms wait.
        quiz.pause().stop().destroy();
        android.widget.TextView clock = quiz.get().findViewById(R.id.clock);
        clock.setText("closed");
        settle(1500);
        // No tick of the closed screen's clock is left to run.
        assertEquals("closed", clock.getText().toString());
    }

    /** J43: no first-commit screen opens the journey (its resume card is off), so it starts as Android would. */
    @Test
    public void learningJourneyShowsStoredChaptersAndOpensAChaptersSteps() throws Exception {
        Activity landing = parentLogsIn();
        // Opening the subject's chapter screen stores its chapters, which the journey reads from
        // storage.
        clickText(landing, "Mathematics"); // the chapter screen stores the subject's chapters
        AppTestSupport.launch(nextStarted(landing, 3000));
        settle(2500);
        // The journey screen is started directly with the subject id, as no screen of the landing
        // opens it.
        Activity journey = AppTestSupport.launch(new Intent(landing, com.soldedor.learnguide.GuiderActivity.class).putExtra("subjectId", "501"));
        settle(1500);
        assertTrue(AppTestSupport.shows(journey, "Fractions"));
        assertTrue(AppTestSupport.shows(journey, "Whole Numbers"));
        // The chapter node is found by the view id 5013, the same number that the steps tests pass
        // as chapterId.
        journey.findViewById(5013).performClick(); // a chapter's node opens its steps
        Activity steps = AppTestSupport.launch(nextStarted(journey, 2000));
        assertEquals(com.soldedor.learnguide.GuidedContentActivity.class, steps.getClass());
        assertTrue(AppTestSupport.shows(steps, "Fractions"));
        assertTrue(AppTestSupport.shows(steps, "Multiple choice"));
    }

    @Test
    public void journeyQuizStepStopsWithNoQuizStoredAndOpensTheOneJustDownloaded() throws Exception {
        Activity steps = AppTestSupport.launch(new Intent(parentLogsIn(), com.soldedor.learnguide.GuidedContentActivity.class)
                .putExtra("subjectId", "501").putExtra("chapterId", "5013").putExtra("chapterName", "Fractions"));
        // No quiz stored and its download fails: the cycle stops instead of recursing.
        com.sun.net.httpserver.HttpContext failing = AppTestSupport.backend().createContext("/elearning/quiz/studentApi/getAllQuestionAnswer", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            AppTestSupport.click(steps, R.id.holderTf);
            settle(1500);
        } finally {
            // Removing the context in finally restores the default quiz answer even if the click
            // throws.
            AppTestSupport.backend().removeContext(failing);
        }
        // Takes out any intent left over from the failed attempt, so the next nextStarted sees
        // only what the second tap starts.
        nextStarted(steps, 500);
        // Now the download works, and the true/false quiz just stored is the one handed on.
        AppTestSupport.click(steps, R.id.holderTf);
        Intent quiz = nextStarted(steps, 4000);
        assertEquals(com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew.class.getName(), quiz.getComponent().getClassName());
        // The quiz handed on carries its question list, which is present only when the download
        // stored the quiz.
        assertTrue(quiz.getStringExtra("QAlist") != null);
    }

    @Test
    public void journeyFillInTheBlankStepWithoutItsQuizOpensTheNextGroupsQuizOnce() throws Exception {
        Activity steps = AppTestSupport.launch(new Intent(parentLogsIn(), com.soldedor.learnguide.GuidedContentActivity.class)
                .putExtra("subjectId", "501").putExtra("chapterId", "5013").putExtra("chapterName", "Fractions").putExtra("contentType", "cfitb"));
        // Only the true/false quiz is stored: the step moves on to the next group's true/false quiz.
        AppTestSupport.click(steps, R.id.holderTf);
        Intent quiz = nextStarted(steps, 4000);
        assertEquals(com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew.class.getName(), quiz.getComponent().getClassName());
        // No second screen starts within 500 ms, so the step opens the quiz only once.
        assertNull(nextStarted(steps, 500));
    }

    @Test
    public void journeyFillInTheBlankQuizDoneMovesOnToTheNextGroup() throws Exception {
        Activity steps = AppTestSupport.launch(new Intent(parentLogsIn(), com.soldedor.learnguide.GuidedContentActivity.class)
                .putExtra("subjectId", "501").putExtra("chapterId", "5013").putExtra("chapterName", "Fractions").putExtra("contentType", "cfitb"));
        // Two fill-in-the-blank questions in two groups: group "11" holds question 7301 and group
        // "21" holds question 7302.
        byte[] fitb = ("{\"type\": \"success\", \"message\": \"\", \"response\": ["
                + "{\"groupno\": \"11\", \"chapterid\": \"5013\", \"isclickandlearn\": \"N\", \"questionid\": \"7301\", \"question\": \"Half of 10 is ::BLANK::.\", \"reason\": \"\", \"answer\": []},"
                + "{\"groupno\": \"21\", \"chapterid\": \"5013\", \"isclickandlearn\": \"N\", \"questionid\": \"7302\", \"question\": \"Half of 8 is ::BLANK::.\", \"reason\": \"\", \"answer\": []}]}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        com.sun.net.httpserver.HttpContext groups = AppTestSupport.backend().createContext("/elearning/quiz/studentApi/getAllQuestionAnswer", exchange -> {
            exchange.sendResponseHeaders(200, fitb.length);
            exchange.getResponseBody().write(fitb);
            exchange.close();
        });
        Intent first;
        try {
            AppTestSupport.click(steps, R.id.holderFitb);
            // The first quiz started holds the first group's question; the context is removed
            // again before any assertion runs.
            first = nextStarted(steps, 4000);
        } finally {
            AppTestSupport.backend().removeContext(groups);
        }
        assertTrue(first.getStringExtra("QAlist").contains("7301"));
        // The first group's quiz is done: the next quiz is the next group's, not the same one again.
        shadowOf(steps).receiveResult(first, Activity.RESULT_OK, new Intent());
        Intent next = nextStarted(steps, 2000);
        // The next quiz must hold 7302 and not 7301, so repeating the first group fails; the
        // message shows the list that was sent.
        assertTrue(next.getStringExtra("QAlist"), next.getStringExtra("QAlist").contains("7302") && !next.getStringExtra("QAlist").contains("7301"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideLineIsDrawnInByItsPhase() {
        // A straight line from x 0 to x 100 at y 5 across a 100 by 10 bitmap, drawn with its phase
        // at 0.5.
        com.soldedor.learnguide.GuidePathView line = new com.soldedor.learnguide.GuidePathView(RuntimeEnvironment.getApplication());
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(0, 5);
        path.lineTo(100, 5);
        line.setPaths(java.util.Collections.singletonList(path));
        // Halfway through the animation, half the line shows.
        line.setPhase(0.5f);
        Bitmap shown = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(shown));
        // With phase 0.5, a pixel at x 25 on the first half is drawn and a pixel at x 75 on the
        // second half is still transparent.
        assertTrue(Color.alpha(shown.getPixel(25, 5)) > 0);
        assertEquals(0, Color.alpha(shown.getPixel(75, 5)));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void leaderboardListsThePlayersOfTheMonth() throws Exception {
        Activity ranking = open(parentLogsIn(), RankingActivity.class);
        assertTrue(AppTestSupport.shows(ranking, "Asar"));
        assertTrue(AppTestSupport.shows(ranking, "Ram Thapa"));
        assertTrue(AppTestSupport.shows(ranking, "Hari Gurung"));
        // Picking another month loads its list in place of the first.
        ((android.widget.Spinner) ranking.findViewById(R.id.spinnerMonth)).setSelection(0);
        settle(2500);
        assertTrue(AppTestSupport.shows(ranking, "Baishakh"));
        assertTrue(AppTestSupport.shows(ranking, "Ram Thapa"));
        assertTrue(!AppTestSupport.shows(ranking, "Hari Gurung"));
    }

    @Test
    public void leaderboardWithoutMonthsSaysSoAndAsksOnce() throws Exception {
        Activity landing = parentLogsIn();
        // Counts the requests for the month list, so the test can check that the screen asks the
        // server only once.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // A success answer with an empty month list, which the screen has to report instead of
        // showing a leaderboard.
        byte[] doc = "{\"type\":\"success\",\"message\":\"\",\"response\":[]}".getBytes("UTF-8");
        com.sun.net.httpserver.HttpContext context = AppTestSupport.backend().createContext("/elearning/studentApp/getMonth", exchange -> {
            asked.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, doc.length);
            exchange.getResponseBody().write(doc);
            exchange.close();
        });
        try {
            Activity ranking = open(landing, RankingActivity.class);
            settle(1500);
            assertTrue(AppTestSupport.shows(ranking, "Month list not available."));
            // A single request shows that the empty answer is reported to the user and not
            // retried.
            assertEquals(1, asked.get());
        } finally {
            AppTestSupport.backend().removeContext(context);
        }
    }

    @Test
    public void pointsAlarmRunsTheSyncWorkerThatUploadsThem() throws Exception {
        Activity landing = parentLogsIn();
        PointsManager.syncPointSetup(landing);
        settle(2000);
        PointsManager.recordActivityPoints(landing, "practicequiz", 3);
        // The points wait in the local log; an alarm for the receiver is set.
        assertEquals(1, new DbSyncHelper().getStudyActivities().size());
        android.app.AlarmManager alarms = (android.app.AlarmManager) landing.getSystemService(android.content.Context.ALARM_SERVICE);
        // The next scheduled alarm must target the point sync receiver, so firing it exercises the
        // real receiver.
        android.app.PendingIntent operation = org.robolectric.Shadows.shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(PointSyncReceiver.class.getName(),
                org.robolectric.Shadows.shadowOf(operation).getSavedIntent().getComponent().getClassName());
        // The worker waits for a validated network, which Robolectric's default network is not.
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) landing.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities validated = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(validated).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Marks the active network as validated, so the worker's network constraint is met and it
        // runs.
        org.robolectric.Shadows.shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), validated);
        // The alarm goes off: the receiver enqueues SyncWorker, which uploads the log.
        operation.send();
        settle(4000);
        // After the upload the local log is empty and the user's points come back from the server
        // as "152".
        assertEquals(0, new DbSyncHelper().getStudyActivities().size());
        assertEquals("152", PrefsHelper.getString(landing, "user_point", ""));
    }

    @Test
    public void pointsEarnedWhileTheLogUploadsWaitForTheNextSync() throws Exception {
        Activity landing = parentLogsIn();
        PointsManager.syncPointSetup(landing);
        settle(2000);
        PointsManager.recordActivityPoints(landing, "practicequiz", 3);
        // The upload of the one 6-point row starts here, before its answer comes back.
        PointsManager.syncActivityLog(landing, true, null);
        // Earned before the upload's answer comes in, so not part of that upload.
        PointsManager.recordActivityPoints(landing, "practicequiz", 2);
        settle(3000);
        assertEquals(1, new DbSyncHelper().getStudyActivities().size());
        // Only the later row remains: 2 answers at 2 points each give "4.0", left for the next
        // sync.
        assertEquals("4.0", new DbSyncHelper().getStudyActivities().get(0).getEarnPoint());
    }
}
