/*
 * A custom view that pages through SlideItems with a ViewPager, two arrow buttons and a title
 * showing the current item's title. setup copies the items into the static list shared by all
 * sliders and builds a FragmentPagerAdapter that derives one fragment per item from the caller's
 * fragment. It also wires the arrows. updateItems later swaps the items and bumps itemsVersion, so
 * the adapter's item ids change and the pages are rebuilt. Each page change refreshes arrow
 * visibility and the title through updateArrows.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

import java.util.ArrayList;

public class Slider extends LinearLayout {
    ViewPager viewPager;
    SliderPagerAdapter pagerAdapter;
    public  static  ArrayList<SlideItem> sliderItems = new ArrayList<SlideItem>();
    /**
     * Static, so each Slider inflated overwrites it, and updateArrows in any instance writes to
     * the latest title view.
     */
    public static TextView title;
    ImageView leftArrow;
    ImageView rightArrow;
    View rootView;
    public Slider(Context context) {
        super(context);
        initViews(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    Context context;
    Activity activity;
    private int pageCount = 0;
    /**
     * Counts updateItems calls and forms the upper 32 bits of every item id.
     */
    private int itemsVersion = 0;
    Fragment currentFragment =null;
    Boolean initialized = false;

    public Boolean getInitialized() {
        return initialized;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.custom_slider, this);

        title = (TextView) rootView.findViewById(R.id.slider_title);
        rightArrow = (ImageView) rootView.findViewById(R.id.right_arrow);
        leftArrow = (ImageView) rootView.findViewById(R.id.left_arrow);
        viewPager = (ViewPager) rootView.findViewById(R.id.slider_viewpager);
        // The cast requires the context to be an Activity.
        title.setTypeface(FontHelper.getBoldFont((Activity)context));
        sliderItems.add(new SlideItem());
    }

    public void setup(Activity activity,  Context context, ArrayList<SlideItem> items, Fragment newFragment ) {
        this.activity = activity;
        this.context =context;
        currentFragment =  newFragment;
        sliderItems.clear();
        sliderItems.addAll(items);
        initialized =  true;
        setupAdapter();
        setClickListeners();
    }

    private void setClickListeners() {
        // SRC_IN replaces the arrow drawables' colors with the primary dark color while keeping
        // their shapes.
        rightArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        leftArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

        // updateArrows reads pagerAdapter for the title, so this must run after setupAdapter.
        updateArrows(0);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the index to the valid range, so stepping past either end does
                // nothing.
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem( viewPager.getCurrentItem()-1);

            }
        });
    }

    int lastIndex;
    private void updateArrows(int position) {
        // With 3 pages, position 0 shows only the right arrow, position 2 only the left, and
        // position 1 both; a single page hides both.
        lastIndex = pageCount -1;
        if(pageCount == 1) {
            leftArrow.setVisibility(INVISIBLE);
            rightArrow.setVisibility(INVISIBLE);

        } else if(position ==0) {
            rightArrow.setVisibility(VISIBLE);
            leftArrow.setVisibility(INVISIBLE);
        } else if (position == lastIndex) {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(INVISIBLE);
        } else{
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }
        // getPageTitle wraps the position with modulo, so position 4 with 3 items shows the title
        // of item 1.
        title.setText(pagerAdapter.getPageTitle(position));
    }



    private void setupAdapter(){
        pageCount = sliderItems.size();
        pagerAdapter = new SliderPagerAdapter(((FragmentActivity)activity).getSupportFragmentManager());
        // Set before the adapter, keeping one page on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        // setOnPageChangeListener replaces any listener set earlier through the same method.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrows(position);
            }
        });

    }

    public void updateItems(ArrayList<SlideItem> items){
        sliderItems.clear();
        sliderItems.addAll(items);
        // pageCount must follow the new list before notifyDataSetChanged, because getCount returns
        // it.
        pageCount = items.size();
        // Must change before notifyDataSetChanged, which instantiates the pages again and reads
        // getItemId.
        itemsVersion++;
        pagerAdapter.notifyDataSetChanged();
        // Resets arrows and title to the first-page state without moving the pager.
        updateArrows(0);
    }

    public void moveToLast() {
        // An empty list gives -1, which ViewPager clamps to 0.
        viewPager.setCurrentItem(sliderItems.size()-1,true);
    }

    public void moveToFirst() {
        viewPager.setCurrentItem(0,true);
    }

    public void goToPage(int index) {
        viewPager.setCurrentItem(index,true);
    }

    private class SliderPagerAdapter extends FragmentPagerAdapter {
        public SliderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // The fragment made for the previous page is passed to
            // FragmentFactory.recreateFragment, and the result replaces currentFragment.
            currentFragment = FragmentFactory.recreateFragment(currentFragment);

            Bundle bundle = new Bundle();
            // Keys are written exactly as spelled here, "postion" included; title and id come from
            // the item at index i.
            bundle.putInt("postion", i);
            bundle.putString("title",sliderItems.get(i).getTitle());
            bundle.putString("id",sliderItems.get(i).getId());
            currentFragment.setArguments(bundle);
            return currentFragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return sliderItems.get(position% sliderItems.size()).getTitle();
        }


        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Example: itemsVersion 2 and position 3 give 2 << 32 | 3 = 8589934595. Positions fit in
         * the lower 32 bits, so ids from different versions never match.
         */
        @Override
        public long getItemId(int position) {
            // Ids change with each item update, so cached fragments from earlier items are not reused.
            return ((long) itemsVersion << 32) | position;
        }



        @Override
        public int getItemPosition(Object obj) {
            // Because of the versioned ids, notifyDataSetChanged after updateItems makes
            // FragmentPagerAdapter build each page again through getItem.
            return POSITION_NONE;
        }

    }






}
