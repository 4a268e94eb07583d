/*
 * Hosts three tabs over a ViewPager: Asked (MyQuestionsFragment), Searched (SearchListFragment)
 * and Bookmarked (BookmarkedQuestionsFragment). initialize fills the static titles and count
 * before setupPager attaches the adapter, which reads both. TabLayout takes its labels from the
 * adapter's page titles.
 */
package com.soldedor.forum.searchlist;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class SearchList extends BaseActivity {

    SearchPagerAdapter pagerAdapter;

    @BindView(R.id.profile_viewpager)
    ViewPager profile_page;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;

    /**
     * Holds whichever fragment getItem created last, which need not be the page on screen.
     */
    Fragment currentFragment = null;

    /**
     * Static, so shared across instances, and set in initialize; the count must match the titles
     * and the cases in getItem.
     */
    private static String[] tabTitles;
    private static int tabCount;


    @Override
    public void initialize() {
        initToolbar("My Questions", null, true);

        tabTitles = new String[]{"Asked", "Searched", "Bookmarked"};
        tabCount = 3;
        setupPager();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }


    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    private void setupPager() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one alive, so neighbouring tabs are built
        // before they are shown.
        profile_page.setOffscreenPageLimit(1);
        profile_page.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(profile_page);

    }

    private class SearchPagerAdapter extends FragmentStatePagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Tab index maps to a fragment: 0 asked, 1 searched, 2 bookmarked. Each gets an empty
            // argument bundle.
            switch (position) {
                case 2:
                    currentFragment = new BookmarkedQuestionsFragment();
                    break;
                case 1:
                    currentFragment = new SearchListFragment();
                    break;
                case 0:
                    currentFragment = new MyQuestionsFragment();
                    break;
            }
            currentFragment.setArguments(args);
            return currentFragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the titles array.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

}
