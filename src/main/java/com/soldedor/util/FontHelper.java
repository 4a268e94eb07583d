/*
 * Loads the OpenSans light, regular and bold faces from the app's assets folder and combines two
 * of them in one Spannable. The Activity and Context overloads do the same work. Each call goes
 * through Typeface.createFromAsset, so nothing is cached here.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

public class FontHelper {

    public static Typeface getLightFont(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Light.ttf");
    }

    public static Typeface getLightFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
    }

    public static Typeface getRegularFont(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    public static Typeface getRegularFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    public static Typeface getBoldFont(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Bold.ttf");
    }

    /**
     * The regular face covers the first string and the light face covers the second; for "Rs " and
     * "100" the spans run from 0 to 3 and from 3 to 6. A null spVal1 fails when its length() is
     * read.
     */
    public static Spannable buildStyledText(Activity activity, String spVal1, String spVal2) {
        Spannable finalSpan = new SpannableString(spVal1 + spVal2);
        finalSpan.setSpan(new CustomTypefaceSpan("sans-serif", getRegularFont(activity)), 0, spVal1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finalSpan.setSpan(new CustomTypefaceSpan("sans-serif", getLightFont(activity)), spVal1.length(),
                spVal1.length() + spVal2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return finalSpan;
    }
}
