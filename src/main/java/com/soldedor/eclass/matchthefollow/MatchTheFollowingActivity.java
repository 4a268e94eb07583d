/*
 * Sets up a match-the-following screen with two item columns and a MatchLineView over them. The
 * line view's drag listener maps a touch to a left-column row for the start point and to a
 * right-column row for the end point. It turns window positions into line-view coordinates by
 * subtracting a top offset. Both columns hold the same four placeholder items. When the right
 * adapter reports a click, drawConnection offers a second way to add a line, using the selected
 * points of the two adapters.
 */
package com.soldedor.eclass.matchthefollow;

import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.base.BaseBindingActivity;
import com.soldedor.binding.MatchTheFollowBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppUtils;

import java.util.ArrayList;

public class MatchTheFollowingActivity extends BaseBindingActivity {

    ArrayList<MatchItem> leftItems,rightItems;
    MatchItemAdapter leftAdapter,rightAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MatchTheFollowBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_match_the_following);

        binding.imgBack.setOnClickListener(this::onBackClick);

        binding.viewMatch.setOnLineDrag(new MatchLineView.OnLineDragListener() {
            @Override
            public Object[] findStartAt(float x, float y) {
                Object[] result = new Object[2];

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // drawTop is the screen height minus the root layout's measured height, plus 66dp.
                // Example: a 2000px screen, a 1900px root and a 66dp term of 198px give 2000 -
                // 1900 + 198 = 298. A row centre at window y 800 then becomes y 502 in the line
                // view.
                int drawTop = metrics.heightPixels - binding.rootLayout.getMeasuredHeight() + AppUtils.dpToPx(getApplicationContext(),66);

                // x and y are the line view's touch coordinates, passed unchanged to the left
                // list.
                View child = binding.rvCol1.findChildViewUnder(x,y);
                if(child!=null){
                    Point pos;
                    int childWidth = child.getWidth();
                    int childHeight = child.getHeight();

                    int[] childPos = new int[2];
                    child.getLocationInWindow( childPos );
                    // The start point sits at the row's right edge, halfway down, facing the right
                    // column.
                    pos = new Point(childPos[0]+childWidth, childPos[1]+ (childHeight/2) - drawTop  );

                    // The tag holds the adapter position set in MatchItemAdapter.onBindViewHolder.
                    // It stays null when no row is hit, which the line view treats as no start.
                    result[0] = child.getTag();
                    result[1] = pos;
                }

                return result;
            }

            @Override
            public Point findEndPoint(float x,float y) {
                Point p = null;
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int drawTop = metrics.heightPixels - binding.rootLayout.getMeasuredHeight() + AppUtils.dpToPx(getApplicationContext(),66);

                View child = binding.rvCol2.findChildViewUnder(x,y);

                DownloadLogger.log("On match end ",x + " -- "+y +" >>> "+child);

                if(child!=null){
                    int childWidth = child.getWidth();
                    int childHeight = child.getHeight();

                    int[] childPos = new int[2];
                    child.getLocationInWindow( childPos );
                    // The end point sits at the row's left edge, halfway down.
                    p = new Point(childPos[0],
                            childPos[1] + (childHeight/2) - drawTop );
                    DownloadLogger.log("On match end GOD POS",p+" -- "+child.getTag());
                }
                return p;
            }
        });

        binding.rvCol1.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCol2.setLayoutManager(new LinearLayoutManager(this));

        binding.rvCol1.setNestedScrollingEnabled(false);
        binding.rvCol2.setNestedScrollingEnabled(false);

        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

        leftItems.add(new MatchItem());
        leftItems.add(new MatchItem());
        leftItems.add(new MatchItem());
        leftItems.add(new MatchItem());

        // Both columns hold the same four objects, so the right column mirrors the left.
        rightItems.addAll(leftItems);

        leftAdapter = new MatchItemAdapter(this,leftItems);

        rightAdapter = new MatchItemAdapter(this,rightItems);
        rightAdapter.setInteractive(true);
        rightAdapter.setClickListener((position, viewClicked, item)->{
            drawConnection(binding,position,viewClicked,item);
        });

        binding.rvCol1.setAdapter(leftAdapter);
        binding.rvCol2.setAdapter(rightAdapter);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void drawConnection(MatchTheFollowBinding binding, int position, View viewClicked, Object item) {

        // Nothing is drawn unless a left row is selected, and both selections are cleared after a
        // line is added.
        if (leftAdapter.getSelectedPosition() > -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int drawTop = metrics.heightPixels - binding.rootLayout.getMeasuredHeight() + AppUtils.dpToPx(getApplicationContext(),66);

            Path path = new Path();
            path.moveTo(leftAdapter.getSelectedPoint().x, leftAdapter.getSelectedPoint().y - drawTop);
            path.lineTo(rightAdapter.getSelectedPoint().x, rightAdapter.getSelectedPoint().y - drawTop);
            // Keyed by the left position, so it replaces any line already drawn from that left
            // row.
            binding.viewMatch.addPath(leftAdapter.getSelectedPosition(),path);

            leftAdapter.setSelectedPosition(-1);
            rightAdapter.setSelectedPosition(-1);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent pEv) {
        return super.dispatchTouchEvent(pEv);
    }
}
