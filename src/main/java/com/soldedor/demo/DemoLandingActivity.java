/*
 * Shows a demo landing screen with a header of course image and name taken from stored
 * preferences, above a two-column grid of feature tiles. initialize fills the header, attaches the
 * adapter to the shared items list, and then calls buildTiles. buildTiles clears that list, picks
 * a list of tile codes from the "classcat" intent extra and hands it to addItemsByCode.
 * addItemsByCode turns each code into a LandingItem with a label, an icon and a placeholder
 * description. buildTiles then notifies the adapter, so the grid redraws from the same list
 * object.
 */
package com.soldedor.demo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.LandingItem;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LandingLabels;

import java.util.ArrayList;

public class DemoLandingActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.main_img)
    ImageView main_img;
    @BindView(R.id.rv_new_listings)
    RecyclerView mlistView;
    DemoLandingAdapter adapter;
    /**
     * Shared with the adapter by reference; buildTiles refills this object in place rather than
     * replacing it, so the adapter sees the new tiles once notified.
     */
    ArrayList<LandingItem> items = new ArrayList<LandingItem>();

    @Override
    public void initialize() {
        initToolbar("MiDas Demo", null, true);

        // The image URL comes from the "coursetempclassImage" preference and is drawn
        // circle-cropped without animation, with the subject placeholder shown until it loads.
        Glide.with(getApplicationContext())
                .load(getStringPref("coursetempclassImage"))
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.subjectimg))
                .into(main_img);

        tv_name.setText(getStringPref("coursetempclassName"));

        mlistView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter must exist before buildTiles runs, because that method ends by
        // notifying it.
        adapter = new DemoLandingAdapter(this, items);
        mlistView.setAdapter(adapter);
        buildTiles();
    }

    private void buildTiles() {
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        items.clear();
        // The category is upper-cased before matching, so "nk" and "NK" pick the same tiles, and a
        // category with no case falls to the full six-code list. Example: "j" becomes "J" and
        // yields T, LC, QE, PE, MC.
        switch (getIntent().getStringExtra("classcat").toUpperCase()) {
            case "OT": {
                addItemsByCode(new String[]{"T"});
                break;
            }
            case "J": {
                addItemsByCode(new String[]{"T", "LC", "QE", "PE", "MC"});
                break;
            }

            case "N": {
                addItemsByCode(new String[]{"T", "LC", "HH", "QE", "PE", "MC"});
                break;
            }
            // K, NK and CC share the same three tiles.
            case "K": {
                addItemsByCode(new String[]{"T", "HH", "QE"});
                break;
            }
            case "NK": {
                addItemsByCode(new String[]{"T", "HH", "QE"});
                break;
            }
            case "CC": {
                addItemsByCode(new String[]{"T", "HH", "QE"});
                break;
            }
            case "HC": {
                addItemsByCode(new String[]{"LC", "HH", "MC"});
                break;
            }
            case "B": {
                addItemsByCode(new String[]{"T", "LC", "HH", "QE", "PE"});
                break;
            }
            default: {
                addItemsByCode(new String[]{"T", "LC", "HH", "QE", "PE", "MC"});
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one tile per recognised code in the given order; codes with no case add nothing. The
     * label helpers receive the category extra as passed, not the upper-cased form buildTiles
     * matched on. Example: {"T", "LC", "QE"} with "islive" set to "N" adds two tiles, T and QE.
     */
    public void addItemsByCode(String[] codes) {
        for (int i = 0; i < codes.length; i++) {
            switch (codes[i]) {
                case "T":
                    items.add(new LandingItem("T", LandingLabels.getAnimatedVideoLabelFor(this, getIntent().getStringExtra("classcat")), ContextCompat.getDrawable(this, R.drawable.animated), "This is description"));
                    break;
                case "HH":
                    items.add(new LandingItem("HH", LandingLabels.getQuestionHeadingFor(this, getIntent().getStringExtra("classcat")), ContextCompat.getDrawable(this, R.drawable.quesans), "This is description"));
                    break;
                case "QE":
                    items.add(new LandingItem("QE", LandingLabels.getQuizLabelFor(DemoLandingActivity.this, getIntent().getStringExtra("classcat")), ContextCompat.getDrawable(this, R.drawable.icon_new_qna), "This is description"));
                    break;
                case "PE":
                    items.add(new LandingItem("PE", LandingLabels.getPracticeExamsLabel(this), ContextCompat.getDrawable(this, R.drawable.icon_new_exam), "This is description"));
                    break;
                case "MC":
                    items.add(new LandingItem("MC", LandingLabels.getCreationsLabel(this), ContextCompat.getDrawable(this, R.drawable.icon_new_creation), "This is description"));
                    break;
                case "MS":
                    items.add(new LandingItem("MS", LandingLabels.getSchoolActivitiesLabel(this), ContextCompat.getDrawable(this, R.drawable.icon_new_school_contact), "This is description"));
                    break;
                // The live test lower-cases and trims the "islive" extra, so " Y " also counts as
                // live.
                case "LC":
                    // live classes are only listed when the course is live
                    if (getIntent().getStringExtra("islive").toLowerCase().trim().equals("y")) {
                        items.add(new LandingItem("LC", LandingLabels.getTutorialLabelFor(this, getIntent().getStringExtra("classcat")), ContextCompat.getDrawable(this, R.drawable.icon_new_onlinetut), "This is description"));
                    }
                    break;
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_demo_landing;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
