/*
 * Robolectric tests that walk the app's log-in, sign-up, password-reset, onboarding, address,
 * feedback and child-picking screens the way a user would, by typing into fields and clicking
 * buttons. Each test then checks toasts, dialogs, text on screen, started intents, result codes
 * and stored preferences. A test launches its first screen from an explicit Intent, and where a
 * flow spans screens it launches the Intent that the previous screen started. Activity results are
 * passed back by hand with receiveResult. Private helpers find views by their text, tap them, type
 * into fields, fill the six OTP boxes and poll for messages that appear late.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.soldedor.AppTestSupport;
import com.soldedor.SliderActivity;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.auth.newforgotpword.ChildListActivity;
import com.soldedor.auth.newforgotpword.MainChangePasswordActivity;
import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
import com.soldedor.auth.newforgotpword.SecurityCodeActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.auth.simpleflow.OTPVerifyActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.slider.SelectLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.soldedor.AppTestSupport.launch;
import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AUTH jobs J2 to J8, each from its first screen as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * JUnit runs this before each test method, so every test, including those that add or remove
     * handlers on AppTestSupport.backend(), begins after these three AppTestSupport calls have
     * run.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
    }

    /**
     * Builds an explicit Intent on the Robolectric application context, so a screen can be
     * launched with no other activity open. Callers chain putExtra onto it because putExtra
     * returns the same Intent.
     */
    private static Intent open(Class<?> cls) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
    }

    /** Taps the row (or view) showing this text, as a finger on it would. */
    private static void tapText(View root, String text) {
        // The search is depth first, so the first TextView in child order with this exact text is
        // the one tapped when two rows show the same words.
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Returns v when it is a TextView (which covers Button and EditText) whose text matches
     * character for character; contentEquals also matches styled CharSequence text. Otherwise it
     * recurses into a ViewGroup's children in index order. It returns null when nothing matches,
     * and for any view that is neither a matching TextView nor a group.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void typeOtp(Activity otp, String code) {
        // Box i gets the i-th character of code, so "123456" puts 1 in otp1 and 6 in otp6. The
        // code needs at least six characters, or substring throws; any characters past the sixth
        // are ignored.
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < 6; i++) ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        AppTestSupport.click(otp, R.id.btn_send);
    }

    @Test
    public void j3ResetPasswordThroughCodeAndChildList() throws Exception {
        // The reset starts from the password screen with a mobile extra. The forgot button opens a
        // confirm dialog, and its OK button starts the OTP screen.
        Activity passwordScreen = launch(open(MainPasswordActivity.class).putExtra("mobile", "9841000001"));
        AppTestSupport.click(passwordScreen, R.id.btn_frgtPswd);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialogButtonOK).performClick();
        Intent otpIntent = nextStarted(passwordScreen, 10000);
        assertEquals(OTPVerifyActivity.class.getName(), otpIntent.getComponent().getClassName());

        Activity otp = launch(otpIntent);
        // The wrong code comes first. The toast must name the mismatch and the screen must stay
        // open, so a mismatch does not end the step.
        typeOtp(otp, "123459");
        settle(1500);
        assertEquals("Verification code did not match.", ShadowToast.getTextOfLatestToast());
        assertFalse(otp.isFinishing());
        // The matching code must finish the screen with RESULT_OK, the result the password screen
        // waits for before it goes on.
        typeOtp(otp, "123456");
        settle(1500);
        assertTrue(otp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());

        // Robolectric does not pass results between separately launched activities, so the OTP
        // screen's result code and data are delivered to the password screen by hand. Only after
        // this does the password screen start the child list.
        shadowOf(passwordScreen).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        Activity children = launch(nextStarted(passwordScreen, 5000));
        assertEquals(ChildListActivity.class, children.getClass());
        settle(1500);
        // Both children are listed, but Sita Thapa is the row tapped, and the change screen must
        // receive her id, 1002, as the userid extra.
        assertTrue(AppTestSupport.shows(children, "Ramesh Thapa"));
        tapText(children.getWindow().getDecorView(), "Sita Thapa");
        Intent change = nextStarted(children, 3000);
        assertEquals("1002", change.getStringExtra("userid"));

        Activity changeScreen = launch(change);
        ((EditText) changeScreen.findViewById(R.id.newpassword)).setText("abc");
        ((EditText) changeScreen.findViewById(R.id.repassword)).setText("abc");
        // A three-character password that matches its confirmation is still refused, so the length
        // rule is checked on its own and not only through matching.
        AppTestSupport.click(changeScreen, R.id.btn_send);
        assertTrue(AppTestSupport.shows(changeScreen, "Password must be at least 6 characters"));
        settle(300);
        ((EditText) changeScreen.findViewById(R.id.newpassword)).setText("sita1234");
        ((EditText) changeScreen.findViewById(R.id.repassword)).setText("sita1234");
        // Eight matching characters pass. The success toast and the finishing screen show the
        // change went through.
        AppTestSupport.click(changeScreen, R.id.btn_send);
        settle(1500);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(changeScreen.isFinishing());
    }

    @Test
    public void j3NewPasswordMustMatchItsConfirmation() throws Exception {
        // The screen is opened directly with a userid extra, skipping the OTP steps. The two
        // fields differ only in their last two characters, swapped, and the screen must stay open
        // and show the mismatch message.
        Activity change = launch(open(MainChangePasswordActivity.class).putExtra("userid", "1002"));
        type(change, R.id.newpassword, "sita1234");
        type(change, R.id.repassword, "sita1243");
        AppTestSupport.click(change, R.id.btn_send);
        settle(1500);
        assertTrue(AppTestSupport.shows(change, "Passwords do not match"));
        assertFalse(change.isFinishing());
    }

    @Test
    public void j4LanguageThenSliderToTheEnd() throws Exception {
        Activity language = launch(open(SelectLanguageActivity.class));
        // English is chosen before Next is pressed, and the slider intent must carry "english"
        // under lang.
        AppTestSupport.click(language, R.id.english_button);
        settle(300);
        AppTestSupport.click(language, R.id.nxtbtn);
        Intent slider = nextStarted(language, 2000);
        assertEquals("english", slider.getStringExtra("lang"));

        Activity slides = launch(slider);
        settle(500);
        assertTrue(AppTestSupport.shows(slides, "Next"));
        // Four taps on tvNext move through the slides, after which the same button must read
        // Continue. A fifth tap leaves the slider, stores walkthorughcount as "11" and finishes
        // the screen.
        for (int i = 0; i < 4; i++) {
            AppTestSupport.click(slides, R.id.tvNext);
            settle(300);
        }
        assertEquals("Continue", ((TextView) slides.findViewById(R.id.tvNext)).getText().toString());
        AppTestSupport.click(slides, R.id.tvNext);
        Intent landing = nextStarted(slides, 2000);
        assertNotNull(landing);
        assertEquals("11", PrefsHelper.getString(slides, "walkthorughcount", ""));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void j5CourseChosenIsSavedThenLanding() throws Exception {
        com.soldedor.base.AppController.getInstance().initDaoDatabase(false);
        Activity courses = launch(open(com.soldedor.selectcourse.SelectCourseActivity.class).putExtra("mobile", "9841000001"));
        settle(1500);
        // Class 4 must be listed before anything is tapped. Tapping Class 6 starts the next
        // screen, and districtId reads "27" afterwards.
        assertTrue(AppTestSupport.shows(courses, "Class 4"));
        tapText(courses.getWindow().getDecorView(), "Class 6");
        Intent next = nextStarted(courses, 3000);
        assertNotNull(next);
        assertEquals("27", PrefsHelper.getString(courses, "districtId", ""));
    }

    @Test
    public void j5SignUpNeedsSixCharPasswordThenRegisters() throws Exception {
        Activity first = launch(open(com.soldedor.auth.newsignup.NewFirstActivity.class));
        AppTestSupport.click(first, R.id.signup);
        Activity signUp = launch(nextStarted(first, 2000));
        settle(1500);
        assertTrue(AppTestSupport.shows(signUp, "Class 4"));
        // ids and values are parallel arrays, matched index for index: student_name gets Anita and
        // pasword gets abc. The three-letter password is what makes the first continue fail.
        int[] ids = {R.id.student_name, R.id.student_lname, R.id.parentname, R.id.parent_lname, R.id.parentmobile, R.id.username, R.id.pasword};
        String[] values = {"Anita", "Rai", "Hari", "Rai", "9841000011", "anita.rai", "abc"};
        for (int i = 0; i < ids.length; i++) ((EditText) signUp.findViewById(ids[i])).setText(values[i]);
        AppTestSupport.click(signUp, R.id.continue_register);
        settle(300);
        assertTrue(AppTestSupport.shows(signUp, "Password must be at least 6 characters"));
        ((EditText) signUp.findViewById(R.id.pasword)).setText("anita123");
        // Only the password is retyped for the retry, so the other six values typed earlier are
        // sent again. Success shows the created message and stores userId as "1101".
        AppTestSupport.click(signUp, R.id.continue_register);
        settle(2000);
        assertTrue(AppTestSupport.shows(signUp, "Your account has been created."));
        assertEquals("1101", PrefsHelper.getString(signUp, "userId", ""));
    }

    @Test
    public void j5LastSignUpStepShowsRetryOnAnErrorAndDropsAnAnswerAfterTheScreenCloses() throws Exception {
        // The controller is kept, not only the activity, so the test can drive the screen through
        // pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<SignUpActivity> screen = lastSignUpStepFilledIn();
        SignUpActivity signUp = screen.get();
        AppTestSupport.click(signUp, R.id.continue_register); // no createUser document: the stand-in's 404 error form
        // showsSoon polls because the retry message appears only after the request comes back, and
        // a snackbar can go away again.
        assertTrue(showsSoon(signUp, "Something went wrong. Please try again."));
        // The overlay property is set only for the second attempt. It is cleared in finally, so
        // later tests run without it even if the try block throws.
        System.setProperty("backend.overlay", "src/test/resources/backend-signup"); // createUser succeeds
        try {
            AppTestSupport.click(signUp, R.id.continue_register);
            screen.pause().stop().destroy(); // Back on the device, before the answer comes
            settle(1500);
        } finally {
            System.clearProperty("backend.overlay");
        }
        // After destroy no screen may be started: the answer that arrives during settle must be
        // dropped and not acted on.
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void j5LastSignUpStepDropsAFailedRequestAfterTheScreenCloses() throws Exception {
        org.robolectric.android.controller.ActivityController<SignUpActivity> screen = lastSignUpStepFilledIn();
        SignUpActivity signUp = screen.get();
        String path = "/setup/setup/student_api/createUser";
        // The handler closes each exchange without writing a response. The context is removed in
        // finally, so later tests get this path's usual handling back.
        AppTestSupport.backend().createContext(path, exchange -> exchange.close()); // the connection drops unanswered
        try {
            AppTestSupport.click(signUp, R.id.continue_register);
            screen.pause().stop().destroy(); // Back on the device, before the failure comes
            settle(1500); // the failure finds no screen to show its message on, and is dropped
        } finally {
            AppTestSupport.backend().removeContext(path);
        }
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
    }

    private org.robolectric.android.controller.ActivityController<SignUpActivity> lastSignUpStepFilledIn() throws Exception {
        // runner.AppRunner.start hands back the controller, so the callers can end the screen's
        // lifecycle themselves at the moment they choose.
        org.robolectric.android.controller.ActivityController<SignUpActivity> screen = runner.AppRunner.start(SignUpActivity.class, open(SignUpActivity.class));
        SignUpActivity signUp = screen.get();
        settle(1500);
        // Swaps in UserPasswordFragment directly so the test reaches the last step without walking
        // the earlier ones. The settle that follows comes before typing because the three fields
        // belong to that fragment.
        signUp.replaceFragment(new UserPasswordFragment(), 0, 0);
        settle(300);
        type(signUp, R.id.user_name, "anita.rai");
        type(signUp, R.id.password, "anita123");
        type(signUp, R.id.repassword, "anita123");
        return screen;
    }

    @Test
    public void randomIntWithEqualOrClampedBoundsGivesTheLowerBound() {
        // The activity is only built with buildActivity and never created, and randomInt is called
        // on it directly. Equal bounds 3 and 3 must give 3, and a first bound of 5 above a second
        // of 2 must give 5, the first argument.
        com.soldedor.base.BaseBindingActivity game = org.robolectric.Robolectric.buildActivity(com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew.class).get();
        assertEquals(3, game.randomInt(3, 3));
        assertEquals(5, game.randomInt(5, 2));
    }

    @Test
    public void j6AddressNeedsMunicipalityThenSaves() throws Exception {
        Activity address = launch(open(AddressActivity.class).putExtra("isFromSignUp", true));
        settle(1500);
        ((Spinner) address.findViewById(R.id.spDistrict)).setSelection(2);
        settle(300);
        // Submitting with a district picked but no municipality must give the municipality toast.
        AppTestSupport.click(address, R.id.btn_submit);
        assertEquals("Please select Municipality.", ShadowToast.getTextOfLatestToast());
        settle(300);
        ((Spinner) address.findViewById(R.id.spVdc)).setSelection(2);
        ((EditText) address.findViewById(R.id.et_address)).setText("Sanepa");
        ((EditText) address.findViewById(R.id.etWard)).setText("7");
        // With municipality, address and ward set, the screen finishes with RESULT_OK. It stores
        // district id "29", "Godawari Municipality" under TeacherPrefKeys.municipalityKey, the
        // typed address and the ward.
        AppTestSupport.click(address, R.id.btn_submit);
        settle(1500);
        assertTrue(address.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        assertEquals("29", PrefsHelper.getString(address, "districtId", ""));
        assertEquals("Godawari Municipality", PrefsHelper.getString(address, com.soldedor.util.TeacherPrefKeys.municipalityKey, ""));
        assertEquals("Sanepa", PrefsHelper.getString(address, "Address", ""));
        assertEquals("7", PrefsHelper.getString(address, com.soldedor.util.TeacherPrefKeys.wardKey, ""));
    }

    @Test
    public void j6SignedInStudentsAddressUpdateAnswersHerOwnRecord() throws Exception {
        // The student logs in first, so the address update runs for a signed-in user. The log-in
        // must start some next screen before the address screen is opened by hand.
        Activity passwordScreen = launch(open(MainPasswordActivity.class).putExtra("mobile", "9841000001"));
        type(passwordScreen, R.id.password, "sita1234");
        AppTestSupport.click(passwordScreen, R.id.login_btn);
        assertNotNull(nextStarted(passwordScreen, 5000));
        // her log-in holds no district, so the landing asks for the address
        Activity address = launch(open(AddressActivity.class).putExtra("isFromSignUp", true));
        settle(1500);
        ((Spinner) address.findViewById(R.id.spDistrict)).setSelection(1);
        settle(300);
        ((Spinner) address.findViewById(R.id.spVdc)).setSelection(1);
        type(address, R.id.et_address, "Tinkune");
        AppTestSupport.click(address, R.id.btn_submit);
        settle(1500);
        // After the update, childname holds Sita Thapa from the log-in, and Address holds the
        // typed Tinkune.
        assertEquals("Address updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Sita Thapa", PrefsHelper.getString(address, "childname", ""));
        assertEquals("Tinkune", PrefsHelper.getString(address, "Address", ""));
        // My Profile, as the drawer opens it: her own record from the log-in, with the address just typed
        Activity profile = launch(new Intent(address, com.soldedor.profile.ProfileActivity.class));
        settle(1500);
        assertTrue(AppTestSupport.shows(profile, "Sita Thapa"));
        assertTrue(AppTestSupport.shows(profile, "S502"));
        assertTrue(AppTestSupport.shows(profile, "Tinkune"));
    }

    @Test
    public void j6ClassListKeepsItsClassesWhenTheEmptySearchIsClosed() throws Exception {
        // The classes checked below come from the second launch, which opens after the first
        // launch has had its settle time.
        launch(open(com.soldedor.auth.classlist.ClassListActivity.class)); // the first opening's sync stores the classes
        settle(2000);
        Activity classes = launch(open(com.soldedor.auth.classlist.ClassListActivity.class));
        settle(1500);
        android.widget.SearchView search = classes.findViewById(R.id.searchView);
        // A query of "5" must leave Class 5 on screen and hide Class 4.
        search.setQuery("5", false);
        settle(300);
        assertTrue(AppTestSupport.shows(classes, "Class 5"));
        assertFalse(AppTestSupport.shows(classes, "Class 4"));
        // The query is emptied before the close button is pressed, so closing acts on an empty
        // search. Afterwards both classes must be shown again.
        search.setQuery("", false);
        settle(300);
        // The close button is a framework view, so its id is looked up by the name
        // android:id/search_close_btn and not through the app's R class.
        search.findViewById(classes.getResources().getIdentifier("android:id/search_close_btn", null, null)).performClick();
        settle(300);
        assertTrue(AppTestSupport.shows(classes, "Class 4"));
        assertTrue(AppTestSupport.shows(classes, "Class 5"));
    }

    @Test
    public void j7FeedbackNeedsTypeAndTextThenThanks() throws Exception {
        Activity feedback = launch(open(com.soldedor.FeedbackActivity.class));
        // Three presses of next_menu check the rules in order: first no problem type, then no
        // description, then a full form that opens the thanks dialog.
        AppTestSupport.click(feedback, R.id.next_menu);
        assertTrue(AppTestSupport.shows(feedback, "Please select problem type!"));
        ((Spinner) feedback.findViewById(R.id.spinner_title)).setSelection(2);
        settle(300);
        AppTestSupport.click(feedback, R.id.next_menu);
        assertTrue(AppTestSupport.shows(feedback, "Please describe your problem!"));
        ((EditText) feedback.findViewById(R.id.et_feedback_description)).setText("Videos load slowly");
        AppTestSupport.click(feedback, R.id.next_menu);
        settle(1500);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        // The thanks text is searched in the dialog's own decor view, because a dialog has its own
        // window, apart from the activity's.
        assertNotNull(find(thanks.getWindow().getDecorView(), "Thank you for your feedback!!"));
    }

    @Test
    public void j8ChildOpensTheFeatureNamedByOpt() throws Exception {
        // The OPT extra picks the screen a tapped child opens. HW leads to HomeworkActivity and
        // stores that child's id, "1102", as tempchildid; ATT leads to AttendanceActivity.
        Activity list = launch(open(ChildList.class).putExtra("OPT", "HW"));
        settle(1500);
        tapText(list.getWindow().getDecorView(), "Bikash Sharma");
        assertEquals(HomeworkActivity.class.getName(), nextStarted(list, 2000).getComponent().getClassName());
        assertEquals("1102", PrefsHelper.getString(list, "tempchildid", ""));

        Activity again = launch(open(ChildList.class).putExtra("OPT", "ATT"));
        settle(1500);
        tapText(again.getWindow().getDecorView(), "Anita Sharma");
        assertEquals(AttendanceActivity.class.getName(), nextStarted(again, 2000).getComponent().getClassName());
    }

    private static Intent verifyMobile(String number) throws Exception {
        // Types the number on the log-in screen and returns whatever Intent that screen starts
        // next. The j2 tests launch it and check which screen the number leads to.
        Activity login = launch(open(MainLoginActivity.class));
        ((EditText) login.findViewById(R.id.mobile)).setText(number);
        AppTestSupport.click(login, R.id.login_btn);
        return nextStarted(login, 5000);
    }

    /** Whether the text shows within a few seconds (a snackbar goes again after a while). */
    private static boolean showsSoon(Activity a, String text) throws InterruptedException {
        // Checks up to 30 times with 100 ms sleeps, idling the main looper each round so posted
        // work runs; that is about three seconds at most. The last check after the loop decides
        // the result, so a snackbar that has gone again by then gives false.
        for (int i = 0; i < 30 && !AppTestSupport.shows(a, text); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return AppTestSupport.shows(a, text);
    }

    /**
     * Sets the text directly on the EditText with this id. No key events are sent, so only
     * listeners that watch text changes see the typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void j2ConditionTenAsksTheNameThenLogsIn() throws Exception {
        // This number must lead to NameInputActivity. A first name alone brings the name message;
        // adding the last name and a password logs in and stores userId "1003".
        Activity name = launch(verifyMobile("9841000010"));
        assertEquals(NameInputActivity.class, name.getClass());
        type(name, R.id.first_name, "Gita");
        AppTestSupport.click(name, R.id.login_btn);
        settle(300);
        assertTrue(AppTestSupport.shows(name, "Please enter your first and last name."));
        type(name, R.id.last_name, "Karki");
        type(name, R.id.password, "gita1234");
        AppTestSupport.click(name, R.id.login_btn);
        assertNotNull(nextStarted(name, 5000));
        assertEquals("1003", PrefsHelper.getString(name, "userId", ""));
        // My Profile, as the drawer opens it, shows her own record from the name step's answer
        name.startActivity(new Intent(name, com.soldedor.profile.ProfileActivity.class));
        Activity profile = AppTestSupport.launch(nextStarted(name, 3000));
        settle(2500);
        assertTrue(AppTestSupport.shows(profile, "S503"));
        assertTrue(AppTestSupport.shows(profile, "Shree Janata School"));
    }

    @Test
    public void j2ConditionTwoNeedsTheTermsAcceptedThenThePassword() throws Exception {
        // This number must lead to the terms screen, which refuses to go on while the box is
        // unchecked.
        Activity terms = launch(verifyMobile("9841000020"));
        assertEquals(NewSignUpConditionActivity.class, terms.getClass());
        AppTestSupport.click(terms, R.id.login_btn);
        settle(300);
        assertTrue(AppTestSupport.shows(terms, "Please accept the terms and conditions."));
        ((CheckBox) terms.findViewById(R.id.check_terms)).setChecked(true);
        // With the box checked, the terms screen passes the same mobile on to MainPasswordActivity
        // and finishes.
        AppTestSupport.click(terms, R.id.login_btn);
        Intent password = nextStarted(terms, 5000);
        assertEquals(MainPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("9841000020", password.getStringExtra("mobile"));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void j2LoginCodeSixAsksTheStudentCode() throws Exception {
        Activity passwordScreen = launch(open(MainPasswordActivity.class).putExtra("mobile", "9841000001"));
        // The password code1234 must lead to the student-code screen. S999 brings the not-found
        // message, and S503 goes on and stores Gita Karki as childname.
        type(passwordScreen, R.id.password, "code1234");
        AppTestSupport.click(passwordScreen, R.id.login_btn);
        Activity code = launch(nextStarted(passwordScreen, 5000));
        assertEquals(NewStudentCodeDetailActivity.class, code.getClass());
        type(code, R.id.student_code, "S999");
        AppTestSupport.click(code, R.id.login_btn);
        assertTrue(showsSoon(code, "No student has this code."));
        type(code, R.id.student_code, "S503");
        AppTestSupport.click(code, R.id.login_btn);
        assertNotNull(nextStarted(code, 5000));
        assertEquals("Gita Karki", PrefsHelper.getString(code, "childname", ""));
        // My Profile finds her own record, which the answer's children carry
        code.startActivity(new Intent(code, com.soldedor.profile.ProfileActivity.class));
        Activity profile = AppTestSupport.launch(nextStarted(code, 3000));
        settle(2500);
        assertTrue(AppTestSupport.shows(profile, "Gita Karki"));
        assertTrue(AppTestSupport.shows(profile, "S503"));
        assertTrue(AppTestSupport.shows(profile, "Class 5"));
    }

    @Test
    public void j3ForgotPasswordThroughTheSecurityCode() throws Exception {
        // The five-digit mobile extra must be rejected as invalid before any security-code step. A
        // full ten-digit number moves on.
        Activity forgot = launch(open(NewForgotPasswordActivity.class).putExtra("user", "parent").putExtra("mobile", "98410"));
        AppTestSupport.click(forgot, R.id.reset);
        settle(300);
        assertTrue(AppTestSupport.shows(forgot, "Invalid Mobile Number"));
        type(forgot, R.id.mobile, "9841000001");
        AppTestSupport.click(forgot, R.id.reset);
        Activity security = launch(nextStarted(forgot, 5000));
        assertEquals(SecurityCodeActivity.class, security.getClass());
        // 1111 must be refused and 4321 accepted. The child list Intent carries the mobile typed
        // on the forgot screen.
        type(security, R.id.security_code, "1111");
        AppTestSupport.click(security, R.id.btn_send);
        assertTrue(showsSoon(security, "The security code did not match."));
        type(security, R.id.security_code, "4321");
        AppTestSupport.click(security, R.id.btn_send);
        Intent children = nextStarted(security, 5000);
        assertEquals(ChildListActivity.class.getName(), children.getComponent().getClassName());
        assertEquals("9841000001", children.getStringExtra("mobile"));
    }

    @Test
    public void j5CountryPickedIsTheCodeTheNumberIsCheckedWith() throws Exception {
        Activity mobile = launch(open(com.soldedor.auth.countrycodemobileno.CountryCodeMobileNoActivity.class).putExtra("classsid", "530261"));
        AppTestSupport.click(mobile, R.id.country);
        Intent pick = nextStarted(mobile, 2000);
        Activity countries = launch(pick);
        settle(1500);
        ListView list = countries.findViewById(R.id.country_list);
        // performItemClick with position 1 and id 1 picks the second row. The picker finishes, and
        // its result is handed back to the mobile screen by hand, which must then show India (+91)
        // and store "+91" as tempCountryCode.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(countries.isFinishing());
        shadowOf(mobile).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertTrue(AppTestSupport.shows(mobile, "India (+91)"));
        assertEquals("+91", PrefsHelper.getString(mobile, "tempCountryCode", ""));
    }

    @Test
    public void teacherSignUpNeedsAKnownSchoolCode() throws Exception {
        // After the mobile step, the same activity is typed into again, so its name, school-code
        // and password fields must be present after settle. XX1 is refused; SJS12 leads to
        // MainLoginActivity with the account-created toast.
        Activity teacher = launch(open(com.soldedor.auth.teachersignup.newsingup.MobileNoPageActivity.class));
        type(teacher, R.id.mobile, "9841000055");
        AppTestSupport.click(teacher, R.id.login_btn);
        settle(1500);
        type(teacher, R.id.first_name, "Maya");
        type(teacher, R.id.last_name, "Gurung");
        type(teacher, R.id.school_code, "XX1");
        type(teacher, R.id.password, "maya1234");
        AppTestSupport.click(teacher, R.id.login_btn);
        assertTrue(showsSoon(teacher, "No school has this code."));
        type(teacher, R.id.school_code, "SJS12");
        AppTestSupport.click(teacher, R.id.login_btn);
        assertEquals(MainLoginActivity.class.getName(), nextStarted(teacher, 5000).getComponent().getClassName());
        assertEquals("Your teacher account has been created. Please log in.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeLoginOpensTheLoginScreen() throws Exception {
        Activity before = launch(open(BeforeLoginActivity.class));
        // The old-user layout must open MainLoginActivity with login_condition set to "hide" and
        // finish the screen it was opened from.
        AppTestSupport.click(before, R.id.layout_old_to_midas);
        Intent login = nextStarted(before, 2000);
        assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("hide", login.getStringExtra("login_condition"));
        assertTrue(before.isFinishing());
    }

    @Test
    public void parentSignUpSendsANewNumberToTheNameStep() throws Exception {
        // A number with no account must go on to the name step with cndn set to "1".
        Activity parent = launch(open(com.soldedor.auth.newparentregister.MobileNoPageActivity.class));
        type(parent, R.id.mobile, "9841000088");
        AppTestSupport.click(parent, R.id.login_btn);
        Intent name = nextStarted(parent, 5000);
        assertEquals(NameInputActivity.class.getName(), name.getComponent().getClassName());
        assertEquals("1", name.getStringExtra("cndn"));
    }

    @Test
    public void signUpNumberOfConditionTwoOrThreeGoesToTheTermsOrTheStudentCodeStep() throws Exception {
        // Two numbers are checked in turn. The first leads through the terms screen to the
        // password screen; the second, typed on the country-code screen, leads to the student-code
        // screen with the school-registered message.
        Activity parent = launch(open(com.soldedor.auth.newparentregister.MobileNoPageActivity.class));
        type(parent, R.id.mobile, "9841000020");
        AppTestSupport.click(parent, R.id.login_btn);
        Activity terms = launch(nextStarted(parent, 5000));
        assertEquals(NewSignUpConditionActivity.class, terms.getClass());
        ((CheckBox) terms.findViewById(R.id.check_terms)).setChecked(true);
        AppTestSupport.click(terms, R.id.login_btn);
        assertEquals(MainPasswordActivity.class.getName(), nextStarted(terms, 5000).getComponent().getClassName());
        Activity country = launch(open(com.soldedor.auth.countrycodemobileno.CountryCodeMobileNoActivity.class).putExtra("classsid", "530261"));
        type(country, R.id.mobile, "9841000030");
        AppTestSupport.click(country, R.id.login_btn);
        Activity code = launch(nextStarted(country, 5000));
        assertEquals(NewStudentCodeDetailActivity.class, code.getClass());
        assertTrue(AppTestSupport.shows(code, "This number is registered by your school. Please enter the student code your school gave you."));
    }

    @Test
    public void schoolUpdateNeedsADistrictThenListsItsSchools() throws Exception {
        // Opened with no district extras, the school button must only show the district message.
        // With childOrgDistrictId and districtname given, it starts AddSchoolListActivity with
        // callFrom "login" and the same district id.
        Activity none = launch(open(com.soldedor.auth.newparentregister.SchoolDetailActivity.class).putExtra("callFrom", "student"));
        AppTestSupport.click(none, R.id.btn_school);
        assertTrue(showsSoon(none, "Please select your district."));
        Activity school = launch(open(com.soldedor.auth.newparentregister.SchoolDetailActivity.class)
                .putExtra("childOrgDistrictId", "27").putExtra("districtname", "Kathmandu"));
        AppTestSupport.click(school, R.id.btn_school);
        Intent list = nextStarted(school, 2000);
        assertEquals(com.soldedor.profile.addchild.AddSchoolListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("login", list.getStringExtra("callFrom"));
        assertEquals("27", list.getStringExtra("childOrgDistrictId"));
    }

    @Test
    public void j5StudentPasswordMustMatchThenTheStudentIsCreated() throws Exception {
        Activity set = launch(open(com.soldedor.auth.studentsignup.StudentPasswordActivity.class)
                .putExtra("mobile", "9841000001").putExtra("sfname", "Asha").putExtra("slname", "Rai").putExtra("classid", "5"));
        // repassword differs only in its last character, so the mismatch message must show. Once
        // it matches, the next screen starts and childname holds the sfname and slname extras
        // joined by a space, Asha Rai.
        type(set, R.id.username, "asha.rai");
        type(set, R.id.password, "asha123");
        type(set, R.id.repassword, "asha12");
        AppTestSupport.click(set, R.id.login_btn);
        assertTrue(showsSoon(set, "Passwords don't match"));
        type(set, R.id.repassword, "asha123");
        AppTestSupport.click(set, R.id.login_btn);
        assertNotNull(nextStarted(set, 5000));
        assertEquals("Asha Rai", PrefsHelper.getString(set, "childname", ""));
    }

    @Test
    public void j5ParentStepLeadsToThePasswordAndTheTypedStudent() throws Exception {
        // Three screens in a row: the child's name, then the parent's name, then the password.
        // fullName must come out as the student name typed on the first screen, not the parent's.
        Activity child = launch(open(com.soldedor.auth.studentsignup.ChildDetailActivity.class).putExtra("mobile", "9841000050")
                .putExtra("source", "student").putExtra("support", "9800000000").putExtra("classsid", "5"));
        type(child, R.id.student_name, "Kiran");
        type(child, R.id.student_lname, "Gurung");
        AppTestSupport.click(child, R.id.continue_register);
        Activity parent = launch(nextStarted(child, 3000));
        type(parent, R.id.fname, "Hari");
        type(parent, R.id.lname, "Gurung");
        AppTestSupport.click(parent, R.id.continue_register);
        Activity set = launch(nextStarted(parent, 3000));
        type(set, R.id.password, "kiran123");
        type(set, R.id.repassword, "kiran123");
        AppTestSupport.click(set, R.id.login_btn);
        assertNotNull(nextStarted(set, 5000));
        assertEquals("Kiran Gurung", PrefsHelper.getString(set, "fullName", ""));
    }

    @Test
    public void j5NewNumberWithoutAClassIdOffersTheClassPicker() throws Exception {
        // the sign-up choice as another flavour's log-in opens it for a new number, with no class id
        Activity choice = launch(open(com.soldedor.auth.newsignup.SignupSelectionActivity.class).putExtra("callby", "new user")
                .putExtra("mobile", "9841000050").putExtra("cndn", "1").putExtra("support", "9800000000"));
        // With no class id in the Intent, the child screen opened by the student button must show
        // its grade selection.
        AppTestSupport.click(choice, R.id.btn_student);
        Activity child = launch(nextStarted(choice, 3000));
        settle(500);
        assertTrue(child.findViewById(R.id.ll_grade_selection).isShown());
    }

    @Test
    public void j5ChildAddedAtLoginGetsItsTypedNameAndIsANewStudent() throws Exception {
        Activity child = launch(open(com.soldedor.auth.simpleflow.ParentChildDetail.class).putExtra("mobile", "9841000001")
                .putExtra("source", "misc").putExtra("classsid", "622667").putExtra("cndn", "9").putExtra("support", "9800000000"));
        type(child, R.id.student_name, "Kiran");
        type(child, R.id.student_lname, "Gurung");
        type(child, R.id.parent_fname, "Hari");
        type(child, R.id.parent_lname, "Gurung");
        AppTestSupport.click(child, R.id.continue_register);
        Activity set = launch(nextStarted(child, 3000));
        // The password screen arrives with the username already filled from the typed first and
        // last names, joined by a dot.
        assertEquals("Kiran.Gurung", ((EditText) set.findViewById(R.id.username)).getText().toString());
        type(set, R.id.password, "kiran123");
        type(set, R.id.repassword, "kiran123");
        AppTestSupport.click(set, R.id.login_btn);
        launch(nextStarted(set, 5000));
        settle(3000);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog, when it is not showing, or when it lacks the online-exam
        // text, so a newly added student is not shown that exam prompt.
        assertFalse(latest != null && latest.isShowing() && find(latest.getWindow().getDecorView(), "There is Online Exam for you.") != null);
    }

    @Test
    public void usernameLookupFillsTheLoginNumber() throws Exception {
        MainLoginActivity login = launch(open(MainLoginActivity.class));
        // loginWithUsername is called directly, with a null argument, instead of by clicking a
        // view.
        login.loginWithUsername(null);
        Intent ask = nextStarted(login, 2000);
        Activity lookup = launch(ask);
        type(lookup, R.id.username, "nobody");
        AppTestSupport.click(lookup, R.id.login_btn);
        // An unknown username must bring the not-found message and keep the lookup open. A known
        // one finishes the lookup with a result.
        assertTrue(showsSoon(lookup, "No account has this username."));
        type(lookup, R.id.username, "ramesh.thapa");
        AppTestSupport.click(lookup, R.id.login_btn);
        settle(1500);
        assertTrue(lookup.isFinishing());
        // The lookup's result is handed to the log-in screen by hand, after which the mobile field
        // must hold the number found for ramesh.thapa.
        shadowOf(login).receiveResult(ask, shadowOf(lookup).getResultCode(), shadowOf(lookup).getResultIntent());
        assertEquals("9841000001", ((EditText) login.findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void schoolLoginStoresTheSchoolUserThenTeacherLanding() throws Exception {
        Activity login = launch(open(com.soldedor.auth.schoollogin.SchoolLoginActivity.class));
        type(login, R.id.mobile, "9841000056");
        type(login, R.id.password, "teach123"); // the teacher's password, another number
        AppTestSupport.click(login, R.id.login_btn);
        assertTrue(showsSoon(login, "Incorrect mobile number or password."));
        type(login, R.id.mobile, "9841000055");
        AppTestSupport.click(login, R.id.login_btn);
        // The matching number and password must lead to TLandingActivity and store Maya Gurung as
        // fullName.
        assertEquals(com.soldedor.teacherlanding.tlanding.TLandingActivity.class.getName(), nextStarted(login, 5000).getComponent().getClassName());
        assertEquals("Maya Gurung", PrefsHelper.getString(login, "fullName", ""));
    }
}
