// Stand-in for the WaveView library (not served by Maven Central): only the members this app calls.
package com.john.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The wave view as the layouts declare it. */
public class WaveView extends View {

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
