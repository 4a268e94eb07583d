/*
 * Shows a learner's progress as one bar-chart page per subject in a tabbed pager, under a header
 * card for the learner and a period chooser in the host activity's app bar. initialize reads the
 * learner's name and class from preferences, sets up the header card and requests the weekly
 * analysis. loadAnalysis fetches the report list for classId and the chosen interval into
 * subjects. On success populatePager builds one BarChartFragment per subject and styleTabs dresses
 * the tabs. Picking a period, returning from the learner or class picker, or the refresh item all
 * re-run loadAnalysis with the current interval.
 */
package com.soldedor.profile.performance.secondTab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profile.performance.analysis.ChildActiveClassActivity;
import com.soldedor.profile.performance.secondTab.model.ProgressReport;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.List;

public class BarChartTab extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.child_image)
    ImageView child_image;
    @BindView(R.id.child_name)
    TextView child_name;
    @BindView(R.id.child_classname)
    TextView child_classname;
    @BindView(R.id.viewpagerb)
    ViewPager viewPager;
    @BindView(R.id.error_msgb)
    ErrorView error_msg;
    @BindView(R.id.loading_spinnerb)
    ProgressBar loading_spinner;
    @BindView(R.id.main_barchart)
    RelativeLayout main_view;
    /**
     * Static and so shared by every instance of this fragment; set from rootView in initialize and
     * nulled again in onDestroy.
     */
    static CardView profileCard;
    /**
     * True when the signed-in user is not a parent, so the card shows their own profile; set by
     * configureProfileCard.
     */
    static Boolean isOwnProfile = false;
    public static TabLayout tabLayout;
    /**
     * One ProgressReport per tab; it is emptied at the start of each load and refilled on success,
     * and pager and tab positions index straight into it.
     */
    private ArrayList<ProgressReport> subjects = new ArrayList<>();
    private String className, classId, interval, childName, imageUrl;
    private ChartPagerAdapter adapter;
    /**
     * Position of the last tab picked by the user, kept so a reload highlights the same position
     * again.
     */
    private int selectedTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barchart_tab;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        setHasOptionsMenu(true);
        // tabLayout and profileCard are looked up from rootView here rather than bound with the
        // annotated fields above.
        tabLayout =  rootView.findViewById(R.id.tabsb);
        profileCard =  rootView.findViewById(R.id.profile_layout);
        childName = getStringPreference("childname");
        className = getStringPreference("childtempclassName");
        classId = getStringPreference("childclassid");
        // Must run before updateHeader, because it sets imageUrl, which the header then loads.
        configureProfileCard();
        Log.d("childImage", "activityCreated: " + imageUrl);
        updateHeader();
        interval = "week";
        // appBarMenu and downArrow are static views of ProgressActivity, so this fragment relies
        // on that activity having created them before initialize runs.
        ProgressActivity.appBarMenu.setText("This Week");
        ProgressActivity.appBarMenu.setTextSize(18.0f);
        loadAnalysis(interval);
        ProgressActivity.appBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPeriodMenu();
            }
        });
        ProgressActivity.downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPeriodMenu();
            }
        });
        adapter = new ChartPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds the page fragments in a list, and getItem fills in each one's arguments from subjects
     * at the same index, so the list and subjects must stay the same length.
     */
    private class ChartPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its position, the subject title, the current interval and its
            // ProgressReport as JSON from the app's Gson; for example, position 2 receives
            // subjects.get(2) serialized.
            Bundle b = new Bundle();
            b.putInt("position", position);
            b.putString("title", subjects.get(position).getTitle());
            b.putString("interval", interval);
            b.putString("data", AppController.fromActivity(getHostActivity()).getGson().toJson(subjects.get(position)));
            fragments.get(position).setArguments(b);
            return fragments.get(position);
        }

        /**
         * Only the fragment is stored; the tab text comes from subjects in styleTabs.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
        }

        void clear() {
            fragments.clear();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        // Forces the pager to rebuild every page on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private void showPeriodMenu() {
        new BottomSheet.Builder(getHostActivity())
                .title("Show graph of")
                .sheet(R.menu.menu_period)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the id of the item chosen from R.menu.menu_period. Each case
                        // stores interval first, so later refreshes and activity results reuse it.
                        // Any other id does nothing.
                        switch (which) {
                            case R.id.menu_today:
                                interval = "today";
                                setPeriod("Today", interval);
                                break;
                            case R.id.menu_weekly:
                                interval = "week";
                                setPeriod("This Week", interval);
                                break;
                            case R.id.menu_monthly:
                                interval = "month";
                                setPeriod("This Month", interval);
                                break;
                        }
                    }
                }).show();
    }

    public void setPeriod(String name, String i) {
        ProgressActivity.appBarMenu.setText(name);
        if (tabLayout != null) {
            // Drops the old tabs before the reload; populatePager recreates them once the new data
            // arrives.
            tabLayout.removeAllTabs();
            tabLayout.invalidate();
        }
        loadAnalysis(i);
    }

    private void configureProfileCard() {
        // A non-parent sees their own image, and a tap opens ChildActiveClassActivity with request
        // 200, but only in a non-teacher app. A parent sees the chosen child's image, and a tap
        // opens ChildList with request 100.
        if (!getBooleanPreference("isparent")) {
            profileCard.setVisibility(View.VISIBLE);
            isOwnProfile = true;
            imageUrl = getStringPreference("userImage");
            profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppTypeHelper.isNotTeacherApp())
                        startActivityForResult(new Intent(getHostActivity(), ChildActiveClassActivity.class), 200);
                }
            });
        } else {
            imageUrl = getStringPreference("childimage");
            profileCard.setVisibility(View.VISIBLE);
            profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getHostActivity(), ChildList.class).putExtra("OPT", "back"), 100);
                }
            });
            isOwnProfile = false;
        }
    }

    public void updateHeader() {
        // Loads the image circle-cropped with no animation, showing default_user while it loads or
        // when no image is set.
        Glide.with(getHostActivity()).load(imageUrl).apply(((RequestOptions) RequestOptions.circleCropTransform().dontAnimate()).placeholder(R.drawable.default_user))
                .into(child_image);
        child_name.setText(childName);
        child_classname.setText(className);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 100 and 200 are the ones set in configureProfileCard. Code 100 also takes
        // the new image and name from the result extras. Both reread the class name and id from
        // preferences and reload with the current interval. Results that are not RESULT_OK are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    imageUrl = data.getStringExtra("image");
                    childName = data.getStringExtra("child");
                    className = getStringPreference("temporaryclassName");
                    classId = getStringPreference("childtempclassid");
                    updateHeader();
                    loadAnalysis(interval);
                    break;
                case 200:
                    className = getStringPreference("temporaryclassName");
                    classId = getStringPreference("childtempclassid");
                    updateHeader();
                    loadAnalysis(interval);
                    break;
            }
        }
    }

    private void loadAnalysis(String i) {
        // Shows only the spinner and empties subjects, so nothing is drawn from stale data until
        // the response arrives.
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.GONE);
        subjects.clear();
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getAnalysis(classId, i))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        // Skips all view updates when the fragment is no longer attached to an
                        // activity when the response comes back.
                        if (getHostActivity() != null) {

                            error_msg.setVisibility(View.GONE);
                            loading_spinner.setVisibility(View.GONE);
                            // The JSON is parsed into SecondTabPerformanceCallback, and its
                            // getData list becomes the new subjects.
                            RetrofitResponseTypes.SecondTabPerformanceCallback callbackResult = AppController.fromActivity(getHostActivity()).getGson().fromJson(response.toString(), RetrofitResponseTypes.SecondTabPerformanceCallback.class);
                            main_view.setVisibility(View.VISIBLE);
                            subjects.addAll(callbackResult.getData());
                            populatePager(viewPager);
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int errorcode) {
                        if (getHostActivity() != null) {

                            // Error code 1 is shown as the no-connection message with error type
                            // "N"; any other code shows the server's message and type.
                            if (errorcode == 1) {
                                error_msg.setType("N");
                                showError(BarChartTab.this.getString(R.string.no_connection));
                            } else {
                                error_msg.setType(errorType);
                                showError(message);
                            }

                        }
                    }
                });
    }

    private void populatePager(ViewPager pager) {
        // Rebuilds the page list in the same order as subjects, so page i shows subjects.get(i).
        adapter.clear();
        for (int index = 0; index < subjects.size(); index++) {
            adapter.addFragment(new com.soldedor.profile.performance.secondTab.BarChartFragment(), subjects.get(index).getTitle());
        }
        pager.destroyDrawingCache();
        adapter.notifyDataSetChanged();
        // setupWithViewPager creates one tab per adapter page; styleTabs then replaces each tab's
        // view with the custom_tab layout.
        tabLayout.setupWithViewPager(pager);
        styleTabs();
    }

    private void styleTabs() {
        adapter.notifyDataSetChanged();
        tabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < subjects.size(); i++) {
            // Each tab gets custom_tab with its title in black and the subject image
            // circle-cropped, using the subjectimg placeholder.
            tabLayout.getTabAt(i).setCustomView(LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_tab, null));
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(butterknife.R.id.title);
            ImageView img = (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab);
            textView.setTextColor(getResources().getColor(android.R.color.black));
            textView.setText(subjects.get(i).getTitle());
            Glide.with(getHostActivity()).load(subjects.get(i).getImage())
                    .apply(((RequestOptions) RequestOptions.circleCropTransform().dontAnimate()).placeholder(R.drawable.subjectimg)).into(img);
        }
        // Highlight the tab that was selected before the reload
        if (selectedTab >= tabLayout.getTabCount()) selectedTab = 0;
        // After the reset above, this fails only when there are no tabs. For example, with
        // selectedTab 3 and two tabs, selectedTab becomes 0 and the first tab is highlighted.
        if (selectedTab < tabLayout.getTabCount()) {
            tabLayout.getTabAt(selectedTab).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
            TextView firsttab = (TextView) tabLayout.getTabAt(selectedTab).getCustomView().findViewById(butterknife.R.id.title);
            firsttab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static view references so they do not outlive this fragment; setPeriod checks
        // tabLayout for null for this reason.
        profileCard = null;
        tabLayout = null;
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Records the position, resets every tab to white_circle with black text, then marks
            // the chosen tab with badge_circle and colorPrimaryDark. Any exception during this is
            // swallowed.
            selectedTab = tab.getPosition();
            for (int i = 0; i < subjects.size(); i++) {
                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
                TextView txt = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(butterknife.R.id.title);
                txt.setTextColor(getResources().getColor(android.R.color.black));
            }
            tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
            TextView textView = (TextView) tab.getCustomView().findViewById(butterknife.R.id.title);
            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Resets the tab being left to white_circle and sets its title colour.
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        TextView textView = (TextView) tab.getCustomView().findViewById(butterknife.R.id.title);
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Does the same reset and highlight as onTabSelected but leaves selectedTab unchanged.
        for (int i = 0; i < subjects.size(); i++) {
            tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
            TextView txt = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(butterknife.R.id.title);
            txt.setTextColor(getResources().getColor(android.R.color.black));
        }
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
        TextView textView = (TextView) tab.getCustomView().findViewById(butterknife.R.id.title);
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * main_view stays hidden, as loadAnalysis left it, so only the error view is shown.
     */
    private void showError(String error) {
        error_msg.setError(error);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Reloads the current interval; loadAnalysis also sets these same visibilities.
                loading_spinner.setVisibility(View.VISIBLE);
                main_view.setVisibility(View.GONE);
                loadAnalysis(interval);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
