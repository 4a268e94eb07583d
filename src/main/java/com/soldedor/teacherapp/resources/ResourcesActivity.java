/*
 * Shows two tabbed pages, MyResourcesFragment and TeacherResourcesFragment, in a ViewPager.
 * initialize sets the titles and page count, then attaches the pager adapter. The adapter builds
 * each page with the Subjectid and Chapterid extras copied from this activity's intent.
 */
package com.soldedor.teacherapp.resources;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.allinone.teacherresources.TeacherResourcesFragment;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class ResourcesActivity extends BaseActivity {

    /**
     * Static, so these values are shared by every instance; initialize rewrites them before the
     * adapter reads them.
     */
    private static String[] titles = null;
    ResourcesPagerAdapter pagerAdapter;
    private static int pageCount;
    @BindView(R.id.profile_viewpager)
    ViewPager profile_page;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resources;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Resources", null, true);
        titles = new String[]{"My Resources", "All Resources"};
        // pageCount must be set before setupViewPager, because getCount returns it once the
        // adapter is attached; on a first launch it would still be 0 and no pages would show.
        pageCount = titles.length;
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new ResourcesPagerAdapter(getSupportFragmentManager());
        // A limit of 1 keeps one page on each side of the current one alive, so with two pages
        // both stay loaded.
        profile_page.setOffscreenPageLimit(1);
        profile_page.setAdapter(pagerAdapter);
        // The tabs take their labels from getPageTitle and follow swipes.
        tabLayout.setupWithViewPager(profile_page);
    }

    private class ResourcesPagerAdapter extends FragmentStatePagerAdapter {
        public ResourcesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            final Bundle extras = new Bundle();
            switch (position) {
                case 0: {
                    extras.putString("Subjectid", getIntent().getStringExtra("Subjectid"));
                    extras.putString("Chapterid", getIntent().getStringExtra("Chapterid"));
                    currentFragment = new MyResourcesFragment();
                    break;
                }
                case 1: {
                    extras.putString("Chapterid", getIntent().getStringExtra("Chapterid"));
                    extras.putString("Subjectid", getIntent().getStringExtra("Subjectid"));
                    currentFragment = new TeacherResourcesFragment();
                    break;
                }
                default:
                    break;
            }
            currentFragment.setArguments(extras);
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array: with two titles, position 1 gives "All
            // Resources".
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
