// Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.animation;

/** Easing curves of chart animations. */
public class Easing {
    public enum EasingOption {
        EaseInBack, EaseInOutSine
    }
}
