/*
 * Hosts a two-tab pager, "Bills" and "Payments", backed by BillFragment and PaymentFragment and
 * linked to a TabLayout. initialize runs after the view is created and sets the static tab titles
 * and count, then builds the pager and then the tabs, in that order. The tabs need the pager's
 * adapter in place before they are linked. The pager is also kept in a static field for other
 * code, and onDestroyView clears it only if it still belongs to this instance.
 */
package com.soldedor.billing;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseFragment;
import com.soldedor.billing.bills.BillFragment;
import com.soldedor.billing.payment.PaymentFragment;
import com.soldedor.midasecademy.R;

public class BillingLandingFragment extends BaseFragment {

    BillingPagerAdapter pagerAdapter;
    /**
     * Holds whichever page fragment the adapter created last, not necessarily the one on screen.
     */
    Fragment currentFragment=null;

    /**
     * Static, so every instance shares these values, and they stay unset until some instance runs
     * initialize.
     */
    private static String[] tabTitles;
    private static int tabCount;

    TabLayout tabLayout;
    /**
     * Public and static, so it holds the pager of the most recently initialized instance
     * until that instance's view is destroyed.
     */
    public static ViewPager viewPager;

    @Override
    public void onDestroyView() {
        // The identity check stops a destroyed instance from clearing the pager that a newer
        // instance has already stored.
        if (rootView != null && viewPager == rootView.findViewById(R.id.landing_viewpager)) {
            viewPager = null;
        }
        super.onDestroyView();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_billing;
    }

    @Override
    public void initialize() {
        tabTitles=new String[]{"Bills","Payments"};
        tabCount=2;
        setupViewPager();
        setupTabs();
    }

    private void setupViewPager(){
        viewPager=(ViewPager) rootView.findViewById(R.id.landing_viewpager);
        pagerAdapter=new BillingPagerAdapter(getChildFragmentManager());
        // With two pages, a limit of one keeps both page fragments alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Every callback is empty, so page changes trigger nothing here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int changedposn) {

            }
        });
    }

    private void setupTabs(){
        tabLayout=(TabLayout) rootView.findViewById(R.id.landing_tab);
        // Takes tab labels from getPageTitle, so the tabs show tabTitles in pager order.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Built on the child fragment manager, so the page fragments belong to this fragment rather
     * than to the activity. FragmentPagerAdapter calls getItem only for a page it has not already
     * added, so each page is normally created once.
     */
    private class BillingPagerAdapter extends FragmentPagerAdapter {

        public BillingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions outside 0 and 1 would return whatever currentFragment already holds,
            // possibly null. getCount keeps positions at 0 and 1.
            if(position==0){
                currentFragment=new BillFragment();
            }
            else if(position==1){
                currentFragment=new PaymentFragment();
            }
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo maps any position into the titles array; with positions 0 and 1 it is a
            // plain lookup.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            // Must match tabTitles and the positions handled in getItem(...).
            return tabCount;
        }

    }

}
