/*
 * Text-file helpers for absolute paths, the app's files folder and its cache folder, all routed
 * through one private reader and one private writer, plus a lookup that turns a content or file
 * Uri into a path on disk. Failures are logged through Logger and reported as "", false or null
 * rather than thrown.
 */
package com.soldedor.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Small text-file helpers. Reads answer "" when the file is missing or unreadable; writes
 * create the parent folders and replace the file.
 */
public class FileUtils {

    /** The file's lines joined without line breaks. */
    public static String readFromPath(String path) {
        return read(new File(path), "");
    }

    /** The file's lines, each followed by "\n". */
    public static String readFileWithNewlines(String path) {
        return read(new File(path), "\n");
    }

    public static boolean writeToPath(String path, String content) {
        return write(new File(path), content);
    }

    public static boolean deleteAtPath(String path) {
        // File.delete answers false when nothing was removed, which includes a file that did not
        // exist.
        return new File(path).delete();
    }

    public static String readFromFilesDir(Context context, String name) {
        return read(new File(context.getFilesDir(), name), "");
    }

    public static boolean writeToFilesDir(Context context, String name, String content) {
        return write(new File(context.getFilesDir(), name), content);
    }

    public static boolean cacheFileExists(Context context, String name) {
        return new File(context.getCacheDir(), name).exists();
    }

    public static String readCacheFile(Context context, String name) {
        return read(new File(context.getCacheDir(), name), "");
    }

    public static boolean writeCacheFile(Context context, String name, String content) {
        return write(new File(context.getCacheDir(), name), content);
    }

    /** The file path MediaStore holds for a content uri, the path itself for a file uri, else null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        // A file uri already carries its path, so it skips the content resolver query.
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        // Only the DATA column is requested, the column MediaStore uses for a file's path on disk.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor or an empty result falls through to the null return, and a provider
            // without the column makes getColumnIndexOrThrow throw, which the catch logs before
            // also returning null.
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        } catch (Exception e) {
            Logger.log("FileUtils getPathFromUri " + e.getMessage());
        }
        return null;
    }

    private static String read(File file, String lineEnd) {
        StringBuilder text = new StringBuilder();
        // A missing file answers "" without logging, while a read error midway is logged and keeps
        // the lines read so far, so partial text can come back.
        if (!file.exists())
            return "";
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips each line break and lineEnd decides what replaces it, so a file
                // holding "a\nb" reads as "a\nb\n" with "\n" and as "ab" with "".
                text.append(line).append(lineEnd);
            }
        } catch (IOException e) {
            Logger.log("FileUtils read " + e.getMessage());
        }
        return text.toString();
    }

    private static boolean write(File file, String content) {
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the folders cannot be made, the FileWriter below
        // throws and write returns false.
        if (parent != null && !parent.exists())
            parent.mkdirs();
        // FileWriter without the append flag truncates an existing file, so content replaces it
        // rather than adding to it.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            Logger.log("FileUtils write " + e.getMessage());
            return false;
        }
    }
}
