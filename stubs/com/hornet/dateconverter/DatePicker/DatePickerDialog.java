// Stand-in for the Nepali date converter library (not served by Maven Central): only the members this app calls.
package com.hornet.dateconverter.DatePicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.hornet.dateconverter.DateConverter;

import java.util.Calendar;

/**
 * A Bikram Sambat date picker: year, month and day wheels and an OK button that reports the
 * picked date (month 0-based) to the listener. Min and max dates carry BS values in their
 * year, month and day fields.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private Calendar minDate;
    private Calendar maxDate;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setMinDate(Calendar date) {
        minDate = date;
    }

    public void setMaxDate(Calendar date) {
        maxDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        final NumberPicker monthPicker = new NumberPicker(getActivity());
        final NumberPicker dayPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(2000);
        yearPicker.setMaxValue(2000 + 90);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        yearPicker.setValue(year);
        monthPicker.setValue(month + 1);
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) ->
                dayPicker.setMaxValue(DateConverter.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        dayPicker.setMinValue(1);
        fitDays.onValueChange(null, 0, 0);
        dayPicker.setValue(day);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        wheels.addView(dayPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    int y = yearPicker.getValue(), m = monthPicker.getValue() - 1, dd = dayPicker.getValue();
                    if (outside(y, m, dd)) return;
                    if (listener != null) listener.onDateSet(this, y, m, dd);
                })
                .create();
    }

    private boolean outside(int y, int m, int d) {
        long picked = (long) y * 10000 + m * 100 + d;
        return (minDate != null && picked < key(minDate)) || (maxDate != null && picked > key(maxDate));
    }

    private static long key(Calendar c) {
        return (long) c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }
}
