/*
 * Shows the selected child's header and one swipeable tab per subject of their performance data.
 * initialize reads the child's details from preferences, sets up the profile card and header, and
 * starts loadPerformance. A successful response refills subjects, and setupTabs rebuilds the pager
 * pages and the custom tab views. The first subject gets a PerformanceFragment and every later one
 * a StatiscticsFragment, each given its subject as JSON. Choosing another child or class through
 * the profile card, or using the refresh menu item, reloads through the same path.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.analysis.statistics.StatiscticsFragment;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes.PerformanceAnalysisDetailCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PerformanceTab extends BaseFragment implements TabLayout.OnTabSelectedListener {
    /**
     * These static views are set in initialize and set to null in onDestroy, so other classes such
     * as PerformanceFragment can reach them only while this fragment lives.
     */
    public static TabLayout tabLayout;
    public static CardView profileCard;
    /**
     * Both branches of setupProfileCard set this to true, and nothing in this class sets it back
     * to false.
     */
    public static Boolean childSelected=false;
    private    TabPagerAdapter  pagerAdapter;
    private    Call<HelpResponse<PerformanceSummary>> performanceCall;
    @BindView(R.id.viewpager)
    ViewPager         viewpager;
    @BindView(R.id.main_view)
    RelativeLayout    main_view;
    @BindView(R.id.error_msg)
    ErrorView         error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar       loading_spinner;
    @BindView(R.id.child_image)
    ImageView         child_image;
    @BindView(R.id.child_name)
    TextView          child_name;
    @BindView(R.id.child_classname)
    TextView          child_classname;
    private String                       childName;
    private String                       childImageUrl;
    private String                       childClassId;
    private String                       childClassName;
    /**
     * Keeps the last tab position the user picked across reloads, so styleTabs can restore the
     * highlight on the rebuilt tabs.
     */
    private int                          selectedTab   = 0;

    /**
     * Cleared and refilled in place on each successful load. Its size drives every tab loop, so it
     * must match the pager's page count whenever tabs are styled.
     */
    private ArrayList<PerformanceSummary>subjects      = new ArrayList<PerformanceSummary>();

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
       setHasOptionsMenu(true);
       // Both static views are looked up from rootView, so they point at this instance's views
       // until onDestroy clears them.
       profileCard = rootView.findViewById(R.id.profile_layout);
        tabLayout = rootView.findViewById(R.id.tabs);
        loading_spinner.setVisibility(View.VISIBLE);
        childName = getStringPreference("childname");

        childClassName = getStringPreference("childtempclassName");
        childClassId = getStringPreference("childclassid");
        Log.d("childImage", "activityCreated: " + childImageUrl + " ");

        // setupProfileCard must run first, because it assigns the childImageUrl that
        // populateChildHeader loads into child_image.
        setupProfileCard();
        populateChildHeader();
        loadPerformance();
        // loadPerformance only enqueues the request, and its success path uses pagerAdapter
        // through setupTabs, so the adapter must exist before that callback runs.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);

    }

    private void setupProfileCard() {
        // For a non-parent, a tap opens ChildActiveClassActivity with request 200 to pick a class,
        // except in the teacher app. For a parent, a tap opens ChildList with request 100 to pick
        // a child. onActivityResult handles both codes.
        if(!getBooleanPreference("isparent")){
            profileCard.setVisibility(View.VISIBLE);
            childSelected=true;
            // The header image comes from the "userImage" preference for a non-parent and from
            // "childimage" for a parent.
            childImageUrl = getStringPreference("userImage");
            profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppTypeHelper.isNotTeacherApp())
                        startActivityForResult(new Intent(getHostActivity(),
                                ChildActiveClassActivity.class), 200);
                }
            });
        } else {
            childImageUrl = getStringPreference("childimage");
            profileCard.setVisibility(View.VISIBLE);
            profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getHostActivity(),
                            ChildList.class).putExtra("OPT", "back"), 100);
                }
            });
            childSelected=true;
        }
    }

    @OnClick(R.id.profile_layout)
    public void profile_layout() {
    }

    /**
     * Gives every tab a custom view with its subject's title and circular image, then highlights
     * selectedTab. It must run after setupWithViewPager, because it reads the tabs that call
     * creates.
     */
    private void styleTabs() {
        pagerAdapter.notifyDataSetChanged();
        tabLayout.addOnTabSelectedListener(this);
        for (int x = 0; x < subjects.size(); x++) {

            tabLayout.getTabAt(x).setCustomView((RelativeLayout) LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_tab, null));

            TextView title = (TextView) tabLayout.getTabAt(x).getCustomView().findViewById(R.id.title);
            ImageView icon = (ImageView) tabLayout.getTabAt(x).getCustomView().findViewById(R.id.tab);
            title.setTextColor(getResources().getColor(android.R.color.black));

            title.setText(pagerAdapter.getPageTitle(x));


            Glide.with(getHostActivity())
                    .load(subjects.get(x).getImage())
                    .apply((RequestOptions.circleCropTransform()
                            .dontAnimate()
                    ).placeholder(R.drawable.subjectimg))
                    .into(icon);

        }


        // Falls back to the first tab when selectedTab is past the new tab count.
        if (selectedTab >= subjects.size())
            selectedTab = 0;
        // Example: with selectedTab 3 and a reload that returns two subjects, selectedTab falls
        // back to 0 and the first tab is highlighted. current is null only when there are no
        // subjects.
        TabLayout.Tab current = tabLayout.getTabAt(selectedTab);
        if (current != null) {
            // badge_circle behind the icon and colorPrimaryDark text mark the selected tab;
            // white_circle and black mark the others.
            current.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
            ((TextView) current.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }


    private void setupTabs() {
        viewpager.destroyDrawingCache();
        viewpager.setSaveFromParentEnabled(false);
        // Clearing first keeps the adapter's three lists in line with subjects, because
        // addFragment inserts at index i.
        pagerAdapter.clear();
        for (int i = 0; i < subjects.size(); ++i) {
            // Only index 0 gets a PerformanceFragment; each later subject gets a
            // StatiscticsFragment. Both receive their subject as JSON through getItem's bundle.
            if (i == 0)
                pagerAdapter.addFragment(i, new PerformanceFragment(), subjects.get(i).getTitle(),AppController.fromActivity(getHostActivity()).getGson().toJson(subjects.get(i)));

            else
                pagerAdapter.addFragment(i, new StatiscticsFragment(), subjects.get(i).getTitle(),AppController.fromActivity(getHostActivity()).getGson().toJson(subjects.get(i)));
        }

        pagerAdapter.notifyDataSetChanged();
        // setupWithViewPager creates one tab per page from getPageTitle, and styleTabs then
        // replaces each tab's view.
        tabLayout.setupWithViewPager(viewpager);
        styleTabs();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // selectedTab is assigned before anything can throw. An exception, such as a null custom
        // view on a tab that styleTabs has not reached yet, is swallowed and leaves the highlight
        // as it was.
        try {
            selectedTab = tab.getPosition();
            for (int x = 0; x < subjects.size(); x++) {
                tabLayout.getTabAt(x).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);

                ((TextView) tabLayout.getTabAt(x).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));

            }

            tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
            ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Exception e) {

        }

    }

    /**
     * This method has no try block, so it expects the tab to already have its custom view from
     * styleTabs.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));


    }

    /**
     * Applies the same highlight as onTabSelected but leaves selectedTab unchanged.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        for (int x = 0; x < subjects.size(); x++) {
            tabLayout.getTabAt(x).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);

            ((TextView) tabLayout.getTabAt(x).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));

        }
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorPrimaryDark));

    }

    /**
     * Hides the content and the error, shows the spinner, and requests performance data for the
     * current childClassId. Both callbacks skip all view work once getHostActivity() returns null.
     */
    private void loadPerformance() {
        error_msg.setVisibility(View.GONE);
        main_view.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getPerformance(childClassId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(com.google.gson.JsonObject response) {
                        if (getHostActivity() != null) {
                            Logger.log("Success");
                            error_msg.setVisibility(View.GONE);
                            loading_spinner.setVisibility(View.GONE);
                            try {
                                PerformanceAnalysisDetailCallback callback =
                                        AppController.fromActivity(getHostActivity()).getGson().fromJson(response.toString(),
                                                PerformanceAnalysisDetailCallback.class);
                                // Any exception in this block, from parsing or from setupTabs,
                                // hides the content and shows try_again. A parse failure leaves
                                // the previous subjects untouched.
                                subjects.clear();
                                subjects.addAll(callback.getData());
                                main_view.setVisibility(View.VISIBLE);
                                setupTabs();
                            } catch (Exception e) {
                                Log.e("PerformanceTab", "performance response", e);
                                main_view.setVisibility(View.GONE);
                                showError(PerformanceTab.this.getString(R.string.try_again));
                            }

                        }
                    }

                    @Override
                    public void onError(String message, String detail, int code) {
                        Logger.log("OnError");


                        if (getHostActivity() != null) {
                            main_view.setVisibility(View.GONE);
                            loading_spinner.setVisibility(View.GONE);


                            // Code 1 shows the no_connection string, and any other code shows the
                            // message passed in. In both cases detail sets the error view's type.
                            if (code == 1) {
                                error_msg.setType(detail);
                                showError(PerformanceTab.this.getString(R.string.no_connection));
                            } else {
                                error_msg.setType(detail);
                                showError(message);
                            }
                        }
                    }
                });

    }

    /**
     * The message is set before error_msg becomes visible, and the spinner is hidden at the same
     * time.
     */
    private void showError(String msg) {

        error_msg.setError(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (performanceCall != null)
            performanceCall.cancel();
        // The static views are cleared here, so PerformanceFragment's walkthrough must not run
        // after this fragment is destroyed.
        tabLayout = null;
        profileCard = null;
    }

    /**
     * Reads childImageUrl, childName and childClassName, so callers must assign those fields
     * before calling it.
     */
    public void populateChildHeader() {

        Glide.with(getHostActivity())
                .load(childImageUrl)
                .apply(RequestOptions.circleCropTransform()
                        .dontAnimate().placeholder(R.drawable.default_user))
                .into(child_image);
        child_name.setText(childName);
        child_classname.setText(childClassName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 100 takes the image and name from the result Intent,
        // so data must be non-null. Request 200 keeps the current child. Both read the class id
        // from "childtempclassid", not the "childclassid" key that initialize uses, then redraw
        // the header and reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    childImageUrl = data.getStringExtra("image");
                    childName = data.getStringExtra("child");
                    childClassName = getStringPreference("temporaryclassName");
                    childClassId = getStringPreference("childtempclassid");
                    populateChildHeader();
                    loading_spinner.setVisibility(View.VISIBLE);
                    loadPerformance();
                    break;
                case 200:
                    childClassName = getStringPreference("temporaryclassName");
                    childClassId = getStringPreference("childtempclassid");
                    loading_spinner.setVisibility(View.VISIBLE);
                    populateChildHeader();
                    loadPerformance();
                    break;
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Refresh reloads with the current childClassId. selectedTab is kept, so the same tab
            // is highlighted again if it still exists.
            case R.id.action_refresh:
                loading_spinner.setVisibility(View.VISIBLE);
                main_view.setVisibility(View.GONE);
                loadPerformance();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_tab;
    }

    /**
     * Keeps three parallel lists indexed by page: fragment, title and subject JSON. addFragment
     * fills all three and clear empties all three, so they keep the same length.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles        = new ArrayList<>();
        private final List<String> subjectData   = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Packs position, title and JSON into a fresh Bundle, passes it to the stored fragment's
         * setArguments, and returns that same fragment.
         */
        @Override
        public Fragment getItem(int postion) {
            Bundle bdl = new Bundle();
            bdl.putInt("postion", postion);
            bdl.putString("title", titles.get(postion));
            bdl.putString("data", subjectData.get(postion));
            fragments.get(postion).setArguments(bdl);
            return fragments.get(postion);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(int i, Fragment fragment, String title,String subjectData) {

            // add(i, ...) inserts at index i; setupTabs passes i equal to the current size, so
            // each call appends.
            fragments.add(i, fragment);
            titles.add(i, title);
            this.subjectData.add(i,subjectData);
        }

        public void clear() {
            fragments.clear();
            titles.clear();
            subjectData.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // makes the pager rebuild every page on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }
    }




}
