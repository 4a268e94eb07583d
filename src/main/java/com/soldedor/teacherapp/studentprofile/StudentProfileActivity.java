/*
 * Shows one student's header (name, roll number, photo) from intent extras above a three-page tab
 * pager of details, attendance and homework fragments. The student id and the pager are published
 * through static fields, which the page fragments read instead of receiving arguments, so
 * initialize stores the id before it builds the pager. The tab layout is attached only after the
 * pager has its adapter, since the tab titles come from getPageTitle. Opening the screen also logs
 * an analytics event with the signed-in user's stored fields.
 */
package com.soldedor.teacherapp.studentprofile;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.studentprofile.attendance.StudentAttendance;
import com.soldedor.teacherapp.studentprofile.detail.StudentProfile;
import com.soldedor.teacherapp.studentprofile.homework.StudentHomework;
import com.soldedor.util.CircleTransform;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.squareup.picasso.Picasso;

public class StudentProfileActivity extends BaseActivity {

    StudentProfilePagerAdapter pagerAdapter;

    private final static String[] tabTitles = {"Details", "Attendance", "Homework"};


    /**
     * The page fragments read this when they request data, and each new instance of this screen
     * overwrites it.
     */
    public static String studentId = "";
    /**
     * Static so other classes can reach the pager; onDestroy clears it only while it still points
     * at this instance's view.
     */
    public static ViewPager viewPager;
    @BindView(R.id.sname)
    TextView sname;
    @BindView(R.id.sclass)
    TextView sclass;
    @BindView(R.id.simage)
    ImageView simage;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_profile;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Student Profile", null, true);

        sname.setText(getIntent().getStringExtra("sname"));
        // The roll line is set only for a non-empty value, and the "sroll" extra must be present
        // because equals is called on it directly.
        if (!getIntent().getStringExtra("sroll").equals("")) {
            sclass.setText("Roll No.: " + getIntent().getStringExtra("sroll"));
        }
        studentId = getIntent().getStringExtra("student_id");
        setupViewPager();
        setupTabs();
        // Loads the photo URL into the header as a 100 by 100 circle and shows the default user
        // image until it arrives.
        Picasso
                .get()
                .load(getIntent().getStringExtra("simage"))
                .transform(new CircleTransform(50, 4))
                .resize(100, 100)
                .centerCrop()
                .placeholder(R.drawable.default_user)
                .into(simage);
        logProfileView();
    }

    private void logProfileView() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Preferences that are not stored are sent as empty strings.
        bundle.putString("UserName", PrefsHelper.getString(this, TeacherPrefKeys.loginUserKey, ""));
        bundle.putString("Mobile_number", PrefsHelper.getString(this, TeacherPrefKeys.mobileNumberKey, ""));
        bundle.putString("Midasid", PrefsHelper.getString(this, TeacherPrefKeys.midasIdKey, ""));
        bundle.putString("gcm_id", PrefsHelper.getString(this, TeacherPrefKeys.gcmIdKey, ""));
        mFirebaseAnalytics.logEvent("Student_Profile_Page", bundle);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Comparing against this layout's pager keeps an older instance's destruction from
        // clearing a newer instance's pager.
        if (viewPager != null && viewPager == findViewById(R.id.profile_viewpager)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.profile_viewpager);
        pagerAdapter = new StudentProfilePagerAdapter(getSupportFragmentManager());
        // With three pages this keeps one neighbour on each side, so while the middle page is
        // shown all three fragments stay alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);


    }

    private class StudentProfilePagerAdapter extends FragmentStatePagerAdapter {

        public StudentProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        // Returns total number of pages
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 would return the previously built fragment, but getCount
            // limits the pager to three pages.
            switch (position) {
                case 0:
                    currentFragment = new StudentProfile();
                    break;
                case 1:
                    currentFragment = new StudentAttendance();
                    break;
                case 2:
                    currentFragment = new StudentHomework();
                    break;
            }

            return currentFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter's data set is
            // reported changed.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The modulo keeps any position inside the three titles; for example, position 4 gives
            // 4 % 3 = 1, which is "Attendance".
            return tabTitles[position % tabTitles.length];
        }
    }

}
