/*
 * Reads and writes typed values in one private SharedPreferences file named by prefsName, and
 * blanks cached subject lists. Getters tolerate a null context; writers and clearAll don't. Writes
 * use commit, so they reach storage before returning.
 */
package com.soldedor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

// shared preferences helper
public class PrefsHelper {

    /**
     * Changing this name points every read and write at a different preferences file, leaving
     * earlier values behind.
     */
    public static String prefsName = "midasecademy";

    /**
     * With a null context this returns "" rather than the given default; otherwise the stored
     * value or the default.
     */
    public static String getString(Context c, String property, String defalutvalue) {
        String val = "";
        if (c == null) {
            return val;
        }

        SharedPreferences settings = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        val = settings.getString(property, defalutvalue);

        return val;
    }

    /**
     * As with getString, a null context returns 0 instead of the default; getLong behaves the same
     * way.
     */
    public static float getFloat(Context c, String property, float defalutvalue) {
        float val = 0f;
        if (c == null) {
            return val;
        }

        SharedPreferences settings = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        val = settings.getFloat(property, defalutvalue);

        return val;
    }

    /**
     * A null context gives false; the default is unboxed for SharedPreferences, so a null default
     * throws NullPointerException.
     */
    public static Boolean getBoolean(Context c, String property, Boolean defalutvalue) {
        Boolean val = false;
        if (c == null) {
            return val;
        }

        SharedPreferences settings = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        val = settings.getBoolean(property, defalutvalue);

        return val;
    }

    public static long getLong(Context c, String property, long defalutvalue) {
        long val = 0;
        if (c == null) {
            return val;
        }

        SharedPreferences settings = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        val = settings.getLong(property, defalutvalue);

        return val;
    }


    /**
     * Removes every key in the file, including the user values other classes read from it,
     * synchronously.
     */
    public static void clearAll(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Returns true once the edit is committed without throwing; an exception is printed and yields
     * false. The context must be non-null.
     */
    public static boolean putString(Context c, String property, String value) {

        boolean val = false;
        SharedPreferences sharedPreferences = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(property, value);
            editor.commit();
            val = true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return val;

    }

    /**
     * Same contract as putString, for a Boolean that is unboxed on the way in.
     */
    public static boolean putBoolean(Context c, String property, Boolean value) {

        boolean val = false;
        SharedPreferences sharedPreferences = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(property, value);
            editor.commit();
            val = true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return val;

    }

    public static boolean putLong(Context c, String property, long value) {

        boolean val = false;
        SharedPreferences sharedPreferences = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(property, value);
            editor.commit();
            val = true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return val;

    }

    public static boolean putFloat(Context c, String property, float value) {

        boolean val = false;
        SharedPreferences sharedPreferences = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat(property, value);
            editor.commit();
            val = true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return val;

    }

    /**
     * Blanks, rather than removes, every key whose name contains one of three per-student list
     * markers; matching is by substring, so any text after the marker still matches.
     */
    public static void clearSubjectCaches(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        Set<? extends Map.Entry<String, ?>> sharedpreferencekeysSet = sharedPreferences.getAll().entrySet();
        for (Map.Entry<String, ?> entry : sharedpreferencekeysSet) {

            if (entry.getKey().contains("unlockedeclasssubject_list-studentid")) {
                // Each match triggers its own commit through putString.
                putString(c, entry.getKey(), "");
            } else if (entry.getKey().contains("eclasssubjectchapter_list-studentid")) {
                putString(c, entry.getKey(), "");
            } else if (entry.getKey().contains("eclasssubjecttopic_list-studentid")) {
                putString(c, entry.getKey(), "");
            }
        }

    }
}
