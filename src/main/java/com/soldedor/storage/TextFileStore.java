/*
 * Reads and writes text files in one fixed folder under the storage root chosen by StorageUtils,
 * swallowing file errors. Writing replaces any existing file; reading returns "" when the folder,
 * the file or the read fails. The permission wrappers request write access first and run the file
 * operation in the grant callback; reads hand their text back through the static cachedText, which
 * holds a value only when the grant callback runs before the method returns.
 */
package com.soldedor.storage;

import android.app.Activity;

import com.soldedor.util.StorageUtils;
import com.permission.helper.PermissionHelper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TextFileStore {

    /**
     * Writes data to filename in the folder, replacing any earlier content; every failure is
     * silently ignored, so callers cannot tell whether the write happened.
     */
    public static void writeFile(Activity activity, String data, String filename){
        File folder = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/Acme Classroom");
        try {
            if (!folder.exists()) {
                // mkdir creates only the last folder level, so the storage root itself must
                // already exist.
                folder.mkdir();
            }
        } catch (Exception ex) {
        }
        File file = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/Acme Classroom/"+filename);
        try {
            if (file.exists()) {
                // Deleting first means a failed write below leaves no file at all rather than the
                // old content.
                file.delete();
            }
        } catch (Exception ex) {
        }
        // The writer opens the file, creating or truncating it, before createNewFile runs, which
        // then finds it already present.
        try (FileWriter fwriter = new FileWriter(file)) {
            file.createNewFile();
            fwriter.write(data);
            fwriter.close();
        } catch (IOException e) {
        }
    }
    /**
     * Returns the whole text of the file, or "" when the folder or file is missing or any
     * exception occurs; a caller cannot tell an empty file from an error.
     */
    public static String readFile(Activity activity, String filename){
        FileReader freader;
        File folder = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/Acme Classroom");
        try {
            if (!folder.exists()) {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
        File file = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/Acme Classroom/"+filename);
        try {
            if (file.exists()) {
                freader = new FileReader(file);
                try {
                    // The buffer is sized to the file length, so a read usually fills it at once;
                    // a zero-length file gives a zero-length buffer, read returns 0 and the result
                    // is "".
                    char[] buffer = new char[(int) file.length()];
                    StringBuilder output = new StringBuilder();
                    int count;
                    // Loops until read returns -1 or 0, appending only the count actually read
                    // each time.
                    while ((count = freader.read(buffer)) > 0) {
                        output.append(buffer, 0, count);
                    }
                    return output.toString();
                } finally {
                    // Runs before the return value leaves the method, so the reader is closed on
                    // success and on a read error alike.
                    freader.close();
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    // Last text read through readFileWithPermission; the permission callback may run after the method has returned.
    static String cachedText = "";

    /**
     * Writes only once the permission is granted; a denial does nothing. The returned string is
     * cachedText as the last readFileWithPermission call left it, since this method does not
     * change it.
     */
    public static String writeFileWithPermission(Activity activity, String data, String filename){
        // Asks for external storage write access with request code 100, the same code the read
        // path uses.
        PermissionHelper permissionsDelegate = new PermissionHelper(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        permissionsDelegate.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                writeFile(activity, data, filename);
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });
        return cachedText;
    }

    /**
     * Returns the file's text when the permission is already held, since onGranted then runs
     * before the return. While the user is still asked, or on denial, it returns "".
     */
    public static String readFileWithPermission(Activity activity, String filename) {
        // Reset before the request so a denial or a pending prompt returns "" instead of text from
        // an earlier read.
        cachedText = "";
        PermissionHelper permissionsDelegate = new PermissionHelper(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        permissionsDelegate.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Assigns the shared field, so a grant that arrives later overwrites it after this
                // method has already returned.
                cachedText = readFile(activity, filename);
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });
        return cachedText;
    }
}
