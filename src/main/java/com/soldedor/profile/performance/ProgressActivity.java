/*
 * Analysis screen with two tabs, "Performance" and "Progress", paged by a ViewPager tied to a
 * TabLayout. The pager, adapter, period spinner, arrow and app-bar text are held in public static
 * fields, reachable without an instance. The page listener keeps their visibility and the static
 * performanceTabSelected flag in step with the selected page. onDestroy clears those statics only
 * while they still belong to this instance.
 */
package com.soldedor.profile.performance;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.analysis.PerformanceTab;
import com.soldedor.profile.performance.secondTab.BarChartTab;

public class ProgressActivity extends BaseActivity {

    public static TabPagerAdapter pagerAdapter;
    private static String[] tabTitles;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    public static ViewPager viewPager;
    public static Spinner periodSpinner;
    public static ImageView downArrow;
    public static TextView appBarMenu;
    /**
     * True only while page 0 is selected; it starts true to match the pager's first page.
     */
    public static Boolean performanceTabSelected = true;

    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_progress;
    }

    @Override
    public void initialize() {
        initToolbar("Analysis", null, true);
        viewPager = findViewById(R.id.profile_viewpager);
        periodSpinner = findViewById(R.id.spinner_period);
        appBarMenu = findViewById(R.id.app_bar_menu);
        downArrow = findViewById(R.id.downfill);
        // Two titles, so getCount returns 2 and positions run 0 to 1.
        tabTitles = new String[]{"Performance", "Progress"};
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The spinner is hidden on both pages; page 1 shows the app-bar text and arrow,
                // and page 0 hides them.
                if (position == 1) {
                    periodSpinner.setVisibility(View.GONE);
                    appBarMenu.setVisibility(View.VISIBLE);
                    downArrow.setVisibility(View.VISIBLE);
                } else {
                    periodSpinner.setVisibility(View.GONE);
                    appBarMenu.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                }

                if (position == 0) {
                    performanceTabSelected = true;
                } else {
                    performanceTabSelected = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 1 with two pages keeps both tab fragments alive while either is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Clear the shared fields only while they still hold this instance's views.
        if (viewPager == findViewById(R.id.profile_viewpager)) {
            pagerAdapter = null;
            viewPager = null;
            periodSpinner = null;
            downArrow = null;
            appBarMenu = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return true;
    }
    /**
     * getItem builds a new fragment on each call and also stores it in currentFragment. A position
     * other than 0 or 1 would return the previously built fragment.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    currentFragment = new PerformanceTab();
                    break;
                case 1:
                    currentFragment = new BarChartTab();
                    break;

            }
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any index in range, so with two titles position 2 would read
            // "Performance".
            return tabTitles[position % tabTitles.length];

        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
