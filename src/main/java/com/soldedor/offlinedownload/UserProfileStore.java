package com.soldedor.offlinedownload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldedor.profile.ChildInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the profiles of the signed-in account's users (a parent's children, or the student) on
 * the device as one JSON list, so that offline screens and the subscription worker can read them.
 */
public class UserProfileStore {

    private static final String PREFS_NAME = "user_profiles";
    private static final String KEY_PROFILES = "profiles";
    private static final Gson gson = new Gson();

    public static synchronized List<ChildInfo> getAllUsers(Context context) {
        String json = prefs(context).getString(KEY_PROFILES, null);
        List<ChildInfo> profiles = json == null ? null : gson.fromJson(json, new TypeToken<List<ChildInfo>>() {
        }.getType());
        return profiles == null ? new ArrayList<>() : profiles;
    }

    /** Replaces the stored list; the write to disk happens in the background. */
    public static synchronized void saveProfilesAsync(Context context, List<ChildInfo> profiles) {
        prefs(context).edit().putString(KEY_PROFILES, gson.toJson(profiles == null ? new ArrayList<ChildInfo>() : profiles)).apply();
    }

    /** Adds the profile, or replaces the stored one with the same user id. */
    public static synchronized void saveProfile(Context context, ChildInfo profile) {
        List<ChildInfo> profiles = getAllUsers(context);
        removeById(profiles, profile.getUserId());
        profiles.add(profile);
        saveProfilesAsync(context, profiles);
    }

    /** Stores one profile given as JSON, as saveProfile does. */
    public static void saveUserAsync(Context context, String profileJson) {
        ChildInfo profile = gson.fromJson(profileJson, ChildInfo.class);
        if (profile != null) saveProfile(context, profile);
    }

    public static synchronized void removeUser(Context context, String userId) {
        List<ChildInfo> profiles = getAllUsers(context);
        removeById(profiles, userId);
        saveProfilesAsync(context, profiles);
    }

    private static void removeById(List<ChildInfo> profiles, String userId) {
        for (int i = profiles.size() - 1; i >= 0; i--) {
            String id = profiles.get(i).getUserId();
            if (id != null && id.equals(userId)) profiles.remove(i);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
