/*
 * A custom view that pages through quiz questions in a NonSwipeableViewPager, with arrow buttons,
 * a title, a chronometer, hint and reset icons and a circle page indicator. Callers run setup or
 * setupWithOffscreenLimit, which copy the items into the shared static list, build the adapter and
 * wire the arrows; until one of them runs, pagerAdapter is null. For each page, the adapter reads
 * the current fragment's arguments. If they hold a typeList, it creates a fragment matching that
 * question's type and takes playType from the bundle. Otherwise it recreates the host fragment in
 * practice mode. The playType set while pages are built then decides which arrows updateArrows
 * shows on each page change.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldedor.midasecademy.R;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseFragment;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.NonSwipeableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class QuizSlider extends RelativeLayout {
    public NonSwipeableViewPager viewPager;
    QuizPagerAdapter pagerAdapter;
    /**
     * Static, so every QuizSlider sees the same list, and each setup call replaces its contents
     * for all of them.
     */
    public static ArrayList<SlideItem> sliderItems = new ArrayList<SlideItem>();
    public TextView title;
    LinearLayout footerButtons;
    public Chronometer chronometer;
    ImageView leftArrow;
    ImageView rightArrow;
    View rootView;
    public ImageView resetAll;
    public ImageView hint;
    RelativeLayout footer;
    /**
     * dragging and settling are set by the scroll-state callback in setupAdapter; settling is
     * cleared by the next onPageScrolled.
     */
    private boolean dragging;
    private boolean settling;
    int slidePosition;
    public CirclePageIndicator pageIndicator;
    public RelativeLayout indicatorLayout;


    public QuizSlider(Context context) {
        super(context);
        initViews(context);
    }

    public QuizSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    Context context;
    Activity activity;
    private int pageCount = 0;
    Fragment currentFragment = null;
    Boolean initialized = false;

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.custom_quiz_slider, this);
        title = (TextView) rootView.findViewById(R.id.slider_title);
        rightArrow = (ImageView) rootView.findViewById(R.id.right_arrow);
        leftArrow = (ImageView) rootView.findViewById(R.id.left_arrow);
        hint = rootView.findViewById(R.id.hint);
        resetAll = rootView.findViewById(R.id.resetall);
        chronometer = rootView.findViewById(R.id.chronometer);
        viewPager = (NonSwipeableViewPager) rootView.findViewById(R.id.slider_viewpager);
        footerButtons = rootView.findViewById(R.id.footerbtns);
        footer = rootView.findViewById(R.id.footer);
        indicatorLayout = rootView.findViewById(R.id.cid);
        // The cast requires the context to be an Activity.
        title.setTypeface(FontHelper.getBoldFont((Activity) context));
        // Appends an empty item to the shared list; setup clears the list before adding the real
        // items.
        sliderItems.add(new SlideItem());
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);

    }

    public void setup(Activity activity, Context context, ArrayList<SlideItem> items,
                      Fragment newFragment) {
        this.activity = activity;
        this.context = context;
        currentFragment = newFragment;
        // Clearing first replaces the items rather than appending to them, and drops the empty
        // item from initViews. setupAdapter must come after addAll because it takes pageCount from
        // the list size.
        sliderItems.clear();
        sliderItems.addAll(items);
        initialized = true;
        setupAdapter();
        setClickListeners();
    }

    public void setupWithOffscreenLimit(Activity activity, Context context, ArrayList<SlideItem> items,
                                        Fragment newFragment, int offscreenLimit) {
        this.activity = activity;
        this.context = context;
        currentFragment = newFragment;
        sliderItems.clear();
        sliderItems.addAll(items);
        initialized = true;


        setupAdapter();
        // Called after setupAdapter, which sets the limit to 0, so the value passed here is the
        // one kept.
        viewPager.setOffscreenPageLimit(offscreenLimit);
        setClickListeners();
    }

    public void hideHints() {
        hint.setVisibility(GONE);
        resetAll.setVisibility(GONE);
    }

    public void hideFooter() {
        footer.setVisibility(GONE);
    }

    public void resetFooter() {
        footerButtons.setVisibility(INVISIBLE);
        indicatorLayout.setVisibility(GONE);
        footer.setBackgroundColor(ContextCompat.getColor(footer.getContext(), R.color.colorPrimary));
    }

    public void showIndicator() {
        // Registered as a page change listener so the indicator follows page changes made through
        // the arrows or through code.
        viewPager.addOnPageChangeListener(pageIndicator);
        pageIndicator.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
    }

    private void setClickListeners() {
        // Arrows start in the first-page state. updateArrows also reads pagerAdapter for the
        // title, so this must run after setupAdapter.
        updateArrows(0);

        rightArrow.setOnClickListener(view -> goNext(view));
        leftArrow.setOnClickListener(view -> goPrevious(view));

    }

    private long lastClickTime = 0;

    private void goNext(View view) {
        // A click within 500 ms of the last accepted one is ignored. Both arrows share
        // lastClickTime, so a left tap right after a right tap is dropped too.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // ViewPager clamps the index to the last page, so a step past the end does nothing.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void goPrevious(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    int lastIndex;

    private void updateArrows(int position) {
        // With pageCount 5, lastIndex is 4. A single page hides both arrows whatever the position.
        lastIndex = pageCount - 1;
        if (pageCount == 1) {
            leftArrow.setVisibility(INVISIBLE);
            rightArrow.setVisibility(INVISIBLE);
        } else if (position == 0) {
            if (!playType.equals("test")) {
                rightArrow.setVisibility(VISIBLE);
            } else {
                rightArrow.setVisibility(INVISIBLE);
            }
            leftArrow.setVisibility(INVISIBLE);

        } else if (position == lastIndex) {
            if (!playType.equals("test")) {
                leftArrow.setVisibility(VISIBLE);
            } else {
                leftArrow.setVisibility(INVISIBLE);
            }
            rightArrow.setVisibility(INVISIBLE);
        } else {
            if (!playType.equals("test")) {
                leftArrow.setVisibility(VISIBLE);
                rightArrow.setVisibility(VISIBLE);
            } else {
                leftArrow.setVisibility(INVISIBLE);
                rightArrow.setVisibility(GONE);
            }

        }
        // getPageTitle wraps the position with modulo, so position 7 with 5 items shows the title
        // of item 2.
        title.setText(pagerAdapter.getPageTitle(position));

        // Applied after the branches, so in test mode the right arrow is GONE on every page; the
        // branches above already leave the left arrow INVISIBLE in test mode.
        if (playType.equals("test")) {
            rightArrow.setVisibility(GONE);
        }

    }

    public int getSlidePostion() {
        return slidePosition;
    }


    /**
     * On a FragmentPagerAdapter, instantiateItem returns the fragment the manager already holds
     * for that index or builds one through getItem. Any exception, such as no adapter being set
     * yet, yields null.
     */
    public Object getFragmentAt(int index) {
        try {
            return viewPager.getAdapter().instantiateItem(viewPager, index);
        } catch (Exception e) {
            return null;
        }
    }


    private void setupAdapter() {

        // pageCount is fixed here from the list size and returned by getCount, so later changes to
        // the list are not seen until setup runs again.
        pageCount = sliderItems.size();
        // The cast requires the activity to be a FragmentActivity.
        pagerAdapter = new QuizPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so one page on each side is still created.
        viewPager.setOffscreenPageLimit(0);
        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // settling is cleared on the first scroll callback after a drag begins.
                if (settling) {
                    if (0.5f > positionOffset) {

                    } else {

                    }
                    settling = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // This is the value getSlidePostion reports; it stays 0 until the first page
                // change.
                slidePosition = position;
                updateArrows(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first DRAGGING report sets both flags. Any other state, including a repeated
                // DRAGGING report, clears dragging.
                if (!dragging && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    settling = true;
                } else {
                    dragging = false;
                }

            }
        });

    }

    public void moveToFirst() {
        viewPager.setCurrentItem(0, true);
    }

    String playType = "";

    private class QuizPagerAdapter extends FragmentPagerAdapter {
        public QuizPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // currentFragment is replaced on every call. From the second page on, the mode is
            // therefore read from the bundle given to the page created before, which carries
            // typeList and playType forward.
            Bundle studyModeBundle = currentFragment.getArguments();
            if (studyModeBundle != null) {
                if (studyModeBundle.containsKey("typeList") && studyModeBundle.getStringArrayList
                        ("typeList") != null) {
                    ArrayList<String> type = studyModeBundle.getStringArrayList("typeList");
                    // The test layout is applied for any typeList. A playType of review then only
                    // hides the chronometer again.
                    applyPlayType("test");
                    playType = studyModeBundle.getString("playType");
                    // typeList is indexed by page, so it needs at least pageCount entries. "tf",
                    // "mcq" and "fitb" each pick a fragment class; any other value keeps the
                    // previous currentFragment.
                    if (type.get(i).equals("tf")) {
                        currentFragment = new OfflineTrueFalseFragment();
                    } else if (type.get(i).equals("mcq")) {
                        currentFragment = new OfflineMCQFragment();
                    } else if (type.get(i).equals("fitb")) {
                        currentFragment = new OfflineFillBlankFragment();
                    }

                    if (playType.equals("review")) {
                        chronometer.setVisibility(View.GONE);
                    }
                    if (playType.equals("test")) {
                        rightArrow.setVisibility(View.GONE);
                    }

                    // Started on every page built in this branch, also in review mode where the
                    // chronometer is hidden.
                    chronometer.start();

                    // These arguments are replaced by the bundle built below, which copies only
                    // typeList and a few ids from them.
                    currentFragment.setArguments(studyModeBundle);

                } else {
                    applyPlayType("practice");
                    playType = "practice";
                    // Without a typeList, the last created fragment is passed through
                    // FragmentFactory.recreateFragment for each page.
                    currentFragment = FragmentFactory.recreateFragment(currentFragment);
                }
            } else {
                applyPlayType("practice");
                playType = "practice";
                currentFragment = FragmentFactory.recreateFragment(currentFragment);
            }


            Bundle bundle = new Bundle();
            if (studyModeBundle != null) {
                bundle.putStringArrayList("typeList", studyModeBundle.getStringArrayList("typeList"));
            }
            bundle.putInt("postion", i);
            bundle.putString("title", sliderItems.get(i).getTitle());
            bundle.putString("id", sliderItems.get(i).getId());
            // testId is added only when it is nonzero, so an item with testId 0 produces no such
            // key.
            if (sliderItems.get(i).testId != 0L) {
                bundle.putLong("testId", sliderItems.get(i).getTestId());
            }
            // playType is how the mode carries forward, because the next getItem call reads it
            // back from this bundle.
            bundle.putString("playType", playType);

            if (studyModeBundle != null) {
                bundle.putString("chapterid", studyModeBundle.getString("chapterid"));
                bundle.putString("supjectid", studyModeBundle.getString("supjectid"));
                bundle.putString("subjectid", studyModeBundle.getString("subjectid"));
            }


            currentFragment.setArguments(bundle);

            return currentFragment;
        }

        /**
         * Only "practice" and "test" change visibility; other values leave the views as they are.
         * The parameter shadows the outer playType field, so calling this does not change that
         * field.
         */
        private void applyPlayType(String playType) {
            switch (playType) {
                case "practice":
                    chronometer.setVisibility(View.GONE);
                    resetAll.setVisibility(View.VISIBLE);
                    hint.setVisibility(View.VISIBLE);
                    break;
                case "test":
                    chronometer.setVisibility(View.VISIBLE);
                    resetAll.setVisibility(View.GONE);
                    hint.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.GONE);
                    break;

            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return sliderItems.get(position % sliderItems.size()).getTitle();
        }


        @Override
        public int getCount() {
            return pageCount;
        }


        @Override
        public int getItemPosition(Object obj) {
            // On notifyDataSetChanged every page is treated as removed and instantiated again.
            // With the default item ids, FragmentPagerAdapter re-attaches the fragment it already
            // holds for that position instead of calling getItem.
            return POSITION_NONE;
        }

    }

    public void setFooterBackground(int color) {
        // color is a color resource id, not a color value; the footer and the indicator strip get
        // the same color.
        footer.setBackgroundColor(getResources().getColor(color));
        indicatorLayout.setBackgroundColor(getResources().getColor(color));
    }


}
