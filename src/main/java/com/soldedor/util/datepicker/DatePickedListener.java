package com.soldedor.util.datepicker;

/**
 * The date picked in DatePickerHelper: yyyy-MM-dd in the picker's calendar, and the same day in
 * the other calendar (AD or BS).
 */
public interface DatePickedListener {

    void onDatePicked(String date, String label);
}
