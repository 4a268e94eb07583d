// The device's part for the README's start command (not app code): starts the backend stand-in,
// launches the manifest's launcher under Robolectric as Android's launcher would (the manifest's
// Application first), or a named activity by an explicit Intent with extras, then takes steps and
// after each prints what the screen shows and saves a PNG under target/screens/.
// Steps (program arguments): tap:<id or text>  type:<id>=<text>  select:<id>=<position>  back  wait:<ms>
//   start:<activity class>[,key=value...] (first step only)
package runner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /** The steps, handed to the sandboxed copy of this class through a system property. */
    private final String[] steps = System.getProperty("runner.steps", "").isEmpty()
            ? new String[0] : System.getProperty("runner.steps").split("\u0001");
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    public static void main(String[] args) throws Exception {
        System.setProperty("runner.steps", String.join("\u0001", args));
        com.sun.net.httpserver.HttpServer server = backend.BackendStandIn.start(
                Integer.getInteger("backend.port", 8089), new File(System.getProperty("backend.data", "stubs/backend/data")));
        java.util.List<org.junit.runner.notification.Failure> failures = JUnitCore.runClasses(AppRunner.class).getFailures();
        failures.forEach(f -> System.out.println(f.getTrace()));
        server.stop(0);
        System.exit(failures.size());
    }

    /** Android starts the content providers that the manifest declares when the app starts. */
    public static void startProviders() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(
                app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
    }

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h760dp");
        // Frames come with the clock, as on a device: an endless animation must not keep one idle() busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The device is on the internet: its network is validated (WorkManager's network constraint asks that).
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities validated = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), validated);
        // Android keeps its last connectivity broadcast sticky: a receiver registered for it gets it at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        startProviders();
        Device.start();
        // Media plays as on a device: every source is playable media, and a player started before
        // it has any source (an error the app ignores on a device) plays nothing instead of failing.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(org.robolectric.shadows.util.DataSource.toDataSource("")));
        int first = 0;
        Intent intent;
        if (steps.length > 0 && steps[0].startsWith("start:")) {
            String[] parts = steps[0].substring(6).split(",");
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
            first = 1;
            // A screen started directly belongs to an app the user has used before: storage is
            // allowed, so the app has opened its database as the splash does once it is allowed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ((com.soldedor.base.AppController) RuntimeEnvironment.getApplication()).initDaoDatabase(false);
        } else {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        launch(intent);
        settle(1500);
        show("start");
        for (int i = first; i < steps.length; i++) {
            String step = steps[i];
            Activity top = top();
            if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.startsWith("wait:")) {
                settle(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("tap:")) {
                String key = step.substring(4);
                View v = key.matches(".+#\\d+") ? nth(rootView(top), key.replaceAll("#\\d+$", ""), new int[]{Integer.parseInt(key.replaceAll(".*#", ""))}) : find(rootView(top), key);
                if (v == null) throw new AssertionError("nothing to tap: " + step);
                View row = v;
                while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
            } else if (step.startsWith("select:")) {
                String[] kv = step.substring(7).split("=", 2);
                ((android.widget.AdapterView<?>) find(rootView(top), kv[0])).setSelection(Integer.parseInt(kv[1]));
            } else if (step.startsWith("tapat:")) { // a touch at a point of a view
                String[] at = step.substring(6).split("=", 2);
                Device.tapAt(rootView(top), find(rootView(top), at[0]), at[1]);
            } else if (step.startsWith("push:")) {
                Device.push(step.substring(5));
            } else if (step.equals("notification")) {
                Device.openLatestNotification();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((EditText) find(rootView(top), kv[0])).setText(kv[1]);
            }
            settle(800);
            show(step);
        }
    }

    private Activity top() { return stack.peek().get(); }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets the app's handlers and background calls run for a while, following activity starts and finishes. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grantRequestedPermissions();
            runServices();
            android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
            for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm due : new java.util.ArrayList<>(shadowOf(alarms).getScheduledAlarms()))
                if (due.getTriggerAtMs() <= System.currentTimeMillis()) shadowOf(alarms).fireAlarm(due); // alarms go off when due
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                continue;
            }
            if (next != null) Device.answer(top(), next); // a picker or camera, or another app
            while (top().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity finished = done.get();
                done.pause().stop().destroy();
                try { // a screen started for a result hands it back to the one below
                    shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
                stack.peek().resume();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private int serviceStarts;

    /** Android creates a started service once, hands it each start, and destroys it once it stops. */
    private void runServices() throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName();
            if (!services.containsKey(name))
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), i).create());
            services.get(name).withIntent(i).startCommand(0, ++serviceStarts);
        }
        for (Intent i; (i = app.getNextStoppedService()) != null; )
            if (i.getComponent() != null && services.containsKey(i.getComponent().getClassName()))
                services.remove(i.getComponent().getClassName()).destroy();
        services.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
    }

    /** The user taps "Allow" on each runtime permission dialog. */
    private void grantRequestedPermissions() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null || granted.contains(request)) return;
        granted.add(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Android grants the whole location group with fine location; Robolectric grants only what is named.
        if (java.util.Arrays.asList(request.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int[] results = new int[request.requestedPermissions.length];
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private final java.util.List<Object> granted = new java.util.ArrayList<>();

    /** A showing dialog is on top of its activity's window. */
    private View rootView(Activity a) {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) return p.getContentView(); // a drop-down list over the screen
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    private String lastToast;

    private View find(View v, String key) {
        if (v.isShown()) {
            String id = v.getId() > 0 ? name(v) : null;
            if (key.equals(id)) return v;
            if (v instanceof TextView && key.contentEquals(((TextView) v).getText()) && v.isClickable()) return v;
            if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                    if (p.isClickable() || p.getParent() instanceof android.widget.AdapterView) return p;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The n-th (0-based) tappable view with this id as the screen lists them, for `tap:ID#N`. */
    private View nth(View v, String id, int[] n) {
        if (v.isShown() && v.isClickable() && v.getId() > 0 && id.equals(name(v)) && n[0]-- == 0) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = nth(((ViewGroup) v).getChildAt(i), id, n);
                if (f != null) return f;
            }
        return null;
    }

    private String name(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return null; }
    }

    private void show(String step) throws Exception {
        Activity a = top();
        View root = rootView(a);
        StringBuilder out = new StringBuilder("== after " + step + ": " + a.getClass().getName()
                + (root == a.getWindow().getDecorView() ? "" : " (dialog)") + "\n");
        dump(root, out);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("   toast: ").append(toast).append("\n");
        lastToast = toast;
        System.out.print(out);
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File(System.getProperty("runner.screens", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream f = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        System.out.println("   (screen saved as " + png + ")");
    }

    private void dump(View v, StringBuilder out) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? name(v) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append("   text: ").append(((TextView) v).getText().toString().replace('\n', ' '));
        if (id != null && (v.isClickable() || v instanceof EditText))
            out.append(v instanceof TextView ? "" : "   view:").append(v instanceof EditText ? "  [type: " : "  [tap: ").append(id).append("]");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 || id != null && (v.isClickable() || v instanceof EditText))
            out.append("\n");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
    }
}
