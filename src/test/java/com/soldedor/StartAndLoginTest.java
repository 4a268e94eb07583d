package com.soldedor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.UserSessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (the start) and J2 (log in), through the launcher's SplashActivity and MainLoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
    }

    private Intent launcher() {
        // The package's launch intent names the manifest's launcher activity, which the first test
        // expects to be SplashActivity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private Activity logIn(String mobile, String password) throws Exception {
        Activity splash = AppTestSupport.launch(launcher());
        // Answers the splash's permission dialog so its start sequence can go on.
        AppTestSupport.allowRequestedPermissions(splash);
        Activity login = AppTestSupport.launch(nextStarted(splash, 15000));
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        AppTestSupport.click(login, R.id.login_btn);
        Activity passwordScreen = AppTestSupport.launch(nextStarted(login, 15000));
        assertEquals(MainPasswordActivity.class, passwordScreen.getClass());
        ((EditText) passwordScreen.findViewById(R.id.password)).setText(password);
        AppTestSupport.click(passwordScreen, R.id.login_btn);
        // Returns right after the tap; callers run the looper themselves to see where the login
        // leads.
        return passwordScreen;
    }

    @Test
    public void freshInstallReachesLoginAfterSplash() throws Exception {
        Activity splash = AppTestSupport.launch(launcher());
        assertEquals(SplashActivity.class, splash.getClass());
        AppTestSupport.allowRequestedPermissions(splash);
        Intent next = nextStarted(splash, 15000);
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginSavesSessionAndLaterStartGoesToLanding() throws Exception {
        Activity passwordScreen = logIn("9841000001", "ramesh123");
        Intent landing = nextStarted(passwordScreen, 15000);
        assertEquals(LandingTabActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(UserSessionHelper.isLoggedIn(passwordScreen));

        Activity home = AppTestSupport.launch(landing);
        // Two seconds of looper work let the landing screen's requests answer before its subjects
        // are looked for.
        settle(2000);
        assertTrue(AppTestSupport.shows(home, "Mathematics"));
        assertTrue(AppTestSupport.shows(home, "Science"));

        // A second launch with the saved session skips login and goes straight to landing.
        Activity splash = AppTestSupport.launch(launcher());
        assertEquals(LandingTabActivity.class.getName(), nextStarted(splash, 15000).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnPasswordScreen() throws Exception {
        Activity passwordScreen = logIn("9841000001", "wrongpass");
        // Three seconds with no new activity counts as staying on the screen.
        assertNull(nextStarted(passwordScreen, 3000));
        assertFalse(UserSessionHelper.isLoggedIn(passwordScreen));
    }

    @Test
    public void numberFailingTheCheckIsNotSent() throws Exception {
        AppTestSupport.grantStorage();
        // Built directly without the splash, so storage is granted and the database opened by hand
        // first.
        Activity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("8841000001");
        AppTestSupport.click(login, R.id.login_btn);
        // The error text may only appear after the click's posted work has run, so this polls up
        // to 20 short settles for it.
        for (int i = 0; i < 20 && !AppTestSupport.shows(login, "Invalid mobile number"); i++) settle(20);
        assertTrue(AppTestSupport.shows(login, "Invalid mobile number"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
