// Stand-in for the android-justified-textview library (not served by Maven Central): only the members this app calls.
package com.uncopt.android.widget.text.justify;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose lines are justified; here a plain TextView. */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
