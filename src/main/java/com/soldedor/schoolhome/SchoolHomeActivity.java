/*
 * Presents the school home grid of feature tiles and routes each tap to its screen. Six tiles go
 * through openWithChecks, which looks at the stored student and class codes before starting the
 * target; notifications and profile open directly. For parent accounts the toolbar menu shows the
 * selected child's name. Picking another child in ChildList under request code 5 returns the new
 * name to onActivityResult.
 */
package com.soldedor.schoolhome;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.event.CalanderActivity;
import com.soldedor.myclass.exam.ExamRoutineActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.MessengerActivity;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.util.BadgeView;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.PrefsHelper;

public class SchoolHomeActivity extends BaseActivity {
    @BindView
            (R.id.homework_btn)
    BadgeView homework_btn;

    @BindView
            (R.id.exam_routine)
    BadgeView exam_routine;

    @BindView
            (R.id.attendance_btn)
    BadgeView attendance_btn;

    @BindView(R.id.school_calendar)
    BadgeView school_calendar;

    @BindView(R.id.mark_btn)
    BadgeView mark_btn;

    @BindView
            (R.id.messenger_btn)
    BadgeView messenger_btn;

    @BindView
            (R.id.profile_btn)
    TextView  profile_btn;

    @BindView
            (R.id.notificationContainer)
    RelativeLayout notificationContainer;

    /**
     * Set by openWithChecks to the intent of the most recently tapped tile, whichever branch it
     * then takes.
     */
    Intent pendingIntent;

    @Override
    public void initialize() {
        initToolbar(LandingLabels.getSchoolActivitiesLabel(this), null, true);
        // The "isparent" flag decides whether the child-name menu is shown; the name comes from
        // the "childname" preference.
        if (getBooleanPref("isparent"))setAppBarMenu(readPref("childname"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the call in onAppBarMenuClick, and the "child" extra is read only
        // from a RESULT_OK reply.
        if (resultCode == RESULT_OK && requestCode == 5) {
            setAppBarMenu(data.getStringExtra("child"));
        }
    }

    @Override
    public void onAppBarMenuClick() {
        // Opens the child picker for a result; onActivityResult handles the reply under request
        // code 5.
        startActivityForResult(new Intent(this, ChildList.class).putExtra("OPT", "back"), 5);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @OnClick
            (R.id.attendance_btn)
    public void attendance_btn() {
        openWithChecks(new Intent(this, AttendanceActivity.class), "ATT");
    }

    @OnClick
            (R.id.exam_routine)
    public void exam_routine() {
        openWithChecks(new Intent(this, ExamRoutineActivity.class), "ER");
    }

    @OnClick
            (R.id.homework_btn)
    public void homework_btn() {
        openWithChecks(new Intent(this, HomeworkActivity.class), "HW");
    }

    @OnClick
            (R.id.mark_btn)
    public void mark_btn() {
        openWithChecks(new Intent(this, MarksActivity.class), "MARK");
    }

    @OnClick
            (R.id.school_calendar)
    public void school_calendar() {
        openWithChecks(new Intent(this, CalanderActivity.class), "SC");
    }

    @OnClick
            (R.id.messenger_btn)
    public void messenger_btn() {

        openWithChecks(new Intent(this, MessengerActivity.class), "MSG");
    }

    @OnClick
            (R.id.notificationContainer)
    public void notificationContainer() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    @OnClick
            (R.id.profile_btn)
    public void profile_btn() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Picks one of three outcomes. With no student code stored, the verification screen opens
     * instead of the tile. With a student code but no class code, a fixed "temporgid" value is
     * saved and the intent gets "dummy"="Y" before it starts. With both codes present, the intent
     * starts unchanged.
     */
    private void openWithChecks(Intent intent, String which) {
        pendingIntent = intent;
        // readPref returns "" for an absent key, so a missing student code and an empty one take
        // the same branch.
        if (readPref("studentCode").equals("")) {
            startActivity(new Intent(this, NoStudentCodeActivity.class));
        } else if (readPref("StudentclassCode").equals("")) {
            writePref("temporgid", "10000002");
            intent.putExtra("dummy", "Y");
            startActivity(intent);
        } else {
            startActivity(intent);
        }

    }

    public String readPref(String key) {
        return PrefsHelper.getString(this, key, "");
    }

    public void writePref(String key, String value) {
        PrefsHelper.putString(this, key, value);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_home;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
