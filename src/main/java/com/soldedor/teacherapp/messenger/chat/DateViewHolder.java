/*
 * Binds a date separator row. It shows "Today" when the date string equals today's date in the
 * device's default date format, and the string itself otherwise. The comparison is exact text, so
 * a date stored in any other format never shows as "Today".
 */
package com.soldedor.teacherapp.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

import java.text.DateFormat;
import java.util.Calendar;

public class DateViewHolder extends RecyclerView.ViewHolder {
    public View rowView;

    private TextView dateTitle;
    public DateViewHolder(View view){
        super(view);

        rowView=view;
        dateTitle=(TextView)view.findViewById(R.id.date_title);
    }

    public void setDate(String date){
        
        Calendar c = Calendar.getInstance();

        // getDateInstance uses the default style and the default locale, so the text to match
        // depends on device settings.
        DateFormat df = DateFormat.getDateInstance();

        if (date.equals(df.format(c.getTime()).toString())){
            dateTitle.setText("Today");
        }else{
            dateTitle.setText(date);
        }
    }
}
