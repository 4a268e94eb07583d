/*
 * Builds the relative folder path for a topic's files under the storage root, creating each level
 * on the way.
 */
package com.soldedor.offlinedownload;

import android.content.Context;

import com.soldedor.util.Logger;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;

import java.io.File;

public class DownloadFolders {
    /**
     * Returns a path relative to the storage root: class "38" files everything under one fixed
     * data folder, other classes under "Data " plus the subject code, each followed by the
     * chapter/topic code. Example: subject "SC", topic "T1" gives "MiDas eCLASS/Data SC/T1".
     */
    public static String getDownloadFolderPath(Context context, String subjectCode, String chapTopicCode) {
        String path = "MiDas eCLASS";
        // mkdir creates a single level, so each parent is created before its child.
        createFolderIfMissing(context, path);

        if (getClassFolderName(context).equals("38")) {
            path = "MiDas eCLASS/Data Pla00/";
            createFolderIfMissing(context, path);
            path += chapTopicCode;
            createFolderIfMissing(context, path);
        } else {
            path = "MiDas eCLASS/Data " + subjectCode;
            createFolderIfMissing(context, path);
            path += "/" + chapTopicCode;
            createFolderIfMissing(context, path);
        }

        Logger.log("Folder location ===> " + path);
        return path;
    }


    private static void createFolderIfMissing(Context context, String path) {
        File folder = new File(StorageUtils.getRootWithSdCardCheck(context) + "/" + path);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    public static String getClassFolderName(Context context) {
        String classId = getPreferenceValue(context, "childclassid");
        // A tempclassId other than a single space takes precedence over childclassid.
        if (!getPreferenceValue(context, "tempclassId").equals(" ")) {
            classId = getPreferenceValue(context, "tempclassId");
        }
        return classId;
    }

    public static String getPreferenceValue(Context context, String key) {
        return PrefsHelper.getString(context, key, "");
    }
}
