/*
 * Decides where the app keeps offline content and manages folders under that root. Root lookups
 * return the app controller's user data path once it reports ready; before that they choose
 * between a card path built by resolveExternalRoot and the app storage directory, based on a
 * stored flag or a write probe. Downloads go into numbered MaOff folders capped by entry count,
 * and per-student data lives in "MiDas eCLASS" subfolders. Copy, delete, .nomedia and file-name
 * mapping helpers work on those trees.
 */
package com.soldedor.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.soldedor.base.AppController;
import com.soldedor.offlinedownload.DownloadLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;

public class StorageUtils {

    /**
     * Trims and uppercases the stored flag, so " y " counts; a missing preference reads as "" and
     * gives false.
     */
    public static boolean isOfflineModeEnabled(Context context) {
        String strOfflineMode = readPreference(context, "sdcardofflinemode");
        strOfflineMode = strOfflineMode.toUpperCase().trim();
        if (strOfflineMode.equals("Y")) {
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive but untrimmed, so "y" counts and " Y" doesn't.
     */
    public static boolean isSdCardEnabled(Context context) {
        String sdCardEnabled = readPreference(context, "isSdCard");
        if (sdCardEnabled.equalsIgnoreCase("Y")) {
            return true;
        }
        return false;
    }

    /**
     * Once the app controller is ready its path wins and the offline flag is never read.
     */
    public static String getOfflineModePreferredRoot(Context context) {
        if (AppController.getInstance().ready)
            return AppController.getInstance().getUserDataPath();

        String result;

        if (isOfflineModeEnabled(context)) {

            result = resolveExternalRoot(context);
        } else {
            result = AppUtils.getStorageDirectory();
        }

        return result;
    }

    /**
     * Probes writability by creating a test directory, so calling this can leave an mdt folder
     * behind.
     */
    public static String getRootIfWritable(Context context) {

        if (AppController.getInstance().ready)
            return AppController.getInstance().getUserDataPath();

        String result;
        if (isSdCardWritable(context)) {

            result = resolveExternalRoot(context);
        } else {
            result = AppUtils.getStorageDirectory();
        }

        return result;
    }

    public static String getRootWithSdCardCheck(Context context) {
        if (AppController.getInstance().ready)
            return AppController.getInstance().getUserDataPath();

        String result;
        if (isSdCardEnabled(context)) {

            result = resolveExternalRoot(context);
        } else {
            result = AppUtils.getStorageDirectory();
        }

        return result;
    }

    /**
     * Unlike getRootWithSdCardCheck, this ignores the app controller and always decides from the
     * isSdCard preference.
     */
    public static String getRootOrDefault(Context context) {
        String result;
        if (isSdCardEnabled(context)) {
            result = resolveExternalRoot(context);
        } else {
            result = AppUtils.getStorageDirectory();
        }
        return result;
    }

    private static String resolveExternalRoot(Context context) {
        File[] externalFileDirs = ContextCompat.getExternalFilesDirs(context, null);
        String result = null;
        // With only one volume listed, the card path is built one level at a time because
        // ensureDirectory creates a single level. When no card is found, internal files storage
        // is used.
        if (externalFileDirs.length == 1) {

            if (AppUtils.findExternalSdCard() != null) {
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android", context);
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android/data", context);
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android/data/com.soldedor.midasecademy", context);
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android/data/com.soldedor.midasecademy/files", context);
                Logger.log("1-->" + AppUtils.findExternalSdCard());
                result = AppUtils.findExternalSdCard() + "/Android/data/com.soldedor.midasecademy/files/" + getAppFolderName();
            } else {
                result = context.getFilesDir() + "/" + getAppFolderName();
            }
        } else {
            // With two or more volumes only index 1 is used; a null entry means that volume is not
            // currently available, so internal files storage is used instead.
            Logger.log("1+-->" + (externalFileDirs[1] == null ? null : externalFileDirs[1].getAbsolutePath()));
            if (externalFileDirs[1] == null) {
                result = context.getFilesDir() + "/" + getAppFolderName();
            } else {
                result = externalFileDirs[1].getAbsolutePath() + "/" + getAppFolderName();
            }
        }
        return result;
    }

    /**
     * mkdir creates only the last segment; a missing parent makes it fail without any report.
     */
    public static void ensureDirectory(String dirPath, Context context) {
        File mydir = new File(dirPath);
        if (!mydir.exists()) {
            mydir.mkdir();
        }
    }

    /**
     * Scans MaOff/1 through MaOff/39 under the current root and returns the first full path
     * holding fileName, or "" when none does.
     */
    public static String findExistingMaOffFile(Context context, String fileName) {
        int limit = 40;
        String result = "";
        File maOffDir;
        for (int i = 1; i < limit; i++) {
            maOffDir = new File(getRootWithSdCardCheck(context) + "/MaOff/" + i + "/" + fileName);
            if (maOffDir.exists()) {
                result = maOffDir.getPath();
                break;
            }
        }
        return result;

    }

    /**
     * Unlike the other scans, this checks the mapped name from decodeFileName; e.g. "a%20b.png" is
     * looked for as "a b.bpla".
     */
    public static boolean maOffFileExists(Context context, String fileName) {


        int limit = 40;
        File maOfff;
        File maOffDir;

        for (int i = 1; i < limit; i++) {

            maOffDir = new File(getRootWithSdCardCheck(context) + "/MaOff/" + i + "/" + fileName);
            maOfff = new File(StorageUtils.decodeFileName(maOffDir.getPath()));
            if (maOfff.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan, but returns the relative form "MaOff/i" instead of the full path.
     */
    public static String findMaOffFolderName(Context context, String fileName) {

        int limit = 40;
        String result = "";
        File maOffDir;
        for (int i = 1; i < limit; i++) {
            maOffDir = new File(getRootWithSdCardCheck(context) + "/MaOff/" + i + "/" + fileName);
            if (maOffDir.exists()) {
                result = "MaOff/" + i;
                break;
            }
        }
        return result;
    }


    /**
     * Picks the first of slots 1 to 39 that is either newly created or holds 1999 or fewer
     * entries, so a slot fills up to 2000 entries before the next one is used. A slot whose mkdirs
     * fails is skipped.
     */
    public static String createMaOffFolder(Context context) {
        int limit = 40;
        String result = "MaOff";

        File rootDir = new File(getRootWithSdCardCheck(context));
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        File maOffFolder;
        for (int i = 1; i < limit; i++) {


            maOffFolder = new File(rootDir.getPath() + "/MaOff/" + i);
            DownloadLogger.log("getres DIR:: ", maOffFolder.getAbsolutePath() + " >> " + maOffFolder.exists());

            if (!maOffFolder.exists()) {
                boolean status = maOffFolder.mkdirs();
                if (status) {
                    result = maOffFolder.getPath();
                    break;
                }
            } else {
                // listFiles gives null when the entry can't be listed; this case returns the
                // relative "MaOff/i" rather than the full path.
                if (maOffFolder.listFiles() == null) {
                    result = "MaOff/" + i;
                    break;
                }

                if (maOffFolder.listFiles().length <= 1999) {
                    result = maOffFolder.getPath();
                    break;
                }
            }
        }
        // When all 39 slots are full, the result stays the bare "MaOff".
        return result;
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageMounted() {

        String state = Environment.getExternalStorageState();

        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it counts as not mounted here.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        return false;
    }

    public static boolean isSdCardWritable(Context context) {
        boolean writable = false;
        try {

            // mkdir makes only one level, so if the resolved root itself doesn't exist yet the
            // probe fails and the card counts as not writable.
            File file = new File(resolveExternalRoot(context) + "/mdt");

            file.mkdir();
            writable = file.exists();

        } catch (Exception ex) {
            // the test directory could not be created; treated as not writable
        } finally {
            Logger.log("write-->" + writable);
            Logger.log("store-->" + isExternalStorageMounted());
        }
        // Both the primary external storage state and the probe must pass.
        return isExternalStorageMounted() && writable;
    }

    /**
     * The external flag selects the root; mkdirs creates any missing parents, and a null flag
     * throws on unboxing.
     */
    private static void ensureFolderIn(Context context, String subDir, Boolean external) {
        File folder;
        if (external) {
            folder = new File(getRootWithSdCardCheck(context) + "/" + subDir);
        } else {
            folder = new File(AppUtils.getStorageDirectory() + "/" + subDir);

        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Creates the folders and returns the path relative to the chosen root; e.g. datatype "Notes",
     * student "17" and class "5" give "MiDas eCLASS/Data Notes/17".
     */
    public static String buildDataFolderPath(Context context, String datatype, String studentId, Boolean external) {
        String dataFolderPath;
        ensureFolderIn(context, "MiDas eCLASS", external);
        // Class id "38" always uses the fixed "Data Pla00" folder, ignoring datatype.
        if (getClassFolderId(context).equals("38")) {
            ensureFolderIn(context, "MiDas eCLASS" + "/" + "Data Pla00/", external);
            ensureFolderIn(context, "MiDas eCLASS" + "/" + "Data Pla00/" + studentId, external);
            dataFolderPath = "MiDas eCLASS" + "/" + "Data Pla00/" + studentId;

        } else {
            ensureFolderIn(context, "MiDas eCLASS" + "/" + "Data " + datatype, external);
            ensureFolderIn(context, "MiDas eCLASS" + "/" + "Data " + datatype + "/" + studentId, external);
            dataFolderPath = "MiDas eCLASS" + "/" + "Data " + datatype + "/" + studentId;
        }

        Logger.log("Folder location ===> " + dataFolderPath);
        return dataFolderPath;
    }


    public static String getClassFolderId(Context context) {
        String tmpClassId;
        String eClassId = readPreference(context, "childclassid");

        // Only a stored single space falls back to childclassid; an unset tempclassId reads as ""
        // and is returned as it is.
        if (!readPreference(context, "tempclassId").equals(" ")) {
            tmpClassId = readPreference(context, "tempclassId");
        } else {
            tmpClassId = eClassId;
        }
        return tmpClassId;
    }


    /**
     * Gives "" for a missing key or a null context.
     */
    public static String readPreference(Context context, String key) {
        return PrefsHelper.getString(context, key, "");
    }


    /**
     * Returns true when the folder is gone afterwards, including when it never existed.
     */
    public static Boolean clearAppFolder() {
        File folder;
        Boolean isdeleted = true;
        folder = new File(AppUtils.getStorageDirectory() + "/" + "MiDas eCLASS");
        deleteRecursively(folder);
        if (folder.exists()) {
            isdeleted = false;
        }

        return isdeleted;
    }


    public static void deleteRecursively(File fileOrDirectory) {
        // Children go first because File.delete removes only empty directories.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        }
        fileOrDirectory.delete();
    }

    /**
     * Clears the "MiDas eCLASS" tree in the app storage directory, then copies the student's data
     * folder from the getRootWithSdCardCheck root into it. Copy errors are printed, not rethrown;
     * the result is true when the target folder exists afterwards.
     */
    public static Boolean moveFolderToSdCard(Context context, String datatype, String studentId) {
        Boolean isfolderSdcard = false;
        if (clearAppFolder()) {

            // Each buildDataFolderPath call also creates its folders under the matching root
            // before the copy starts.
            File source = new File(getRootWithSdCardCheck(context) + "/" + buildDataFolderPath(context, datatype, studentId, true));
            File target = new File(AppUtils.getStorageDirectory() + "/" + buildDataFolderPath(context, datatype, studentId, false));

            try {
                copyRecursively(source, target);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (target.exists()) {
                    return true;
                }
            }

        }
        return isfolderSdcard;

    }

    /**
     * Directories are recreated and then filled child by child; files stream in 1 KB chunks and
     * overwrite any existing target. Both streams close in finally blocks even when a write fails.
     */
    public static void copyRecursively(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("Cannot create dir " + target.getAbsolutePath());
            }
            String[] children = source.list();
            // list returns null for an unreadable directory; that case copies nothing.
            if (children != null) {
                for (String child : children) {
                    copyRecursively(new File(source, child), new File(target, child));
                }
            }
        } else {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create dir " + parent.getAbsolutePath());
            }

            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }


    /**
     * Returns true only when at least two external files entries exist and the first two are
     * non-null; the mount and removable checks and the free-space figure are only logged.
     */
    public static boolean isSdCardAvailable(Context context) {
        Boolean SDpresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Boolean isSupported = Environment.isExternalStorageRemovable();
        DownloadLogger.log("isSdCardAvailable", "SDpresent:" + SDpresent + " isSupported:" + isSupported);
        Boolean isSD = false;
        File[] paths = ContextCompat.getExternalFilesDirs(context, null);
        DownloadLogger.log("getExternalFilesDirs[0]", paths[0] == null ? "null" : paths[0].getAbsolutePath());
        if (paths.length >= 2) {
            try {
                DownloadLogger.log("getExternalFilesDirs[1]", paths[1].getAbsolutePath());
                StatFs statFs = new StatFs(paths[1].getPath());
                long sdAvailable = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
                // Converts bytes to megabytes; e.g. 500000 free blocks of 4096 bytes is 2048000000
                // bytes, or 1953 MB after integer division.
                long mBAvailable = sdAvailable / 1048576;
                DownloadLogger.log("sd storage mb: ", String.valueOf(mBAvailable));
            } catch (NullPointerException ignore) {
            }
        }
        if (paths.length >= 2) {
            if (paths[0] != null && paths[1] != null) {
                isSD = true;


            }
        }
        return isSD;

    }

    /**
     * Puts a .nomedia marker in MaOff and in each folder directly inside it, so the media scanner
     * skips their images and audio; deeper folders are not covered.
     */
    public static void hideMaOffFromGallery(Context context) {

        File maOffDir = new File(getRootWithSdCardCheck(context) + "/MaOff");
        if (!maOffDir.exists()) {
            maOffDir.mkdirs();
        }
        File nomediaFile = new File(getRootWithSdCardCheck(context) + "/MaOff/.nomedia");

        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                DownloadLogger.log("hideImageFromGallery ex", e.getMessage());
            }
        }

        File[] fileArray = maOffDir.listFiles();
        if (fileArray != null) {
            for (File nextFile : fileArray) {
                if (nextFile.isDirectory()) {
                    nomediaFile = new File(nextFile.getPath() + "/.nomedia");
                    if (!nomediaFile.exists()) {
                        try {
                            nomediaFile.createNewFile();
                        } catch (IOException e) {
                            DownloadLogger.log("hideImageFromGallery ex 11", e.getMessage());
                        }
                    }
                }
            }
        }
    }


    /**
     * Keys are case-sensitive, so only the exact spellings listed are mapped; e.g. "Jpg" stays
     * unchanged.
     */
    private static HashMap<String, String> getExtensionCodeMap() {
        HashMap<String, String> extensionCodeMap = new HashMap<>();
        extensionCodeMap.put("png", "bpla");
        extensionCodeMap.put("PNG", "bplb");
        extensionCodeMap.put("jpg", "bplc");
        extensionCodeMap.put("JPG", "bpld");
        extensionCodeMap.put("JPEG", "bple");
        extensionCodeMap.put("jpeg", "bplf");
        extensionCodeMap.put("mp3", "bplg");
        extensionCodeMap.put("MP3", "bplh");
        return extensionCodeMap;
    }

    /**
     * Swaps a recognised extension for its code, then URL-decodes, turning "%20" and "+" into
     * spaces; e.g. "photo+1.jpg" becomes "photo 1.bplc". A malformed escape makes decode throw,
     * and the value from before decoding is kept.
     */
    public static String decodeFileName(String s) {
        String decodedFileName = s;
        if (!isStorageFeatureEnabled()) {
            try {
                decodedFileName = URLDecoder.decode(s);
            } catch (Exception e) {
            }
            return decodedFileName;
        }
        HashMap<String, String> extensionCodeMap = getExtensionCodeMap();
        int i = s.lastIndexOf(".");
        // i > 0 leaves a name whose only dot comes first, like ".png", unchanged.
        if (i > 0) {
            String ext = s.substring(i + 1);
            String encodedExt = extensionCodeMap.get(ext);
            if (!TextUtils.isEmpty(encodedExt))
                decodedFileName = s.substring(0, i) + "." + encodedExt;
        }
        try {
            decodedFileName = URLDecoder.decode(decodedFileName);
        } catch (Exception ignore) {
        }

        return decodedFileName;
    }

    public static final String getAppFolderName() {
        return "MiDas";
    }

    /**
     * Fixed at true, so decodeFileName always maps extensions before decoding.
     */
    public static boolean isStorageFeatureEnabled() {
        return true;
    }
}
