/*
 * Builds a dialog for choosing a month and a year with two number pickers, under a custom title
 * that shows the current choice. The constructor builds the whole dialog through setupDialog. That
 * method seeds selectedMonth and selectedYear from today's date. It wires picker listeners that
 * keep those fields and the title labels in step, and it registers this object as the handler for
 * both buttons. show() only displays the dialog that was already built. The OK button reports the
 * stored year and the zero-based month, where 0 is January, to the listener.
 */
package com.elrevan.monthyearpicker.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.soldedor.midasecademy.R;
import com.elrevan.monthyearpicker.custom_number_picker.NumberPickerWithColor;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the click handler for the dialog's OK and CANCEL buttons.
 */
public class MonthYearPickerDialog implements DialogInterface.OnClickListener {

    /**
     * The index into this array is the month picker's value and matches Calendar.MONTH, so 12
     * entries give the picker a range of 0 to 11.
     */
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    private final Context cntx;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private OnMonthYearSetListener listener;
    /**
     * These hold the current choice and are read by onClick; the month is zero-based, as in
     * Calendar.
     */
    private int selectedYear, selectedMonth;
    /**
     * A value of -1 in either field means "use the default": MyDialogTheme for theme, and the
     * layout's own color for titleColor.
     */
    private int theme, titleColor;

    public MonthYearPickerDialog(Context cntx, OnMonthYearSetListener listener){
        // Passing -1 for both values selects the default theme and keeps the title's text colors
        // from the layout.
        this(cntx, listener, -1, -1);
    }

    public MonthYearPickerDialog(Context cntx, OnMonthYearSetListener listener, int theme, int titleColor){
        this.cntx = cntx;
        this.listener = listener;
        this.theme = theme;
        this.titleColor = titleColor;
        // The dialog is created here, so show() can be called right after construction.
        setupDialog();
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // OK forwards the stored selection when a listener is set; CANCEL cancels the dialog.
        switch (id) {
            case DialogInterface.BUTTON_POSITIVE:
                if(listener != null)
                    listener.onMonthYearSet(selectedYear, selectedMonth);
                break;

            case DialogInterface.BUTTON_NEGATIVE: dialog.cancel();
        }
    }

    private void setupDialog(){
        // This local variable shadows the field, so the field keeps its -1 sentinel.
        int theme = this.theme == -1 ? R.style.MyDialogTheme : this.theme;
        builder = new AlertDialog.Builder(cntx, theme);
        LayoutInflater inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dlgTitle = inflater.inflate(R.layout.view_dialog_title, null, false);
        View view = inflater.inflate(R.layout.view_month_year_picker, null, false);

        final NumberPickerWithColor monthPicker = (NumberPickerWithColor) view.findViewById(R.id.month_picker);
        final NumberPickerWithColor yearPicker = (NumberPickerWithColor) view.findViewById(R.id.year_picker);
        final TextView month = (TextView) dlgTitle.findViewById(R.id.month_name);
        final TextView year = (TextView) dlgTitle.findViewById(R.id.year_name);

        // titleColor is treated as a color resource id, because it is resolved through
        // ContextCompat.getColor.
        if(titleColor != -1){
            setTitleColor(month);
            setTitleColor(year);
        }

        builder.setCustomTitle(dlgTitle);
        builder.setView(view);

        // The ranges are set before updateDisplayedDate calls setValue, because NumberPicker keeps
        // its value within min and max.
        yearPicker.setMinValue(1970);
        yearPicker.setMaxValue(2099);

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(MONTH_NAMES.length - 1);
        // The displayed values must number max minus min plus one, which is 12 here.
        monthPicker.setDisplayedValues(MONTH_NAMES);

        updateDisplayedDate(yearPicker, monthPicker, month, year);
        bindListeners(yearPicker, monthPicker, month, year);

        builder.setPositiveButton("OK", this);
        builder.setNegativeButton("CANCEL", this);

        dialog = builder.create();
    }

    private void setTitleColor(TextView textView){
        textView.setTextColor(ContextCompat.getColor(cntx, titleColor));
    }

    private void updateDisplayedDate(NumberPickerWithColor yearPicker, NumberPickerWithColor monthPicker, TextView monthText, TextView yearText){
        Calendar c = Calendar.getInstance();
        selectedMonth = c.get(Calendar.MONTH);
        selectedYear = c.get(Calendar.YEAR);

        // The first title text is the full month name as formatted for the default locale; later
        // picker changes use the English MONTH_NAMES instead.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        monthText.setText(month_date.format(c.getTime()));
        yearText.setText(Integer.toString(selectedYear));
        monthPicker.setValue(selectedMonth);
        yearPicker.setValue(selectedYear);
    }

    private void bindListeners(final NumberPickerWithColor yearPicker, final NumberPickerWithColor monthPicker, final TextView month, final TextView year){
        // Tapping a title label shows that label's picker, hides the other picker and dims the
        // other label to 0.39 alpha. The guard makes a tap on the label that is already active do
        // nothing.
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(monthPicker.getVisibility() == View.GONE) {
                    monthPicker.setVisibility(View.VISIBLE);
                    yearPicker.setVisibility(View.GONE);
                    year.setAlpha(0.39f);
                    month.setAlpha(1);
                }
            }
        });

        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yearPicker.getVisibility() == View.GONE) {
                    yearPicker.setVisibility(View.VISIBLE);
                    monthPicker.setVisibility(View.GONE);
                    month.setAlpha(0.39f);
                    year.setAlpha(1);
                }
            }
        });

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is an index from 0 to 11; for example, 2 sets the title to "March".
                selectedMonth = newVal;
                month.setText(MONTH_NAMES[newVal]);
            }
        });

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = newVal;
                year.setText(Integer.toString(newVal));
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public interface OnMonthYearSetListener {
        void onMonthYearSet(int year, int month);
    }
}
