package com.soldedor.util;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the app type and build-level flags.
 * The app type is read from SharedPreferences.
 */
public class AppTypeHelper {

    /**
     * Static cache; stays "" until setAppType or refreshAppType runs.
     */
    public static String currentAppType = "";
    public static boolean isDefaultAppType;
    public static boolean isAppTypeSet;

    /**
     * Whether help is to be shown.
     */
    public static Boolean isHelpNeeded(Context context) {
        // A missing key reads as false.
        return getBooleanPref(context, "isHelpNeeded");
    }

    /**
     * @return true if app type is NOT supported
     */
    public static Boolean isNotSupported() {
        // Always returns false.
        boolean result = false;
        return result;
    }

    public static Boolean getBooleanPref(Context context, String key) {
        return PrefsHelper.getBoolean(context, key, false);
    }

    /**
     * Stores the app type and refreshes the cached value.
     *
     * @param activity  Any Activity context
     * @param clickType The new app type value
     */
    public static void setAppType(Activity activity, String clickType) {
        PrefsHelper.putString(activity, "apptype", clickType);
        // Reads back the value just written; "SA" is used only if the key is absent.
        currentAppType = PrefsHelper.getString(activity, "apptype", getFallbackAppType());
    }

    /**
     * @return the stored app type
     */
    public static String getAppType(Activity activity) {
        // Reads preferences on every call and does not update currentAppType.
        return PrefsHelper.getString(activity, "apptype", getFallbackAppType());
    }

    /**
     * Reloads the cached app type from preferences.
     */
    public static void refreshAppType(Activity activity) {
        currentAppType = PrefsHelper.getString(activity, "apptype", getFallbackAppType());
    }

    public static boolean isNotTeacherApp() {
        // Tests the fixed default type, not the stored one; with "SA" this always returns true.
        return !getDefaultAppType().trim().equals("T");
    }

    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isTrialMode() {
        return false;
    }

    public static String getDefaultAppType() {
        // Matches getFallbackAppType.
        return "SA";
    }

    public static String getFallbackAppType() {
        return "SA";
    }

    public static boolean isPremiumOnly() {
        return false;
    }

    public static boolean isDebugBuild() {
        return false;
    }

    public static String getVideoPlayerClassName() {
        return "air.MiDasVideoPlayer";
    }

    public static int getVersionCode() {
        return 2003000;
    }
}
