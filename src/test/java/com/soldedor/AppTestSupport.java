package com.soldedor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once and lets the main looper run while real requests complete. */
public final class AppTestSupport {
    private static HttpServer server;

    private AppTestSupport() {
    }

    /**
     * The stand-in answers at the URL that surefire gives the app as -Dmidas.backend. One server
     * serves the whole test JVM: it is kept in the system properties, which every Robolectric
     * sandbox shares.
     */
    public static synchronized void startBackend() throws Exception {
        server = (HttpServer) System.getProperties().get("midas.backend.server");
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("midas.backend").replaceAll(".*:(\\d+)/?$", "$1"));
            server = backend.BackendStandIn.start(port, new File("stubs/backend/data"));
            System.getProperties().put("midas.backend.server", server);
        }
    }

    public static HttpServer backend() {
        return server;
    }

    /** What Android does when the app starts: the manifest's content providers come up. */
    public static void startProviders() throws Exception {
        // Each test is a fresh start of the app's process: WorkManager's singletons (its instance and
        // its constraint trackers) go with it, and so does ButterKnife's click debouncing, which a
        // click of the last test left off.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        androidx.work.impl.constraints.trackers.Trackers.setInstance(null);
        // FileProvider keeps the folders it found for its authority, and each test has its own storage.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Media plays as on a device (see AppRunner.run).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(org.robolectric.shadows.util.DataSource.toDataSource("")));
        // A spinner tells its listener of a selection as Android does: on layout, and only when it changed
        // (Robolectric would call it on every setSelection, even of the item already selected).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        runner.AppRunner.startProviders();
    }

    /** The user allows storage as the splash asks, and the app opens its database as the splash then does. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((com.soldedor.base.AppController) RuntimeEnvironment.getApplication()).initDaoDatabase(false);
    }

    /** The user taps "Allow" on the permission dialog the activity last showed. */
    public static void allowRequestedPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Runs the main looper until the activity starts another one (or the time is up). */
    public static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            runner.AppRunner.runMainLooper(100); // a bounded number of due tasks per step, as AppRunner does
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent for another app (such as the system's permission dialog) is not ours to start.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper for a while, letting background requests answer. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            runner.AppRunner.runMainLooper(100); // a bounded number of due tasks per step, as AppRunner does
            Thread.sleep(20);
        }
    }

    /** Starts the activity as AppRunner does (create, start, resume and the first frame, then what they posted). */
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return runner.AppRunner.start(cls, intent).get();
    }

    /** Whether a shown TextView of the activity's window holds this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
    }
}
