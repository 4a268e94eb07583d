package com.elrevan.monthyearpicker.custom_number_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The month and year wheels of MonthYearPickerDialog: a NumberPicker whose colours come from the
 * dialog's theme.
 */
public class NumberPickerWithColor extends NumberPicker {

    public NumberPickerWithColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
