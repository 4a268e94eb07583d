/*
 * A custom view that inflates a slider layout with a title, a running minutes:seconds timer and a
 * pause icon, and keeps elapsed time correct across pauses. A Runnable reposted on a Handler does
 * the ticking. resumeTimer starts a new segment from the current uptime. pauseTimer folds that
 * segment into accumulatedTime and removes the Runnable. The pause dialog calls pauseTimer when it
 * opens and resumeTimer from its RESUME button. totalTime, read through gettotaltime, is
 * accumulatedTime plus the current segment as of the last tick.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class DynamicQuizSlider extends RelativeLayout {
    public ViewPager viewPager;
    /**
     * Static, so one list is shared by every instance of this class, and each initViews call
     * appends an empty SlideItem to it.
     */
    public static ArrayList<SlideItem> sliderItems = new ArrayList<SlideItem>();
    public TextView title;
    public TextView timer;
    ImageView leftArrow;
    ImageView rightArrow;
    View rootView;
    private int counter = 0;
    public ImageView resetAll;
    RelativeLayout footer;
    int slidePosition;
    public TabLayout tabLayout;
    /**
     * Starts true although nothing is posted to the handler until resumeTimer runs.
     */
    public boolean running = true;
    ProgressBar progressBar;


    public DynamicQuizSlider(Context context) {
        super(context);
        initViews(context);
    }

    public DynamicQuizSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    List<Fragment> fragments = null;
    Boolean paused = false;
    private long startTime = 0L;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view, normally
     * the main thread, so timerTask can write to the timer TextView.
     */
    private Handler handler = new Handler();


    // accumulate time from previous segments in millis
    long accumulatedTime = 0L;
    long segmentElapsed = 0L;  // current segment elapsed time in millis
    /**
     * Sum of accumulatedTime and segmentElapsed at the last tick; it keeps that value while the
     * timer is paused.
     */
    long totalTime = 0L;

    private void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.dynamic_slider, this);

        tabLayout = rootView.findViewById(R.id.notab);
        progressBar = rootView.findViewById(R.id.progress_bar);
        title = (TextView) rootView.findViewById(R.id.slider_title);
        timer = (TextView) rootView.findViewById(R.id.slider_timer);
        rightArrow = (ImageView) rootView.findViewById(R.id.right_arrow);
        leftArrow = (ImageView) rootView.findViewById(R.id.left_arrow);
        resetAll = rootView.findViewById(R.id.resetall);
        viewPager = (ViewPager) findViewById(R.id.slider_viewpager);
        footer = (RelativeLayout) rootView.findViewById(R.id.footer);
        // These casts require the context to be an Activity; any other Context throws
        // ClassCastException here.
        title.setTypeface(FontHelper.getBoldFont((Activity) context));
        timer.setTypeface(FontHelper.getBoldFont((Activity) context));
        sliderItems.add(new SlideItem());

        resetAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing goes through the dialog, which stops the timer before it is shown and
                // restarts it only from RESUME.
                showPauseDialog(v.getContext());
            }
        });


    }

    public void showPauseDialog(Context context) {
        // The timer stops before the dialog is built, so the paused time is not counted.
        // setCancelable(false) below leaves RESUME as the only way back to resumeTimer.
        pauseTimer();
        com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder dialog = new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(context);
        dialog.setTitle("PAUSED");
        dialog.setIcon(R.mipmap.ic_midas);
        dialog.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        dialog.setDescription("Lets take a break :)");
        dialog.setCancelable(false);
        dialog.setPositiveText("RESUME").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                resumeTimer();
                dialog.dismiss();
            }
        });
        dialog.build().show();
    }

    public int getSlidePostion() {
        return slidePosition;
    }


    public long gettotaltime() {
        return totalTime;
    }

    private Runnable timerTask = new Runnable() {
        public void run() {

            // Example: accumulatedTime 65000 and a segment of 7500 give totalTime 72500, so secs
            // is 72, mins is 1 and secs becomes 12, shown as 1:12.
            segmentElapsed = SystemClock.uptimeMillis() - startTime;
            totalTime = accumulatedTime + segmentElapsed;
            int secs = (int) (totalTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            timer.setText("" + mins + ":"
                    + String.format("%02d", secs));
            // Reposts itself with no delay, so ticks run back to back until pauseTimer removes the
            // callback.
            handler.postDelayed(this, 0);
        }
    };

    public void resumeTimer() {
        running = true;
        // A new segment is measured from now; the time spent paused is left out because
        // accumulatedTime already holds the earlier segments.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerTask, 0);
    }

    public void pauseTimer() {
        running = false;
        // Folds the last ticked segment into the total and zeroes it, so a second pauseTimer
        // without a resume in between adds nothing.
        accumulatedTime += segmentElapsed;
        segmentElapsed = 0L;
        handler.removeCallbacks(timerTask);
    }

    public void setflag(Context context) {

    }

}
