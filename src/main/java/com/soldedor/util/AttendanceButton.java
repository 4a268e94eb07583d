package com.soldedor.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The present / absent / leave choice of one student's attendance row. setSelected takes the
 * stored letter ("y", "n", "l", any case) and highlights the matching button.
 */
public class AttendanceButton extends LinearLayout {
    public Button presentButton, absentButton, leaveButton;

    public AttendanceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        presentButton = add("P");
        absentButton = add("A");
        leaveButton = add("L");
    }

    private Button add(String label) {
        Button b = new Button(getContext());
        b.setText(label);
        addView(b);
        return b;
    }

    public void setSelected(String status) {
        String s = status == null ? "" : status.toLowerCase();
        presentButton.setBackgroundColor(s.equals("y") ? Color.parseColor("#43A047") : Color.LTGRAY);
        absentButton.setBackgroundColor(s.equals("n") ? Color.parseColor("#E53935") : Color.LTGRAY);
        leaveButton.setBackgroundColor(s.equals("l") ? Color.parseColor("#FB8C00") : Color.LTGRAY);
    }
}
