/*
 * Runs an onboarding walkthrough as pages in a QuizSlider, one page per group stored as JSON under
 * the single-space preference key. setupWalkthrough tries setupSlider first. If that throws, or
 * the stored array is empty, buildDefaultGroups writes five groups to the preference and calls
 * setupSlider again. Each group becomes a SlideItem carrying its id, and SliderFragment reads the
 * same preference to find the group with that id. Pager callbacks call updateNavigation, which
 * switches the buttons between Skip/Next and Continue. Skipping or finishing logs a tracking
 * event, extends the walkthorughcount preference, opens the landing activity and finishes.
 */
package com.soldedor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.util.ArrayList;
import java.util.Arrays;

public class SliderActivity extends BaseActivity {

    @BindView(R.id.slider)
    QuizSlider slider;

    @BindView(R.id.tvNext)
    TextView tvNext;

    public TextView skipButton;

    /**
     * Filled only by buildDefaultGroups, which appends five groups. It is then serialized to the
     * preference, and pages are built from that stored copy rather than from this list.
     */
    ArrayList<WalkthroughGroup> walkthroughGroups = new ArrayList<>();
    /**
     * Holds one SlideItem per stored group and stays null until setupSlider runs. updateNavigation
     * reads its size, so every pager callback assumes setupSlider has finished.
     */
    ArrayList<SlideItem> slides = null;
    /**
     * A tap on tvNext sets this just before advancing the pager, and onPageSelected clears it.
     * This lets that callback report a tap instead of a swipe.
     */
    boolean nextClicked = false;

    @Override
    public void initialize() {
        initToolbar("", null, true);
        skipButton = (TextView) findViewById(R.id.skip);
        // Stays hidden until setupSlider has groups to show and makes it visible.
        slider.setVisibility(View.GONE);
        setupWalkthrough();
    }

    void setupWalkthrough() {
        // Falls back to the built-in groups when the saved ones cannot be read
        try {
            setupSlider();
        } catch (Exception e) {
            buildDefaultGroups();
        }
    }


    private void buildDefaultGroups() {
        //Build a list of items
        walkthroughGroups.add(new WalkthroughGroup("HH",
                getString(R.string.HH_header1) + LandingLabels.getQuestionHeading(this) + getString(R.string.HH_header2), LandingLabels.getQuestionHeading(this) + getString(R.string.HH_footer)));
        walkthroughGroups.add(new WalkthroughGroup("T",
                getString(R.string.T_header1) + LandingLabels.getAnimatedVideoLabel(this) + getString(R.string.T_header2), LandingLabels.getAnimatedVideoLabel(this) + getString(R.string.T_footer)));
        walkthroughGroups.add(new WalkthroughGroup("QE",
                getString(R.string.QE_header1) + LandingLabels.getQuizLabel(this) + getString(R.string.QE_header2), getString(R.string.QE_footer1) + LandingLabels.getQuizLabel(this) + getString(R.string.QE_footer2)));
        walkthroughGroups.add(new WalkthroughGroup("PE",
                getString(R.string.PE_header1) + LandingLabels.getPracticeExamsLabel(this) + getString(R.string.PE_header2), getString(R.string.PE_footer1) + LandingLabels.getPracticeExamsLabel(this) + getString(R.string.PE_footer2)));
        walkthroughGroups.add(new WalkthroughGroup("CREATION",
                getString(R.string.CREATION_header1) + LandingLabels.getCreationsLabel(this) + getString(R.string.CREATION_header2), getString(R.string.CREATION_footer1) + LandingLabels.getCreationsLabel(this) + getString(R.string.CREATION_footer2)));
        // Stores the list under the single-space key that setupSlider and SliderFragment both
        // read.
        saveStringPref(" ", AppController.fromActivity(getActivity()).getGson().toJson(walkthroughGroups));
        setupSlider();
    }


