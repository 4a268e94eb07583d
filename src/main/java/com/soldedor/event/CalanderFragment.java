/*
 * Shows a month calendar with its school events: events are synced from the server into a local
 * SugarRecord table, and each displayed month is read back into a list and drawn as colored day
 * markers. The events list is one instance shared with the adapter, so it is cleared and refilled,
 * never replaced. Every refresh runs loadEventsForMonth, markEvents, then highlightWeekday(7):
 * markEvents reads the fresh list and wipes all markers first, so the weekday markers must come
 * last. Refresh happens on setup, on month scroll, after a successful sync and on resume.
 */
package com.soldedor.event;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.CalendarEventObject;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.PrefsHelper;
import com.orm.SugarRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

public class CalanderFragment extends BaseFragment {
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    ProgressDialog progressDialog;
    CalendarEventAdapter adapter;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    ArrayList<CalendarEventObject> events = null;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.left_cal)
    ImageView left_cal;
    @BindView(R.id.right_cal)
    ImageView right_cal;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    Call<JsonObject> call;
    @BindView(R.id.dummy)
    TextView dummy;

    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // The list must exist before the adapter wraps it and before setupCalendar, which already
        // loads a month into it.
        events = new ArrayList<>();
        progressDialog = new ProgressDialog(getHostActivity());
        left_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
        right_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
        mListView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new CalendarEventAdapter(events);
        mListView.setAdapter(adapter);

        // Locally stored events show first; loadEvents then fetches changes and refreshes the same
        // month when they arrive.
        setupCalendar();
        loadEvents();
    }

    @OnClick(R.id.left_cal)
    public void goleft() {
        compactCalendarView.scrollLeft();

    }

    @OnClick(R.id.right_cal)
    public void goRight() {
        compactCalendarView.scrollRight();

    }

    private void setupCalendar() {

        /* set some properties on the compact calendar view */
        compactCalendarView.shouldScrollMonth(false);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        // A transparent selected-day background and an empty onDayClick mean tapping a day has no
        // visible effect.
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(android.R.color.transparent));
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        month.setText(monthFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
        int year = Integer.parseInt((String) DateFormat.format("yyyy", firdate));
        // DateFormat "MM" gives a 1-based, zero-padded month, so "03" parses to 3, the form
        // loadEventsForMonth expects.
        int monthe = Integer.parseInt((String) DateFormat.format("MM", firdate));

        //dymanically load the events of the month selected
        loadEventsForMonth(year, monthe);
        markEvents();
        highlightWeekday(7);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {


            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                month.setText(monthFormat.format(firstDayOfNewMonth));
                int year = Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfNewMonth));
                int monthe = Integer.parseInt((String) DateFormat.format("MM", firstDayOfNewMonth));
                //dymanically load the events of the month selected
                loadEventsForMonth(year, monthe);
                markEvents();
                highlightWeekday(7);
            }
        });
    }

    /**
     * weekday is getDay()+1, so 1 is Sunday and 7 Saturday. From the first of the shown month it
     * steps day by day until the weekday matches, then marks that date and five more a week apart.
     * Example: if the 1st is a Wednesday (getDay 3), it stops on the 4th and marks the 4th, 11th,
     * 18th, 25th and two dates that setDate rolls into the next month.
     */
    private void highlightWeekday(int weekday) {
        Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
        while (firdate.getDay() + 1 != weekday) {
            firdate.setDate(firdate.getDate() + 1);
        }

        // getYear counts from 1900 and getMonth is 0-based, hence +1900 and +1.
        addCalendarEvent(compactCalendarView, firdate.getYear() + 1900, (firdate.getMonth() + 1), firdate.getDate(), getResources().getColor(R.color.red_light));
        for (int i = 0; i < 5; i++) {
            firdate.setDate(firdate.getDate() + 7);
            addCalendarEvent(compactCalendarView, firdate.getYear() + 1900, (firdate.getMonth() + 1), firdate.getDate(), getResources().getColor(R.color.red_light));
        }

    }

    /**
     * Holidays are marked red_light, the same color as the weekday highlight; all other types use
     * colorPrimary. Stored year, month and day are strings, so a non-numeric value throws
     * NumberFormatException.
     */
    private void markEvents() {
        compactCalendarView.removeAllEvents();
        for (int i = 0; i < events.size(); i++) {
            int year = Integer.parseInt(events.get(i).getDateyr());
            int month = Integer.parseInt(events.get(i).getDatemnth());
            int date = Integer.parseInt(events.get(i).getDate());
            if (events.get(i).getType().equals("holiday"))
                addCalendarEvent(compactCalendarView, year, month, date, getResources().getColor(R.color.red_light));
            else
                addCalendarEvent(compactCalendarView, year, month, date, getResources().getColor(R.color.colorPrimary));
        }

        compactCalendarView.invalidate(); // Refresh the calendar view
    }

    /**
     * Turns a 1-based year, month and day into that day's local midnight in milliseconds on the
     * shared calendar and adds a marker of the given color; false keeps the view from redrawing
     * per marker.
     */
    private void addCalendarEvent(CompactCalendarView compactCalendarView, int year, int month, int date, int color) {
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date);
        calendar.set(Calendar.YEAR, year);

        clearTimeOfDay(calendar);
        com.github.sundeepk.compactcalendarview.domain.Event ev1 = new com.github.sundeepk.compactcalendarview.domain.Event(color, calendar.getTimeInMillis());
        compactCalendarView.addEvent(ev1, false);
    }

    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Requests events changed since the stored "event_date_update" stamp and keeps the call for
     * onDestroy. A 500 response shows "Event not found.", others the server's message; callbacks
     * do nothing once getHostActivity is null.
     */
    private void loadEvents() {

        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showProgressWithMessage("Loading events...", false)
                .setJsonCall(call = AppController.getPrimaryApiFrom(getHostActivity()).getCalenderEvents(getStringPreference("event_date_update")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject responseJson) {
                        if (getHostActivity() != null)
                            handleEventsResponse(responseJson.toString());
                    }

                    @Override
                    public void onError(String responseMessage, String referenceNumber, int responseCode) {
                        if (getHostActivity() != null) {

                            if (responseCode == 500) {
                                Toast.makeText(getHostActivity(), "Event not found.", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getHostActivity(), responseMessage, Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });
    }

    /**
     * On a type of "success", compared case-insensitively, the response's request date becomes the
     * next sync stamp and each event is saved with the current "tempuserid" as orgid, which is
     * what loadEventsForMonth filters on; otherwise the server message goes to a snackbar.
     */
    private void handleEventsResponse(String response) {

        CalanderActivity.CalendarResponse friendResponse = AppController.fromActivity(getHostActivity())
                .getGson().fromJson(response, CalanderActivity.CalendarResponse.class);

        if (friendResponse.getType().toLowerCase().equals("success")) {
            setStringPreference("event_date_update", friendResponse.getRequestDate());
            for (CalendarEventObject ev : friendResponse.getResponse()) {
                ev.setOrgid(getStringPreference("tempuserid"));
                ev.save();
            }

            Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
            int year = Integer.parseInt((String) DateFormat.format("yyyy", firdate));
            int monthe = Integer.parseInt((String) DateFormat.format("MM", firdate));

            //dymanically load the events of the month selected
            loadEventsForMonth(year, monthe);
            markEvents();
            highlightWeekday(7);
        } else {
            SnackbarHelper2.showErrorSnackbar(getHostActivity(), getView().findViewById(R.id.calender_parent), friendResponse
                    .getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
    }

    /**
     * Loads one month's events for the current "tempuserid" with flag "Y", ordered by date, at
     * most 100. The month is matched as text, so 3 is padded to "03"; the error view shows only
     * when nothing matched.
     */
    public void loadEventsForMonth(int year, int month) {
        events.clear();
        String mstr = month + "";
        if (mstr.length() == 1)
            mstr = "0" + mstr;
        String whre = "orgid=? and dateyr=? and datemnth = ? and flag =?";
        String ar[] = new String[]{getStringPreference("tempuserid"), year + "", mstr + "", "Y"};
        events.addAll(SugarRecord.find(CalendarEventObject.class, whre, ar, null, "date ASC", "100"));
        adapter.notifyDataSetChanged();
        error_msg.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets "event_count" to "0" and reloads the shown month from the local table without a new
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();
        PrefsHelper.putString(getHostActivity(), "event_count", "0");
        Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
        int year = Integer.parseInt((String) DateFormat.format("yyyy", firdate));
        int monthe = Integer.parseInt((String) DateFormat.format("MM", firdate));

        //dymanically load the events of the month selected
        loadEventsForMonth(year, monthe);
        markEvents();
        highlightWeekday(7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calander;
    }

}
