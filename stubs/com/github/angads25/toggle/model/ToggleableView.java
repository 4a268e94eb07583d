// Stand-in for the Toggle library (not served by Maven Central): only the members this app calls.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

/** A view with an on/off state that a tap flips, telling its listener. */
public class ToggleableView extends View {

    private boolean on;
    private OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setOn(!on);
            if (onToggledListener != null) onToggledListener.onSwitched(this, on);
        });
        showState();
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        showState();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    private void showState() {
        setBackgroundColor(on ? 0xFF43A047 : 0xFF9E9E9E);
    }
}
