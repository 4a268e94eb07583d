/*
 * Shows a teacher's attendance reports in a two-column grid and lets the user pick the period: a
 * single day or a custom range in either the "ad" or "bs" calendar, or a month. The chosen period
 * lives in static fields that loadAttendance reads each time it builds the getReports request, so
 * every picker, arrow and refresh path first updates those fields and then calls loadAttendance. A
 * successful response replaces the contents of the list the adapter already holds, and a failure
 * shows the error view instead. Arrow buttons step day or month periods, and the forward arrow is
 * hidden once the period reaches today or the current month.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.myhomework.play.model.ReportItem;
import com.soldedor.util.DateUtil;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.datepicker.DatePickedListener;
import com.soldedor.util.datepicker.DatePickerHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.elrevan.monthyearpicker.dialog.MonthYearPickerDialog;

import java.util.ArrayList;

/**
 * Because the period fields are static, every instance of this fragment shares them, and they keep
 * their values after the fragment is recreated.
 */
public class AttendanceTlandingFragment extends BaseFragment {
    AttendanceAdapter adapter;
    /**
     * Bounds of the range being chosen in the custom dialog. Both are reset to null each time the
     * dialog opens, and each is passed to the other date picker.
     */
    String fromDate = null;
    String toDate = null;
    /**
     * A single list shared with the adapter, so it is refilled in place rather than replaced.
     */
    ArrayList<ReportItem> records = new ArrayList<>();
    @BindView(R.id.date_decrease)
    ImageView date_decrease;
    @BindView(R.id.date_increase)
    ImageView date_increase;
    /**
     * End of a custom range. Only the "to" picker sets it, yet every request sends it whatever the
     * period type, so it keeps its last value across modes.
     */
    static String endDate;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.period_selector)
    TextView period_selector;
    @BindView(R.id.rv_att)
    RecyclerView recyclerView;
    /**
     * Two-digit month ("01" to "12") and the year of the selected month period. Both are null
     * until a month is picked, and every request sends them.
     */
    static String month;
    static String year;

    /**
     * The day shown in day mode. In custom mode it holds the range start, because the "from"
     * picker also writes it.
     */
    static String currentDate;
    static boolean periodChanged;
    /**
     * Either "ad" or "bs". Both the pickers and the request receive it.
     */
    static String calendarType;
    static String periodLabel;
    /**
     * One of "day", "month" or "custom". The arrow handlers act only on the first two.
     */
    static String periodType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_tlanding;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }


    @Override
    public void initialize() {
        // initViews must run before loadAttendance, because it sets the period fields the request
        // reads and creates the adapter the response fills.
        period_selector.setTypeface(FontHelper.getBoldFont(getActivity()));
        this.initViews();
        this.loadAttendance();

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marking the indicator as refreshing first makes loadAttendance skip the separate
                // progress bar.
                swiper.setRefreshing(true);
                loadAttendance();
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads every time the fragment returns to the foreground, in addition to the load
        // started from initialize.
        super.onResume();
        // Posting queues the work on the UI thread. The indicator is set before loadAttendance
        // runs, so that method sees it refreshing and leaves the progress bar hidden.
        swiper.post(new Runnable() {
            public void run() {
                swiper.setRefreshing(true);
                loadAttendance();
            }
        });

    }


    private void initViews() {

        // Default period is today in day mode with the "ad" calendar, labelled with today's date
        // and its Hijri counterpart.
        periodType = "day";
        currentDate = DatePickerHelper.getTodayDate();
        period_selector.setText(currentDate + " / " + DatePickerHelper.getTodayHijri());
        periodLabel = currentDate;
        calendarType = "ad";
        GridLayoutManager manager = new GridLayoutManager(this.getHostActivity(), 2);
        recyclerView.setLayoutManager(manager);
        // The adapter holds the records list itself, so clear and addAll followed by
        // notifyDataSetChanged is enough to redraw the grid.
        adapter = new AttendanceAdapter(this.records, this.getHostActivity());
        recyclerView.setAdapter(adapter);
        // The forward arrow starts hidden because the default day is today, which is where
        // updateIncreaseButton stops forward steps.
        date_increase.setVisibility(View.GONE);

    }

    /**
     * Hides the error and list views and shows the progress bar unless the pull-to-refresh
     * indicator is already spinning, then requests the report for the current static period. Every
     * call sends all the period fields, so month, year and endDate may carry values left from an
     * earlier mode.
     */
    private void loadAttendance() {
        this.error_view.setVisibility(View.GONE);
        if (!swiper.isRefreshing()) {
            this.progress.setVisibility(View.VISIBLE);
        }
        this.recyclerView.setVisibility(View.GONE);
        // The first argument fixes the report to "attendance", and the two empty strings are sent
        // as they are.
        new RetrofitRequestHandler()
                .attachActivity(this.getHostActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().getReports("attendance", periodType, currentDate, "", "", month, endDate, year, calendarType))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback can arrive after the fragment has left its activity. When
                        // getHostActivity is null, no views are touched and the records stay as
                        // they were.
                        if (getHostActivity() != null) {
                            swiper.setRefreshing(false);
                            progress.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Parses the body into PlayHomeworkCallback and takes its getResponse
                            // list of ReportItem rows.
                            RetrofitResponseTypes.PlayHomeworkCallback result = AppController.fromActivity(getHostActivity()).getGson().fromJson(response, RetrofitResponseTypes.PlayHomeworkCallback.class);
                            // Clearing first means a repeated load replaces rows rather than
                            // appending them. An empty response leaves an empty grid.
                            records.clear();
                            records.addAll(result.getResponse());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // The list has been hidden since the load began and stays hidden. The error
                    // view receives the reported type and message.
                    @Override
                    public void onError(String message, String type, int errCode, JsonObject response) {
                        swiper.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setType(type);
                        error_view.setError(message);
                    }
                });
    }

    @OnClick(R.id.period_selector)
    public void showPeriodOptions() {
        // Each menu choice sets the period fields through its own picker or dialog and then
        // reloads.
        new BottomSheet.Builder(getHostActivity()).title("Show attendance of ")
                .sheet(R.menu.menu_period_teacher).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        switch (id) {
                            case R.id.menu_day_ad:
                                // Opens a day picker in the "ad" calendar with no bound date. The
                                // label it returns is shown after the slash.
                                new DatePickerHelper(getFragmentManager(), getHostActivity(), "day", null, "ad", new DatePickedListener() {
                                    @Override
                                    public void onDatePicked(String date, String label) {
                                        periodType = "day";
                                        periodChanged = false;
                                        period_selector.setText(date + " / " + label);
                                        periodLabel = date;
                                        calendarType = "ad";
                                        currentDate = date;
                                        loadAttendance();
                                        // showDateButtons makes both arrows visible, then
                                        // updateIncreaseButton hides the forward one if the picked
                                        // date is today, so this order matters.
                                        showDateButtons();
                                        updateIncreaseButton();
                                    }
                                }).self();
                                break;

                            case R.id.menu_day_bs:
                                // Same as the "ad" branch, but in the "bs" calendar.
                                new DatePickerHelper(getFragmentManager(), getHostActivity(), "day", null, "bs", new DatePickedListener() {
                                    @Override
                                    public void onDatePicked(String date, String label) {
                                        periodType = "day";
                                        calendarType = "bs";
                                        periodChanged = false;
                                        period_selector.setText(date + " / " + label);
                                        periodLabel = date;
                                        currentDate = date;
                                        loadAttendance();
                                        showDateButtons();
                                        updateIncreaseButton();
                                    }
                                }).self();

                                break;

                            case R.id.menu_custom_interval_ad:
                                showFromToDialog("ad");
                                break;
                            case R.id.menu_custom_interval_bs:
                                showFromToDialog("bs");
                                break;
                            case R.id.menu_month:

                                // The picker reports a zero-based month. Choosing the first month
                                // gives 0, which is stored as "01", while getMonthName receives
                                // the raw 0.
                                new MonthYearPickerDialog(getHostActivity(), new MonthYearPickerDialog.OnMonthYearSetListener() {
                                    @Override
                                    public void onMonthYearSet(int year, int month) {
                                        // The class name is needed because the listener's
                                        // parameters year and month shadow the static fields.
                                        AttendanceTlandingFragment.month = DatePickerHelper.padTwoDigits((month + 1));
                                        AttendanceTlandingFragment.year = String.valueOf(year);
                                        periodType = "month";
                                        // Month periods are always requested in the "ad" calendar.
                                        calendarType = "ad";
                                        periodChanged = true;
                                        period_selector.setText(DatePickerHelper.getMonthName(month) + ", " + year);
                                        periodLabel = DatePickerHelper.getMonthName(month) + ", " + year;
                                        loadAttendance();
                                        showDateButtons();
                                        // Applies the month rule to the forward arrow: it is
                                        // hidden when the chosen month is the current one.
                                        updateMonthIncreaseButton();
                                    }
                                }).show();


                                break;
                        }
                    }
                }).show();


    }

    /**
     * Builds a dialog where the user picks start and end dates in the given calendar and confirms
     * with Done, which switches to custom mode and reloads.
     */
    private void showFromToDialog(final String type) {
        final Dialog dialog = new Dialog(this.getHostActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_from_to_date);
        final TextView fromDate = dialog.findViewById(R.id.from_date);
        final TextView toDate = dialog.findViewById(R.id.to_date);
        TextView doneView = dialog.findViewById(R.id.tv_done);
        // Clearing the range here means a new dialog never reuses the bounds of an earlier one.
        this.fromDate = null;
        this.toDate = null;
        fromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The "from" picker receives the current end date, which is null until one is
                // picked. The "to" picker below receives the start date in the same way.
                new DatePickerHelper(getFragmentManager(), getHostActivity(), "from", AttendanceTlandingFragment.this.toDate, type, new DatePickedListener() {
                    @Override
                    public void onDatePicked(String date, String label) {
                        periodChanged = true;
                        AttendanceTlandingFragment.this.fromDate = date;
                        // The range start also becomes currentDate, which the request sends as its
                        // date.
                        currentDate = date;
                        fromDate.setText(AttendanceTlandingFragment.this.fromDate);
                    }
                }).self();
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerHelper(getFragmentManager(), getHostActivity(), "to", AttendanceTlandingFragment.this.fromDate, type, new DatePickedListener() {
                    @Override
                    public void onDatePicked(String date, String label) {
                        periodChanged = true;
                        AttendanceTlandingFragment.this.toDate = date;
                        // The end goes into the static endDate field that the request reads.
                        endDate = date;
                        toDate.setText(AttendanceTlandingFragment.this.toDate);
                    }
                }).self();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Calendar and period type are committed only on Done. If the dialog closes
                // another way, the previous period type stays, though picked dates are already in
                // currentDate and endDate.
                calendarType = type;
                periodType = "custom";
                dialog.dismiss();
                period_selector.setText(AttendanceTlandingFragment.this.fromDate + " to " + AttendanceTlandingFragment.this.toDate);
                periodLabel = AttendanceTlandingFragment.this.fromDate;
                loadAttendance();
                // The arrows are hidden because stepping applies only to day and month periods.
                hideDateButtons();
            }
        });
        dialog.show();
    }

    public void hideDateButtons() {
        date_decrease.setVisibility(View.GONE);
        date_increase.setVisibility(View.GONE);
    }

    public void showDateButtons() {
        date_decrease.setVisibility(View.VISIBLE);
        date_increase.setVisibility(View.VISIBLE);
    }

    /**
     * Steps the period back by one day or one month. In custom mode neither case matches, so
     * nothing happens.
     */
    @OnClick(R.id.date_decrease)
    public void decreaseDate() {
        String[] newMonth;
        switch (periodType) {
            case "day":
                currentDate = DateUtil.previousDay(currentDate);
                // Here the label after the slash comes from convertToNepaliDate rather than from a
                // picker.
                period_selector.setText(currentDate + " / " + DateUtil.convertToNepaliDate(currentDate));

                loadAttendance();
                updateIncreaseButton();

                break;
            case "month":
                // previousMonth takes the month and year as numbers and returns {year, month} as
                // strings, the layout setMonthFromArray expects.
                newMonth = DateUtil.previousMonth(Integer.parseInt(month), Integer.parseInt(year));

                setMonthFromArray(newMonth);
                break;
        }
    }

    /**
     * Hides the forward arrow only when currentDate equals today's date string exactly. Any other
     * day shows it.
     */
    public void updateIncreaseButton() {

        if (currentDate.equals(DatePickerHelper.getTodayDate())) {
            date_increase.setVisibility(View.GONE);
        } else {
            date_increase.setVisibility(View.VISIBLE);
        }

    }

    // newMonth holds {year, month}
    private void setMonthFromArray(String[] newMonth) {
        // Index 1 is the month and index 0 the year. The month is converted to the zero-based
        // index getMonthName takes, so "03" becomes 2.
        month = newMonth[1];
        year = newMonth[0];
        int monthIndex = Integer.parseInt(month) - 1;
        period_selector.setText(DatePickerHelper.getMonthName(monthIndex) + ", " + year);
        periodLabel = DatePickerHelper.getMonthName(monthIndex) + ", " + year;
        updateMonthIncreaseButton();
        loadAttendance();

    }

    /**
     * Mirror of decreaseDate that moves forward one day or one month. It can only be clicked while
     * the forward arrow is visible.
     */
    @OnClick(R.id.date_increase)
    public void increaseDate() {
        String[] newMonth;
        switch (periodType) {
            case "day":
                currentDate = DateUtil.nextDay(currentDate);
                period_selector.setText(currentDate + " / " + DateUtil.convertToNepaliDate(currentDate));

                loadAttendance();
                updateIncreaseButton();
                break;
            case "month":
                newMonth = DateUtil.nextMonth(Integer.parseInt(month), Integer.parseInt(year));
                setMonthFromArray(newMonth);
                break;
        }
    }

    public void updateMonthIncreaseButton() {
        // Parsing and re-padding normalise the month, so "3" and "03" both produce year + "-03".
        // The arrow hides only when this text equals what getCurrentYearMonth returns.
        String check_month = year + "-" + DatePickerHelper.padTwoDigits(Integer.parseInt(month));
        Logger.log("check_month  = " + check_month + " aja ko date = " + DatePickerHelper.getCurrentYearMonth());
        if (check_month.equals(DatePickerHelper.getCurrentYearMonth())) {
            date_increase.setVisibility(View.GONE);
        } else {
            date_increase.setVisibility(View.VISIBLE);
        }

    }


}