    void setupSlider() {

        ArrayList<WalkthroughGroup> groups = new ArrayList<>();
        // Gson parses the stored JSON as an array of groups. An exception here, such as from
        // malformed JSON, propagates to setupWalkthrough, which then builds the defaults.
        groups.addAll(Arrays.asList(AppController.fromActivity(getActivity()).getGson().fromJson(getStringPref(" "), WalkthroughGroup[].class)));
        // A stored empty array such as [] yields no groups, so the defaults are written and this
        // method runs again on them.
        if (groups.size() == 0) {
            buildDefaultGroups();
            return;
        }
        //add slides to the list
        slides = new ArrayList<>();
        slider.hideHints();
        slider.resetFooter();
        slider.showIndicator();
        slider.hideFooter();
        slider.setVisibility(View.VISIBLE);


        for (int i = 0; i < groups.size(); i++) {

            // The last group is labelled Continue and every earlier one Skip. With the five
            // default groups, indices 0 to 3 get Skip and index 4 gets Continue.
            if (i == groups.size() - 1) {
                slides.add(new SlideItem(groups.get(i).getId(), "Continue"));
            } else
                slides.add(new SlideItem(groups.get(i).getId(), "Skip"));
        }

        slider.pageIndicator.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_indicator));
        slider.pageIndicator.setStrokeColor(ContextCompat.getColor(getActivity(), R.color.colorDisable));
        slider.pageIndicator.setPageColor(0);
        slider.pageIndicator.setStrokeWidth(AppUtils.dpToPx(getActivity(), 2));
        slider.pageIndicator.setRadius(AppUtils.dpToPx(getActivity(), 6));
        // The cast requires the pager to sit in a RelativeLayout. The pager is then placed above
        // the indicator row with a 12dp gap.
        RelativeLayout.LayoutParams mLParams = (RelativeLayout.LayoutParams) slider.viewPager.getLayoutParams();
        mLParams.addRule(RelativeLayout.ABOVE, slider.indicatorLayout.getId());
        mLParams.bottomMargin = AppUtils.dpToPx(getActivity(), 12);
        slider.setup(this, getActivity(), slides, new SliderFragment());
        slider.moveToFirst();

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingHelper.sendSignUpTrack(getActivity(), "Walkthrough Slider Skip Clicked", "startSignup", "Mobile = " + getStringPref("parentMobile") + "\nSkiped From Slider Page = " + slider.viewPager.getCurrentItem(), getStringPref("parentMobile"));
                Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
                // Skipping from the first page appends 1 to walkthorughcount and sends
                // skip=icecream. From any later page it appends 11 with an empty skip extra, so a
                // stored 1 becomes 111. The tracked page comes from the pager, while this branch
                // uses getSlidePostion.
                if (slider.getSlidePostion() == 0) {
                    saveStringPref("walkthorughcount", getStringPref("walkthorughcount") + "1");
                    intent.putExtra("skip", "icecream");
                    startActivity(intent);
                } else {
                    saveStringPref("walkthorughcount", getStringPref("walkthorughcount") + "11");
                    intent.putExtra("skip", "");
                    startActivity(intent);
                }
                finish();
            }
        });
        slider.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // updateNavigation runs on every scroll, selection and state callback, so the
                // labels follow a drag. Each run also replaces tvNext's click listener.
                updateNavigation();
            }

            @Override
            public void onPageSelected(int position) {
                if (nextClicked) {
                    nextClicked = false;
                    TrackingHelper.sendSignUpTrack(getActivity(), "Walkthrough Slider Next Clicked", "startSignup", "Mobile = " + getStringPref("parentMobile") + "\nNext To Slider Page = " + slider.viewPager.getCurrentItem(), getStringPref("parentMobile"));
                } else
                    TrackingHelper.sendSignUpTrack(getActivity(), "Walkthrough Slider Swipe Next", "startSignup", "Mobile = " + getStringPref("parentMobile") + "\nNext To Slider Page = " + slider.viewPager.getCurrentItem(), getStringPref("parentMobile"));
                updateNavigation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                updateNavigation();
            }
        });


    }

    public void updateNavigation() {

        // With five slides, positions 0 to 3 show Skip and Next. Position 4 hides the skip button
        // and labels tvNext Continue.
        if (slider.getSlidePostion() < slides.size() - 1) {
            skipButton.setText("Skip");
            skipButton.setVisibility(View.VISIBLE);
            slider.pageIndicator.setVisibility(View.VISIBLE);
            tvNext.setText("Next");
        } else {
            skipButton.setText("Continue");
            skipButton.setVisibility(View.GONE);
            slider.pageIndicator.setVisibility(View.VISIBLE);
            tvNext.setText("Continue");
        }
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the button's current text, so the Next label set above and
                // this comparison must change together.
                if (tvNext.getText().toString().toLowerCase().equals("next")) {
                    nextClicked = true;
                    // Advancing the pager fires onPageSelected, which sees nextClicked and tracks
                    // the change as a tap.
                    slider.viewPager.setCurrentItem(slider.viewPager.getCurrentItem() + 1);
                } else {
                    TrackingHelper.sendSignUpTrack(getActivity(), "Walkthrough Slider Complete", "startSignup", "Mobile = " + getStringPref("parentMobile"), getStringPref("parentMobile"));
                    Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
                    // Finishing from the last page records the same 11 suffix as skipping from a
                    // later page.
                    saveStringPref("walkthorughcount", getStringPref("walkthorughcount") + "11");
                    intent.putExtra("skip", "");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    public void showExitDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog_confirm layout must contain the text, dialogButtonOK and dialogButtonCancle
        // ids, because the views below are used without null checks.
        dialog.setContentView(R.layout.dialog_confirm);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");

        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        Button dialogButtonCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_slider;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
