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
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.CalendarEventObject;
import com.soldedor.util.Retrofit.HelpResponse;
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

/**
 * This is the Calendar Activity
 * It is used to display current month with dates and days
 * It also contains the data of all events of that particular month
 */

public class CalanderActivity extends BaseActivity {

    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    ProgressDialog progressDialog;
    CalendarEventAdapter adapter;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    /**
     * This is the ArrayList which contains the events of the displayed month
     */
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

    /**
     * This is the Date format for the month label
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
    /**
     * This calendar is reused by every addCalendarEvent call. It uses the default time zone, so
     * markers fall on local midnight.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());

    /**
     * This method initiates all the views created for the purpose for event and events related activities
     */

    @Override
    public void initialize() {
        initToolbar("School Calendar", null, true);
        events = new ArrayList<>();
        try {
            // getStringExtra returns null when the extra is absent, so equals throws and the empty
            // catch leaves the dummy label at its layout visibility. Only the exact value "Y"
            // shows it.
            if (getIntent().getStringExtra("dummy").equals("Y")) {
                dummy.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        progressDialog = new ProgressDialog(getActivity());
        left_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
        right_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // loadEventsForMonth clears and refills this same list in place and never assigns a new
        // one.
        adapter = new CalendarEventAdapter(events);
        mListView.setAdapter(adapter);

        /**
         * This method is used to assign view properties for the purpose of showing the calendar */


        setupCalendar();

        // The server reply is saved locally, and the displayed month is reloaded in
        // handleEventsResponse. Until then only rows already stored are shown.
        loadEvents();
    }

    /**
     * Called when the left arrow of the calendar is clicked
     */
    @OnClick(R.id.left_cal)
    public void goleft() {
        compactCalendarView.scrollLeft();
    }

    /**
     * Called when the right arrow of the calendar is clicked
     */
    @OnClick(R.id.right_cal)
    public void goRight() {
        compactCalendarView.scrollRight();
    }

    /**
     * This method initializes calendar parameters, current date,
     * &methods used by cal view to show dates.
     */
    private void setupCalendar() {

        compactCalendarView.shouldScrollMonth(false);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(android.R.color.transparent));
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        month.setText(monthFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
        // DateFormat "MM" gives a zero-padded month that parseInt turns into 1-12, so "03" becomes
        // 3.
        int year = Integer.parseInt((String) DateFormat.format("yyyy", firdate));
        int monthe = Integer.parseInt((String) DateFormat.format("MM", firdate));

        //dymanically load the events of the month selected
        loadEventsForMonth(year, monthe);
        markEvents();
        // 7 selects Saturday: highlightWeekday compares getDay() + 1, and getDay() is 0 for
        // Sunday.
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
     * This method marks every occurrence of the given weekday (1 = Sunday) in the displayed month */

    private void highlightWeekday(int weekday) {
        Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
        // This steps forward one day at a time from the 1st until the weekday matches, which takes
        // at most six steps.
        while (firdate.getDay() + 1 != weekday) {
            firdate.setDate(firdate.getDate() + 1);
        }

        // Date.getYear counts from 1900 and getMonth from 0, so both are shifted to the 1-based
        // values that addCalendarEvent expects.
        addCalendarEvent(compactCalendarView, firdate.getYear() + 1900, (firdate.getMonth() + 1), firdate.getDate(), getResources().getColor(R.color.red_light));
        // Five more seven-day steps after the first match give six marked dates in all.
        for (int i = 0; i < 5; i++) {
            firdate.setDate(firdate.getDate() + 7);
            addCalendarEvent(compactCalendarView, firdate.getYear() + 1900, (firdate.getMonth() + 1), firdate.getDate(), getResources().getColor(R.color.red_light));
        }
    }

    /**
     * This method is used to mark colors on days that have events
     */

    private void markEvents() {
        compactCalendarView.removeAllEvents();
        // Every row in events adds a marker. The date parts are stored as strings, and parseInt
        // throws on any that are not numeric.
        for (int i = 0; i < events.size(); i++) {

            int year = Integer.parseInt(events.get(i).getDateyr());
            int month = Integer.parseInt(events.get(i).getDatemnth());
            int date = Integer.parseInt(events.get(i).getDate());
            // Only the exact type "holiday" gets red_light, the same color as the weekly
            // highlight. Any other type uses the primary color.
            if (events.get(i).getType().equals("holiday"))
                addCalendarEvent(compactCalendarView, year, month, date, getResources().getColor(R.color.red_light));
            else
                addCalendarEvent(compactCalendarView, year, month, date, getResources().getColor(R.color.colorPrimary));
        }

        compactCalendarView.invalidate();
    }

    /**
     * Marks one day. month is 1-based, so month 3 becomes Calendar.MONTH 2.
     */
    private void addCalendarEvent(CompactCalendarView compactCalendarView, int year, int month, int date, int color) {
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        // Calendar resolves its fields only at getTimeInMillis, so this DAY_OF_MONTH replaces the
        // earlier 1.
        calendar.set(Calendar.DAY_OF_MONTH, date);
        calendar.set(Calendar.YEAR, year);

        // Zeroing the time gives every marker for a given day the same timestamp.
        clearTimeOfDay(calendar);
        com.github.sundeepk.compactcalendarview.domain.Event ev1 = new com.github.sundeepk.compactcalendarview.domain.Event(color, calendar.getTimeInMillis());
        compactCalendarView.addEvent(ev1, false);
    }

    /**
     * This method resets the time of day of the given calendar to midnight*/

    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * CalanderFragment also uses this class to parse the same response shape.
     */
    public class CalendarResponse extends HelpResponse<CalendarEventObject> {
    }


    /**
     * This method fetches the calendar events from the server
     */

    private void loadEvents() {

        // Each request sends the "event_date_update" value stored from the last successful reply.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgressWithMessage("Loading events...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getCalenderEvents(getStringPref("event_date_update")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject responseJson) {
                        if (getActivity() != null) handleEventsResponse(responseJson.toString());
                    }

                    @Override
                    public void onError(String responseMessage, String referenceNumber, int responseCode) {
                        if (getActivity() != null) {

                            // A 500 shows a fixed message instead of the server text.
                            if (responseCode == 500) {
                                Toast.makeText(getActivity(), "Event not found.", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });
    }

    /**
     * This method saves the fetched events and refreshes the displayed month
     */
    private void handleEventsResponse(String response) {

        CalendarResponse friendResponse = AppController.fromActivity(getActivity())
                .getGson().fromJson(response, CalendarResponse.class);

        // The comparison ignores case, so "SUCCESS" also matches. Any other type shows the server
        // message in a snackbar.
        if (friendResponse.getType().toLowerCase().equals("success")) {
            // This is stored before the rows are saved, and the next loadEvents call sends it.
            saveStringPref("event_date_update", friendResponse.getRequestDate());
            for (CalendarEventObject ev : friendResponse.getResponse()) {
                // Each row is tagged with the current tempuserid so that the orgid filter in
                // loadEventsForMonth finds it.
                ev.setOrgid(getStringPref("tempuserid"));
                ev.save();
            }

            // The month is reloaded only after all rows are saved, so the list and markers include
            // them.
            Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
            int year = Integer.parseInt((String) DateFormat.format("yyyy", firdate));
            int monthe = Integer.parseInt((String) DateFormat.format("MM", firdate));

            //dynamically load the events of the month selected
            loadEventsForMonth(year, monthe);
            markEvents();
            highlightWeekday(7);
        } else {
            SnackbarHelper2.showErrorSnackbar(getActivity(), findViewById(R.id.calender_parent), friendResponse
                    .getMessage());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) call.cancel();
    }
    /**
     * This method load events for a specific month
     */

    public void loadEventsForMonth(int year, int month) {
        events.clear();
        // datemnth is compared as a two-digit string, so month 3 is queried as "03".
        String mstr = month + "";
        if (mstr.length() == 1)
            mstr = "0" + mstr;
        String whre = "orgid=? and dateyr=? and datemnth = ? and flag =?";
        // Only rows for the current tempuserid with flag "Y" are read, sorted by date and capped
        // at 100.
        String ar[] = new String[]{getStringPref("tempuserid"), year + "", mstr + "", "Y"};
        events.addAll(SugarRecord.find(CalendarEventObject.class, whre, ar, null, "date ASC", "100"));
        adapter.notifyDataSetChanged();
        if (!events.isEmpty()) error_msg.setVisibility(View.GONE);
        else error_msg.setVisibility(View.VISIBLE);
    }

    /**
     * This resets the event count and reloads the displayed month
     */

    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen resumes, the stored "event_count" is reset to "0" and the
        // displayed month is reloaded from the local store.
        PrefsHelper.putString(getActivity(), "event_count", "0");
        Date firdate = compactCalendarView.getFirstDayOfCurrentMonth();
        int year = Integer.parseInt((String) DateFormat.format("yyyy", firdate));
        int monthe = Integer.parseInt((String) DateFormat.format("MM", firdate));

        //dymanically load the events of the month selected
        loadEventsForMonth(year, monthe);
        markEvents();
        highlightWeekday(7);
    }

    /**
     * This is an overridden method for base Activity class
     *
     * @return layout resource of this activity
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_calander;
    }

    /**
     * this is an overridden method for basic activity class
     *
     * @return this activity
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
