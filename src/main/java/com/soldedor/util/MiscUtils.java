/*
 * Small helpers for splitting strings, checking screen rotation and picking random background
 * drawables.
 */
package com.soldedor.util;

import android.app.Activity;
import android.view.Surface;
import android.view.WindowManager;

import com.soldedor.midasecademy.R;

import java.util.Random;

public class MiscUtils {

    private static final int[] backgroundImages = new int[]{R.drawable.bg_y_1, R.drawable.bg_y_2, R.drawable.bg_y_3, R.drawable.bg_y_4, R.drawable.bg_y_5, R.drawable.bg_y_6, R.drawable.drawable_aquarium};

    /**
     * Both arguments are regular expressions for String.split; e.g. ("id=42;x", "=", ";") gives
     * "42", and an absent op throws ArrayIndexOutOfBoundsException.
     */
    public static String substringBetween(String source, String op, String fl) {
        return source.split(op)[1].split(fl)[0];
    }

    public static String substringBefore(String source, String fl) {
        return source.split(fl)[0];
    }

    /**
     * Only quarter-turn rotations count, so a device whose natural orientation is landscape
     * reports false when held that way.
     */
    public static boolean isLandscape(Activity activity) {
        int rotation = ((WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    public static int randomThemeBackground() {
        return backgroundImages[randomInt(0, 5)];
    }

    /**
     * Inclusive on both ends; if end is below start the range collapses, so randomInt(5, 2) always
     * gives 5.
     */
    public static int randomInt(int start, int end) {
        int seed = end < start ? start : end;
        Random random = new Random();
        return random.nextInt((seed - start) + 1) + start;
    }

    public static int randomBackgroundId() {
        int randomIndex = randomInt(0, 10);
        // Draws 0 to 10, so indices 6 to 10 all map to the last image, which comes up 5 times in
        // 11.
        return randomIndex >= 6 ? backgroundImages[6] : backgroundImages[randomIndex];
    }
}
