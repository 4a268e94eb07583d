package com.soldedor.util;

import com.soldedor.util.datepicker.DatePickerHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Steps "yyyy-MM-dd" days and (month, year) pairs back and forth, and converts a day to the
 * Nepali calendar.
 */
public class DateUtil {

    private static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        cal.add(Calendar.DAY_OF_MONTH, days);
        return format.format(cal.getTime());
    }

    public static String previousDay(String date) {
        return addDays(date, -1);
    }

    public static String nextDay(String date) {
        return addDays(date, 1);
    }

    /** date is "yyyy-MM-dd" in the AD calendar; the answer is the same day as BS "yyyy-MM-dd". */
    public static String convertToNepaliDate(String date) {
        String[] parts = date.split("-");
        return DatePickerHelper.toHijriString(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
    }

    /** month is 1-based; the answer is {year, month} with the month zero-padded. */
    public static String[] previousMonth(int month, int year) {
        return month == 1 ? new String[]{String.valueOf(year - 1), "12"}
                : new String[]{String.valueOf(year), DatePickerHelper.padTwoDigits(month - 1)};
    }

    public static String[] nextMonth(int month, int year) {
        return month == 12 ? new String[]{String.valueOf(year + 1), "01"}
                : new String[]{String.valueOf(year), DatePickerHelper.padTwoDigits(month + 1)};
    }
}
