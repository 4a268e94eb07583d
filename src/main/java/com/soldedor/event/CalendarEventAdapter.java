package com.soldedor.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.CalendarEventObject;

import java.util.ArrayList;

/**
 * The events of the displayed month, one row each: the day, the title and the description. Keeps
 * the caller's list, which the screen refills in place and then notifies.
 */
public class CalendarEventAdapter extends BaseRecyclerAdapter<CalendarEventObject> {

    public CalendarEventAdapter(ArrayList<CalendarEventObject> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_event, parent, false);
        return new CalanderEventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalanderEventViewHolder eventHolder = (CalanderEventViewHolder) holder;
        CalendarEventObject event = items.get(position);
        eventHolder.setDate(event.getDate());
        eventHolder.setEventTitle(event.getTitle());
        eventHolder.setEventDesc(event.getDescription() == null ? "" : event.getDescription());
    }
}
