/*
 * Builds an encrypted summary of the signed-in user, or of each child for a parent account, and
 * writes it to one file in a madata folder under the app storage directory. The export methods ask
 * for storage write permission and only build and write inside the grant callback, so the data
 * reflects preferences at that moment. Both builders share one format: per-person keys joined with
 * "###", then encrypted as a single string.
 */
package com.soldedor.util;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.permission.helper.PermissionHelper;
import com.soldedor.auth.UserDetails;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.Retrofit.LoginResponse;

import retrofit2.Response;

public class MaDataExporter {

    static String exportedContent = "";

    /**
     * Creates the madata folder (one level only), removes any previous file and writes msg in its
     * place; every failure is swallowed, so callers get no signal when nothing was written.
     */
    public static void writeToFile(String msg) {
        File file = new File(AppUtils.getStorageDirectory() + "/madata");
        try {
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {

        }

        File file1 = new File(AppUtils.getStorageDirectory() + "/madata/" + MdataFileNames.getUserDataFileName());
        try {
            if (file1.exists()) {
                file1.delete();
            }
        } catch (Exception e) {

        }
        try {
            FileWriter fileWriter = new FileWriter(file1);
            file1.createNewFile();
            String finalData = msg;
            fileWriter.write(finalData);
            fileWriter.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns straight away with the static field's current value; the write happens later in the
     * grant callback, if at all.
     */
    public static String exportResponse(final Activity activity, final Response<LoginResponse<UserDetails>> response) {
        PermissionHelper permissionHelper = new PermissionHelper(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        // The file is written only once the permission is granted; a denial writes nothing.
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                writeToFile(buildResponseData(activity, response));
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });

        return exportedContent;
    }


    /**
     * Same permission flow as exportResponse, but builds from an already parsed profile instead of
     * a network response.
     */
    public static String exportProfile(final Activity activity, final UserDetails userDetails) {
        Logger.log("File  enter ");
        PermissionHelper permissionHelper = new PermissionHelper(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                writeToFile(buildProfileData(activity, userDetails));
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });

        return exportedContent;
    }

    /**
     * Reads a preference, giving "" when it is absent.
     */
    private static String getPreference(Activity activity, String prefString) {
        String prefValue = PrefsHelper.getString(activity, prefString, "");
        return prefValue;
    }

    public static String buildProfileData(Activity activity, UserDetails profile) {
        String userInfo = "";

        // For a parent, one key per child is built from name, user id, class name and class id;
        // e.g. two children give "k1###k2" before encryption, and no children give an empty string
        // to encrypt.
        if (PrefsHelper.getBoolean(activity, "isparent", false)) {
            List<String> keys = new ArrayList<>();
            for (ChildInfo childInfo :
                    profile.getChildren()) {
                keys.add(AppUtils.buildKey(childInfo.getStudentFirstName() + " " + childInfo.getStudentLastName(), childInfo.getUserId(), childInfo.getClassName(),
                        childInfo.getEClassId()));
            }
            userInfo = AppUtils.encryptText(TextUtils.join("###", keys));
        } else {


            // A non-parent is described from four stored preferences, each "" when missing, rather
            // than from the profile object.
            String name = getPreference(activity, "fullName");
            String id = getPreference(activity, "userId");
            String className = getPreference(activity, "className");
            String classId = getPreference(activity, "eclassId");

            userInfo = AppUtils.encryptText(AppUtils.buildKey(name, id, className, classId));
        }

        return userInfo;
    }

    public static String buildResponseData(Activity activity, Response<LoginResponse<UserDetails>> response) {
        String userInfo = "";

        if (PrefsHelper.getBoolean(activity, "isparent", false)) {
            List<String> keys = new ArrayList<>();
            for (ChildInfo childInfo :
                    response.body().getResponse().getChildren()) {
                keys.add(AppUtils.buildKey(childInfo.getStudentFirstName() + " " + childInfo.getStudentLastName(), childInfo.getUserId(), childInfo.getClassName(),
                        childInfo.getEClassId()));
            }
            userInfo = AppUtils.encryptText(TextUtils.join("###", keys));
        } else {


            String name = getPreference(activity, "fullName");
            String id = getPreference(activity, "userId");
            String className = getPreference(activity, "className");
            String classId = getPreference(activity, "eclassId");

            userInfo = AppUtils.encryptText(AppUtils.buildKey(name, id, className, classId));
        }

        return userInfo;
    }

}
