// The device's own apps and hardware as the runner (AppRunner) plays them: the gallery, file picker
// and camera answer the app's requests with the samples under stubs/runner/samples, the media store
// holds what they hand over, Firebase delivers a push, the notification shade opens a notification,
// and the touch screen takes a tap at a point.
package runner;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

final class Device {
    static final File PHOTO = new File("stubs/runner/samples/photo.png");
    static final File DOCUMENT = new File("stubs/runner/samples/document.pdf");
    /** The crop screen of the image cropper's stand-in (com.theartofdev.edmodo.cropper.CropImage). */
    private static final String CROP = "com.theartofdev.edmodo.cropper.CROP";

    private Device() {
    }

    /** The device's media store answers content://media: Android has it before any app starts. */
    static void start() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
    }

    /**
     * An implicit request the top screen made (no screen of the app answers it): a picture or file
     * picker, the camera or the cropper hands back a sample as the device's would; anything else is
     * for another app, and the runner tells what it was.
     */
    static void answer(Activity top, Intent request) throws Exception {
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        String action = String.valueOf(asked.getAction());
        String type = asked.getType() != null ? asked.getType() : asked.getData() != null && asked.getData().toString().contains("/images/") ? "image/*" : "*/*";
        Intent result = new Intent();
        Uri handed = null;
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            Uri output = handed = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = top.getContentResolver().openOutputStream(output)) { out.write(Files.readAllBytes(PHOTO.toPath())); }
            } else { // without an output the camera hands back a small picture
                result.putExtra("data", android.graphics.BitmapFactory.decodeFile(PHOTO.getAbsolutePath()));
            }
        } else if (action.equals(CROP)) { // the user takes the crop as offered: the whole picture
            result.putExtra("CROP_IMAGE_EXTRA_URI", (Uri) asked.getParcelableExtra("CROP_IMAGE_EXTRA_URI"));
        } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_OPEN_DOCUMENT)) {
            String[] types = asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
            List<String> asks = types != null && types.length > 0 ? java.util.Arrays.asList(types) : java.util.Collections.singletonList(type);
            boolean image = asks.stream().anyMatch(t -> t.startsWith("image/"));
            File sample = image ? PHOTO : matches(asks, "application/pdf") ? DOCUMENT : matches(asks, "image/png") ? PHOTO : null;
            if (sample == null) { // the picker shows nothing of that type: the user goes back
                shadowOf(top).receiveResult(request, Activity.RESULT_CANCELED, null);
                System.out.println("   (the picker has no " + type + " to pick: cancelled)");
                return;
            }
            result.setData(handed = MediaStoreProvider.add(sample)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else { // for another app (a permission request the runner answers itself goes unsaid)
            if (!action.equals("android.content.pm.action.REQUEST_PERMISSIONS"))
                System.out.println("   (Android hands to another app: " + request + opened(top, request.getData()) + ")");
            return;
        }
        System.out.println("   (" + action + " answered" + (handed != null ? ": " + handed + opened(top, handed) : "") + ")");
        shadowOf(top).receiveResult(request, Activity.RESULT_OK, result);
    }

    private static boolean matches(List<String> types, String sample) {
        for (String t : types)
            if (t.equals("*/*") || t.equals(sample) || t.endsWith("/*") && sample.startsWith(t.substring(0, t.length() - 1))) return true;
        return false;
    }

    /** What a viewer app would read from the uri it is handed. */
    private static String opened(Activity top, Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme()) && !"file".equals(uri.getScheme())) return "";
        try (InputStream in = top.getContentResolver().openInputStream(uri)) {
            byte[] all = in.readAllBytes();
            return "; it opens " + all.length + " bytes: " + new String(all, 0, Math.min(all.length, 8), "ISO-8859-1").trim() + "...";
        } catch (Exception e) {
            return "; it cannot open it: " + e;
        }
    }

    /** Firebase hands a push message to the app's messaging service as a start with the message's data as extras. */
    static void push(String data) {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (String kv : data.split(",(?=[A-Za-z_][\\w.]*=)")) {
            String[] p = kv.split("=", 2);
            push.putExtra(p[0], p[1]);
        }
        android.content.pm.ResolveInfo service = app.getPackageManager().resolveService(push, 0);
        if (service == null) throw new AssertionError("no service takes " + push);
        app.startService(push.setClassName(app, service.serviceInfo.name));
    }

    /** The user opens the notification shade and taps the newest notification. */
    static void openLatestNotification() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        android.service.notification.StatusBarNotification latest = null;
        for (android.service.notification.StatusBarNotification n : shadowOf(manager).getActiveNotifications())
            if (latest == null || n.getPostTime() >= latest.getPostTime()) latest = n;
        if (latest == null || latest.getNotification().contentIntent == null) throw new AssertionError("no notification to open");
        System.out.println("   (opens the notification \"" + latest.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                + "\": " + latest.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
        latest.getNotification().contentIntent.send();
        if ((latest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(latest.getTag(), latest.getId());
    }

    /**
     * A finger touches the view at a point and lifts there: "X,Y" in the view's own pixels, or the
     * middle of where the view draws TEXT (a canvas game's balloon), as a user sees it on the screen.
     */
    static void tapAt(View root, View view, String where) {
        float[] point = where.matches("[\\d.]+,[\\d.]+")
                ? new float[]{Float.parseFloat(where.split(",")[0]), Float.parseFloat(where.split(",")[1])} : drawn(view, where);
        if (point == null) throw new AssertionError("the view draws no " + where);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        System.out.println("   (a touch at " + (int) point[0] + "," + (int) point[1] + " of the view)");
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, at[0] + point[0], at[1] + point[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Where the view draws the text now: the middle of its first drawing, or null. */
    private static float[] drawn(View view, String text) {
        float[][] found = new float[1][];
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, android.graphics.Paint paint) {
                if (found[0] == null && s.equals(text)) found[0] = new float[]{x + paint.measureText(s) / 2, y - paint.getTextSize() / 3};
                super.drawText(s, x, y, paint);
            }
        });
        return found[0];
    }

    /**
     * The device's media store: each picture or file the gallery, the file picker or the camera
     * hands over is a row (content://media/external/.../ID) whose DATA is a file on the storage.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private static final List<File> rows = new ArrayList<>();

        /** The picker's sample, copied onto the device's storage as its gallery holds it. */
        static Uri add(File sample) throws Exception {
            File dir = Environment.getExternalStoragePublicDirectory(sample == PHOTO ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOCUMENTS);
            dir.mkdirs();
            File copy = new File(dir, sample.getName());
            Files.copy(sample.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            rows.add(copy);
            return ContentUris.withAppendedId(sample == PHOTO ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), rows.size());
        }

        private static File row(Uri uri) throws FileNotFoundException {
            long id = ContentUris.parseId(uri);
            if (id < 1 || id > rows.size()) throw new FileNotFoundException(uri.toString());
            return rows.get((int) id - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** A new row (the camera's picture to be) gets a file in the pictures folder. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            rows.add(new File(dir, "IMG_" + (rows.size() + 1) + ".jpg"));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE});
            try {
                File f = row(uri);
                cursor.addRow(new Object[]{ContentUris.parseId(uri), f.getPath(), f.getName(), f.length(), getType(uri)});
            } catch (Exception notARow) {
                // a uri that names no row has none
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            try {
                return row(uri).getName().endsWith(".pdf") ? "application/pdf" : row(uri).getName().endsWith(".png") ? "image/png" : "image/jpeg";
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File f = row(uri);
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode) | (mode.contains("w") ? ParcelFileDescriptor.MODE_CREATE : 0));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
