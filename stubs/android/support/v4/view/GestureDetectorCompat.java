// Stand-in for the old Android support library's GestureDetectorCompat (not served by Maven Central), which the
// served compact-calendar-view AAR calls: only the members it calls.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Passes touch events to the platform GestureDetector. */
public final class GestureDetectorCompat {
    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
