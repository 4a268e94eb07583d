// Stand-in for the Toggle library (not served by Maven Central): only the members this app calls.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

/** An on/off switch. */
public class LabeledSwitch extends ToggleableView {

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
