// The device's part for the README's start command (not app code): starts the backend stand-in,
// launches the manifest's launcher under Robolectric as Android's launcher would (the manifest's
// Application first), or a named activity by an explicit Intent with extras, then takes steps and
// after each prints what the screen shows and saves a PNG under target/screens/.
// Steps (program arguments): tap:<id or text>  type:<id>=<text>  enter:<id>  select:<id>=<position>  back  wait:<ms>
//   start:<activity class>[,key=value...] (first step only; key:bool=true or key:int=3 hands a typed extra)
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
        holdAnswers(server);
        java.util.List<org.junit.runner.notification.Failure> failures = JUnitCore.runClasses(AppRunner.class).getFailures();
        failures.forEach(f -> System.out.println(f.getTrace()));
        server.stop(0);
        System.exit(failures.size());
    }

    /**
     * The network is slower than a frame: while a screen starts (created, resumed, first frame drawn)
     * its requests wait for their answers, as on a device they arrive after the first frame.
     */
    private static void holdAnswers(com.sun.net.httpserver.HttpServer server) throws Exception {
        java.util.concurrent.Semaphore network = new java.util.concurrent.Semaphore(1);
        System.getProperties().put("runner.network", network);
        File data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        server.removeContext("/");
        server.createContext("/", exchange -> {
            network.acquireUninterruptibly();
            network.release();
            backend.BackendStandIn.answer(exchange, data);
        });
    }

    /**
     * The device's main thread: due messages run in turn, at most 100 for each 10 ms of the clock, so a
     * task that reposts itself at 0 ms (a running timer) shares the thread as on a device instead of
     * keeping one step busy. Frames and animations come with the clock.
     */
    public static void runMainLooper(long ms) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 10) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int n = 0; n < 100 && !main.isIdle(); n++) main.runOneTask();
        }
    }

    /**
     * Starts an activity as Android does: creating, starting and resuming it is one message of the main
     * thread, and the window's first frame follows (its options menu, its views' posts); the messages
     * the screen posted meanwhile run after that frame, a bounded number at a time (see runMainLooper).
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) throws Exception {
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        int barrier = (Integer) android.os.MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
        ActivityController<T> controller;
        try {
            controller = Robolectric.buildActivity(cls, intent).setup();
            runMainLooper(20);
        } finally {
            android.os.MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
        }
        runMainLooper(20);
        return controller;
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
        // A spinner tells its listener of a selection as Android does: on layout, and only when it changed
        // (Robolectric would call it on every setSelection, even of the item already selected).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        int first = 0;
        Intent intent;
        if (steps.length > 0 && steps[0].startsWith("start:")) {
            String[] parts = steps[0].substring(6).split(",");
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                if (kv[0].endsWith(":bool")) intent.putExtra(kv[0].substring(0, kv[0].length() - 5), Boolean.parseBoolean(kv[1]));
                else if (kv[0].endsWith(":int")) intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
                else intent.putExtra(kv[0], kv[1]);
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
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); // Back goes to the window on top
                else top.onBackPressed();
            } else if (step.startsWith("wait:")) {
                settle(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("tap:")) {
                String key = step.substring(4);
                View v = key.matches(".+#\\d+") ? nth(rootView(top), key.replaceAll("#\\d+$", ""), new int[]{Integer.parseInt(key.replaceAll(".*#", ""))}) : reach(rootView(top), key);
                if (v == null && tapMenuItem(rootView(top), key)) {
                    settle(800);
                    show(step);
                    continue;
                }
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
                ((EditText) reach(rootView(top), kv[0])).setText(kv[1]);
            } else if (step.startsWith("enter:")) {
                // the keyboard's action key in that field (a search field submits its query)
                TextView field = (TextView) find(rootView(top), step.substring(6));
                field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
            }
            settle(800);
            show(step);
        }
    }

    private Activity top() { return stack.peek().get(); }

    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();

    /** The screen below is paused, and stopped once the new one covers it (a floating or translucent one does not). */
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        java.util.concurrent.Semaphore network = (java.util.concurrent.Semaphore) System.getProperties().get("runner.network");
        network.acquireUninterruptibly();
        try {
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            stack.push(start(cls, intent));
            android.content.res.TypedArray a = top().getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
            if (below != null && !a.getBoolean(0, false) && !a.getBoolean(1, false) && stopped.add(below.get())) below.stop();
            a.recycle();
        } finally {
            network.release();
        }
    }

    /** Lets the app's handlers and background calls run for a while, following activity starts and finishes. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            runMainLooper(100);
            endAnimations(top().getWindow().getDecorView());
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
                done.pause();
                if (stopped.remove(top())) stack.peek().restart(); // onRestart, onStart
                try { // a screen started for a result hands it back to the one below
                    shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
                stack.peek().resume();
                done.stop().destroy();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Render-thread animators (a circular reveal) end as the clock passes them, as on a device, where
     * the render thread runs them and its looper calls their end listeners; neither runs here, so the
     * animators of the screen's views are ended at each step of the clock (100 ms).
     */
    private static void endAnimations(View v) {
        ((android.graphics.RenderNode) org.robolectric.util.ReflectionHelpers.getField(v, "mRenderNode")).endAllAnimators();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) endAnimations(((ViewGroup) v).getChildAt(i));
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
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) { // the last shown of this screen that still shows is on top
            android.content.Context c = shown.get(i).getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && c == a) return shown.get(i).getWindow().getDecorView();
        }
        return a.getWindow().getDecorView();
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

    /** A user scrolls a list, a page or the drawer down until what lies below the fold is on screen. */
    private View reach(View root, String key) {
        View v = find(root, key);
        for (View s : scrollers(root, new java.util.ArrayList<>()))
            for (int i = 0; v == null && i < 50 && s.canScrollVertically(1); i++) {
                if (s instanceof android.widget.AbsListView) ((android.widget.AbsListView) s).scrollListBy(s.getHeight() / 2);
                else s.scrollBy(0, s.getHeight() / 2);
                v = find(root, key);
            }
        return v;
    }

    private static java.util.List<View> scrollers(View v, java.util.List<View> out) {
        if (!v.isShown()) return out;
        if (v.canScrollVertically(1)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollers(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The options and overflow menus of the screen's tool bars. */
    private static java.util.List<android.view.Menu> menus(View v, java.util.List<android.view.Menu> out) {
        if (v.isShown() && v instanceof androidx.appcompat.widget.Toolbar) out.add(((androidx.appcompat.widget.Toolbar) v).getMenu());
        if (v.isShown() && v instanceof android.widget.Toolbar) out.add(((android.widget.Toolbar) v).getMenu());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) menus(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** A user opens the menu and taps its item with this id or title. */
    private boolean tapMenuItem(View root, String key) {
        for (android.view.Menu menu : menus(root, new java.util.ArrayList<>()))
            for (int i = 0; i < menu.size(); i++) {
                android.view.MenuItem item = menu.getItem(i);
                if (item.isVisible() && (key.equals(name(root, item.getItemId())) || key.contentEquals(String.valueOf(item.getTitle())))) {
                    menu.performIdentifierAction(item.getItemId(), 0); // false where the screen hands it on after acting
                    return true;
                }
            }
        return false;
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
        return name(v, v.getId());
    }

    private static String name(View v, int id) {
        try { return v.getResources().getResourceEntryName(id); } catch (Exception e) { return null; }
    }

    private void show(String step) throws Exception {
        Activity a = top();
        View root = rootView(a);
        // The frame is drawn first, as a device shows it (drawing moves a sliding drawer or a scroller on).
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        StringBuilder out = new StringBuilder("== after " + step + ": " + a.getClass().getName()
                + (root == a.getWindow().getDecorView() ? "" : " (dialog)") + "\n");
        dump(root, out);
        for (android.view.Menu menu : menus(root, new java.util.ArrayList<>()))
            for (int i = 0; i < menu.size(); i++)
                if (menu.getItem(i).isVisible())
                    out.append("   menu: ").append(menu.getItem(i).getTitle()).append("  [tap: ").append(name(root, menu.getItem(i).getItemId())).append("]\n");
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("   toast: ").append(toast).append("\n");
        lastToast = toast;
        System.out.print(out);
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
        String page = v instanceof android.webkit.WebView ? ((PrintingWebView) org.robolectric.shadow.api.Shadow.extract(v)).text() : "null";
        if (!page.equals("null")) out.append(String.format("   page: %.200s\n", page.replace('\n', ' ').trim())); // what the WebView draws
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
    }
}
