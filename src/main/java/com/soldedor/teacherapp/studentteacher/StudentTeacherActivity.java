/*
 * Shows a two-tab screen that pairs a student page and a teacher page in a swipeable pager, and
 * logs one analytics event each time it is set up. initialize sets the toolbar and records the
 * running instance. It then builds the pager with its adapter and attaches the tab strip to that
 * pager, so the tabs take their titles from the adapter. The static instance and pager fields are
 * shared across the class, and only the instance that last set them clears them on destroy.
 */
package com.soldedor.teacherapp.studentteacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.studentteacher.fragment.StudentFragment;
import com.soldedor.teacherapp.studentteacher.fragment.TeacherFragment;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;

public class StudentTeacherActivity extends BaseActivity
{
    /**
     * Set in initialize. onDestroy clears it, together with the static pager, only while it still
     * points to this activity, so an older instance being torn down never wipes a newer instance's
     * references.
     */
    private static StudentTeacherActivity instance;
    public String logTag = "StudentTeacherActivity";
    /**
     * Static, so code with access to the class can reach the live pager. It is nulled together
     * with instance.
     */
    public static ViewPager viewPager;
    TabLayout tabLayout;
    private static final String[] tabTitles = new String[] { "Students",
            "Teachers" };
    TabPagerAdapter pagerAdapter;
    Fragment currentFragment = null;

    @Override
    public int getLayoutId()
    {
        return R.layout.teacher_activity_class_subject;
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void initialize()
    {
        initToolbar("Students & Teachers", null, true);
        instance = this;
        setupViewPager();
        // Must follow setupViewPager, because setupWithViewPager reads the adapter's count and
        // page titles, so the pager needs its adapter first.
        setupTabLayout();
        sendAnalyticsEvent();
    }

    private void sendAnalyticsEvent()
    {

        // Each preference read falls back to an empty string when the value is absent, so the
        // event is still logged, with blank fields.
        FirebaseAnalytics bookingAnalytics = FirebaseAnalytics
                .getInstance(this);
        Bundle params = new Bundle();
        params.putString("UserName",
                PrefsHelper.getString(this, TeacherPrefKeys.loginUserKey, ""));

        params.putString("Mobile_number",
                PrefsHelper.getString(this, TeacherPrefKeys.mobileNumberKey, ""));

        params.putString("Midasid",
                PrefsHelper.getString(this, TeacherPrefKeys.midasIdKey, ""));

        params.putString("gcm_id",
                PrefsHelper.getString(this, TeacherPrefKeys.gcmIdKey, ""));
        bookingAnalytics.logEvent("Studnet_Teacher_Page", params);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's home arrow closes the screen. The call still falls through to the
        // superclass, so other menu items keep their default handling.
        if (id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupTabLayout()
    {
        tabLayout = (TabLayout) findViewById(R.id.hospital_tab);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager()
    {
        viewPager = (ViewPager) findViewById(R.id.teacher_viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 3 exceeds the two pages, so both tab fragments stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onDestroy()
    {
        if (instance == this)
        {
            instance = null;
            viewPager = null;
        }
        super.onDestroy();
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter
    {

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Positions other than 0 and 1 leave currentFragment unchanged and return the last
            // fragment made. getCount of 2 keeps the pager from asking for them.
            switch (position)
            {
                case 0:
                    currentFragment = new StudentFragment();
                    break;
                case 1:
                    currentFragment = new TeacherFragment();
                    break;

                default:
                    break;
            }

            return currentFragment;
        }

        @Override
        public int getCount()
        {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The modulo maps any position onto the two titles; for example, position 3 gives 3 %
            // 2 = 1, which is "Teachers".
            return tabTitles[position % tabTitles.length];
        }
    }
}
