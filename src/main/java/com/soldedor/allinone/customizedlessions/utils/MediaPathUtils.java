package com.soldedor.allinone.customizedlessions.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked content uri into a file path, and a path into its file name.
 */
public class MediaPathUtils {

    /**
     * A "file" uri gives its own path. A content uri is looked up for its DATA column; when the
     * provider has none, the uri's path is returned.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
            }
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }

    // "/a/b/clip.mp4" gives "clip": the part after the last "/" without its extension.
    public static String getFileName(String path) {
        if (path == null) return "";
        String name = path.substring(path.lastIndexOf("/") + 1);
        int dot = name.lastIndexOf(".");
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
