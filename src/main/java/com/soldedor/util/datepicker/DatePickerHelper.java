/*
 * Opens a date dialog and reports the chosen date as two yyyy-MM-dd strings through
 * DatePickedListener; static helpers format and convert dates. Type "ad" builds a platform
 * DatePicker dialog whose confirm label converts the picked date with toHijriString. Any other
 * type shows the com.hornet.dateconverter picker, opened on today's converted date, and converts
 * back with toGregorianString. Mode "from" caps the picker at refDate and "to" floors it there;
 * other modes or a null refDate leave it unbounded. Each pick stores day, month, year and both
 * strings in fields before calling onDatePicked(isoDate, hijriDate).
 */
package com.soldedor.util.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.soldedor.midasecademy.R;
import com.soldedor.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerHelper {

    DatePickedListener listener = null;
    Dialog dialog;
    DatePicker datePicker;
    TextView dateLabel;
    com.hornet.dateconverter.DatePicker.DatePickerDialog hijriPicker;

    /**
     * Hold the last picked date with a 1-based month; both branches overwrite them on each pick.
     */
    int day;
    int month;
    int year;
    String hijriDate;
    String isoDate;

    public DatePickerHelper(FragmentManager fragmentManager, Activity activity, String mode, String refDate, String type, DatePickedListener listener) {
        // type must be non-null, since equals on null throws; only the exact string "ad" selects
        // the platform picker.
        if (type.equals("ad")) {


            dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_datepicker);
            datePicker = (DatePicker) dialog.findViewById(R.id.select_date);
            dateLabel = (TextView) dialog.findViewById(R.id.tv_set_date);
            this.listener = listener;

            if (mode.equals("from")) {
                if (refDate != null) {
                    // refDate must be yyyy-MM-dd; it is parsed to midnight at the start of that
                    // day in the default time zone.
                    datePicker.setMaxDate(parseToMillis(refDate));
                }
            } else if (mode.equals("to")) {
                if (refDate != null) {
                    datePicker.setMinDate(parseToMillis(refDate));
                }
            }


            dateLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    day = datePicker.getDayOfMonth();
                    // DatePicker months are 0-based, so one is added; e.g. March comes back as 2,
                    // is stored as 3 and formats as "03".
                    month = (datePicker.getMonth() + 1);
                    year = datePicker.getYear();

                    hijriDate = toHijriString(day, month, year);
                    isoDate = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);

                    // Without a listener the dialog stays open after the label is tapped.
                    if (listener != null) {
                        listener.onDatePicked(isoDate, hijriDate);
                        dialog.dismiss();
                    }
                }
            });
            // The dialog is shown from the constructor, so creating the helper is enough to open
            // it.
            dialog.show();
        } else {
           this.listener = listener;
            Calendar cal = Calendar.getInstance();
            // The picker opens on today's date in Bikram Sambat; its month is 0-based, like the
            // monthOfYear it hands back.
            com.hornet.dateconverter.Model today = new com.hornet.dateconverter.DateConverter().getNepaliDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            hijriPicker= com.hornet.dateconverter.DatePicker.DatePickerDialog.newInstance(new com.hornet.dateconverter.DatePicker.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.hornet.dateconverter.DatePicker.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                day = dayOfMonth;
                month = (monthOfYear + 1);
                DatePickerHelper.this.year = year;
                // Here isoDate holds the date in the picker's own calendar and hijriDate holds it
                // after getEnglishDate conversion, so the two strings swap calendars compared with
                // the "ad" branch.
                isoDate = DatePickerHelper.this.year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);

                Logger.log("checking  day = " + day + " month = " + month + " year = " + DatePickerHelper.this.year);
                hijriDate = toGregorianString(day, month, DatePickerHelper.this.year);

                if (listener != null) {
                    // No dismiss call is made here, unlike the "ad" branch.
                    listener.onDatePicked(isoDate, hijriDate);
                }
            }
        }, today.getYear(), today.getMonth(),
                today.getDay() );

            if (mode.equals("from")) {
                if (refDate != null) {
                    // parseCalendar returns the formatter's Calendar, which holds the date from
                    // the last parse.
                    hijriPicker.setMaxDate(parseCalendar(refDate));
                }
            } else if (mode.equals("to")) {
                if (refDate != null) {
                    hijriPicker.setMinDate(parseCalendar(refDate));
                }
            }


           // Only this branch uses fragmentManager; the dialog is added under the tag
           // "DatePicker".
           hijriPicker.show(fragmentManager, "DatePicker");
        }


    }
    public static String padTwoDigits(int digit) {
        // Single digits get a leading zero: 3 gives "03" and 12 stays "12".
        return (digit < 10) ? "0" + digit : String.valueOf(digit);
    }

    public static String padTwoDigits2(int digit) {
        // Gives the same result as padTwoDigits.
        return (digit < 10) ? "0" + digit : String.valueOf(digit);
    }

    public long parseToMillis(String isoDate) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public Calendar parseCalendar(String dateString) {
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            formatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatter.getCalendar();
    }


    public static String toHijriString(int day, int month, int year) {
        com.hornet.dateconverter.DateConverter adDate = new com.hornet.dateconverter.DateConverter();
        com.hornet.dateconverter.Model hijriDate = adDate.getNepaliDate(year, month, day);
        // The model's month is treated as 0-based, so one is added before padding; e.g. model
        // month 0 formats as "01". Arguments go in as year, month, day.
        return String.valueOf(hijriDate.getYear()) + "-" + DatePickerHelper.padTwoDigits((hijriDate.getMonth() + 1)) + "-" + DatePickerHelper.padTwoDigits(hijriDate.getDay());
    }

    /**
     * @return a string in 'yyyy-MM-dd' format.
     */
    public static String toGregorianString(int day, int month, int year) {
        com.hornet.dateconverter.DateConverter adDate = new com.hornet.dateconverter.DateConverter();
        // Takes the 1-based month that onDateSet builds; the returned model month is again shifted
        // by one before padding.
        com.hornet.dateconverter.Model hijriDate = adDate.getEnglishDate(year, month, day);
        return String.valueOf(hijriDate.getYear()) + "-" + DatePickerHelper.padTwoDigits((hijriDate.getMonth() + 1)) + "-" + DatePickerHelper.padTwoDigits(hijriDate.getDay());
    }

    public static String getTodayDate() {
        // Formats the current instant in the default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getTodayHijri() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1; arguments go in day, month, year order, as
        // toHijriString declares them.
        return toHijriString(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
    }

    public static String getCurrentYear() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getCurrentYearMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getCurrentMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getMonthName(int month) {
        ArrayList<String> monthNames = new ArrayList<String>() {{
            add("January");
            add("February");
            add("March");
            add("April");
            add("May");
            add("June");
            add("July");
            add("August");
            add("September");
            add("October");
            add("November");
            add("December");
        }};
        // month is a 0-based index: 0 gives "January" and 11 gives "December"; values outside
        // 0..11 throw IndexOutOfBoundsException. The list is rebuilt on every call.
        return monthNames.get(month);
    }

    public static String formatTime(long milliseconds) {
        String time;
        Date date = new Date(milliseconds);
        // 12-hour clock with an AM/PM marker, in the default locale and time zone; e.g. 13:05
        // formats as "01:05 PM".
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
        time = formatter.format(date);
        return time;

    }


    /**
     * format input date string to long format
     *
     * @param isoDate input date string in iso format (e.g. 2016-01-02)
     * @return input date in long format (e.g. " 02, Jan  2016, Saturday")
     * @throws Exception any parse exception thrown during parsing the input string.
     */
    public static String formatDateLong(String isoDate) throws Exception {
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(isoDate);
        // "EEEE" yields the full weekday name; both formats use the default locale and time zone.
        return new SimpleDateFormat(" dd, MMM  yyyy, EEEE").format(date);
    }

    public DatePickerHelper self(){
        return this;
    }
}
