/*
 * Draws an animated straight arrow on top of this RelativeLayout, running from the right edge of
 * its first child to the left edge of its second. animateArrow waits until layout has happened,
 * converts both children's bounds into this layout's coordinates and picks an edge-midpoint anchor
 * on each. It passes the two anchors to createArrowAnimator, which stores the fixed tail and moves
 * currentPoint toward the head on every frame. Each frame calls invalidate, and dispatchDraw then
 * paints the shaft and its two barbs over the children through drawArrow.
 */
package com.soldedor.learnguide;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

public class ArrowLayout extends RelativeLayout {

    private Paint paint;
    /**
     * Set by animateArrow and never cleared in this class, so once an animation has run the arrow
     * keeps being drawn at its last tip position.
     */
    private boolean animating = false;
    /**
     * Tail of the arrow in this layout's coordinates. createArrowAnimator copies it in, and it
     * stays fixed for the whole animation.
     */
    private Point startPoint=new Point();
    /**
     * Moving tip, written by the animator's update listener and read by dispatchDraw.
     */
    private Point currentPoint=new Point();


    public ArrowLayout(Context context) {
        super(context);
        initPaint();
    }

    public ArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ArrowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ArrowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint(){
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(5);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the arrow is painted over them.
        super.dispatchDraw(canvas);
        canvas.save();
        if (animating) {
            drawArrow(startPoint,currentPoint, canvas);
        }
        canvas.restore();
    }

    /**
     * Returns the midpoint of r1's right edge and ignores r2. Example: r1 = (left 0, top 100,
     * right 200, bottom 180) gives (200, 140).
     */
    private Point getStartAnchor(Rect r1,Rect r2){
        Point pt1 = new Point();
        pt1.x=r1.right;
        pt1.y=r1.top+(r1.bottom-r1.top)/2;
        return pt1;
    }

    /**
     * Returns the midpoint of r2's left edge and ignores r1. Example: r2 = (400, 20, 600, 60)
     * gives (400, 40).
     */
    private Point getEndAnchor(Rect r1,Rect r2){
        Point pt1 = new Point();
        pt1.x=r2.left;
        pt1.y=r2.top+(r2.bottom-r2.top)/2;
        return pt1;
    }

    private void drawArrow(Point startPoint,Point endPoint, Canvas canvas){

        int x1, y1, x2, y2;
        x1 = startPoint.x;
        y1 = startPoint.y;
        x2 = endPoint.x;
        y2 = endPoint.y;
        canvas.drawLine(x1,y1, x2,y2, paint);

        // Direction of the shaft from start to end, in radians. atan2 also covers vertical and
        // leftward lines.
        double theta = Math.atan2(y2-y1, x2-x1);
        double barb = 50;
        // Each barb is 50 px long and points back from the tip, 30 degrees (PI/6) to either side
        // of the shaft. Example: start (200,140) and end (500,140) give theta 0, so after the int
        // casts this barb ends near (456, 115) and the other near (456, 165).
        double x = endPoint.x - barb * Math.cos(theta + Math.PI / 6);
        double y = endPoint.y - barb * Math.sin(theta + Math.PI / 6);
        canvas.drawLine(endPoint.x, endPoint.y, (int)x, (int)y, paint);
        x = endPoint.x - barb * Math.cos(theta - Math.PI / 6);
        y = endPoint.y - barb * Math.sin(theta - Math.PI / 6);
        canvas.drawLine(endPoint.x, endPoint.y, (int)x, (int)y, paint);

    }

    public void animateArrow(int duration){

        // Before the first layout the children have no size yet, so the anchors are read once
        // the layout has been laid out.
        if (!isLaidOut()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The deferred call runs once only. If the layout is still not laid out by
                    // then, no arrow is animated.
                    if (isLaidOut()) animateArrow(duration);
                }
            });
            return;
        }

        animating=true;

        // Needs at least two children: child 0 supplies the tail and child 1 the head. Any further
        // children are ignored.
        View startView = getChildAt(0);
        View endView = getChildAt(1);

        Rect startRect = new Rect();
        startView.getDrawingRect(startRect);
        // getDrawingRect is in the child's own coordinates. This shifts it into this layout's
        // space, so both anchors share one frame.
        offsetDescendantRectToMyCoords(startView,startRect);

        Rect endRect = new Rect();
        endView.getDrawingRect(endRect);
        offsetDescendantRectToMyCoords(endView,endRect);

        Point start = getStartAnchor(startRect, endRect);
        Point end = getEndAnchor(startRect, endRect);

        ValueAnimator animator = createArrowAnimator(start,end,duration);
        animator.start();
    }

    private ValueAnimator createArrowAnimator(Point startPoint,Point endPoint,int duration){

        double barb = 50;
        // Same angle that drawArrow computes, so the starting tip lies on the final shaft.
        double theta = Math.atan2(endPoint.y-startPoint.y, endPoint.x-startPoint.x);

        this.startPoint.x=startPoint.x;
        this.startPoint.y=startPoint.y;

        // the animated tip starts one barb length along the line
        int fromX = (int) (startPoint.x + barb * Math.cos(theta));
        int fromY = (int) (startPoint.y + barb * Math.sin(theta));

        // Example: start (200,140) and end (500,140) with theta 0 give from (250,140), so the
        // arrow grows from 50 px to its full 300 px. The names only key the two values read back
        // in the listener; no object property is set.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofInt("PROPERTY_X",fromX,endPoint.x);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofInt("PROPERTY_Y",fromY,endPoint.y);

        ValueAnimator animator = new ValueAnimator();
        animator.setValues(holderX,holderY);

        // Duration is in milliseconds, with easing at both ends of the run.
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int valueX = (Integer) animation.getAnimatedValue("PROPERTY_X");
                int valueY = (Integer) animation.getAnimatedValue("PROPERTY_Y");

                currentPoint.x=valueX;
                currentPoint.y=valueY;
                // Requests a redraw so dispatchDraw paints the new tip.
                invalidate();
            }
        });

        return animator;

    }


}
