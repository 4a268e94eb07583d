/*
 * Draws the lines of a match-the-following screen over the item lists. On touch-down it asks the
 * drag listener for a start item under the finger, and while the finger moves it draws a live line
 * from that item's point. On lift it asks for an end item, and when both items are found it stores
 * a straight path under the start item's index. Every touch event redraws the stored paths and the
 * live line.
 */
package com.soldedor.eclass.matchthefollow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldedor.offlinedownload.DownloadLogger;

import java.util.HashMap;
import java.util.Iterator;

public class MatchLineView extends View {

    private Paint linePaint;

    public MatchLineView(Context context) {
        this(context, null);
    }

    public MatchLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set up the paint with which to draw the line.

        initPaint();
    }

    public void initPaint(){
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ce5d35"));
        // The stroke width is in pixels, not dp.
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

    }

    public void addPath(Integer startIndex,Path path){
        paths.put(startIndex,path);
        invalidate();
    }
    /**
     * Keyed by start index, so a new line from the same left item replaces that item's old line.
     */
    private final HashMap<Integer, Path> paths = new HashMap<>();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Iterator<Integer> i = paths.keySet().iterator();
        while (i.hasNext()){
            Integer startIndex = (Integer)i.next();
            canvas.drawPath(paths.get(startIndex), linePaint);
        }

        // startPoint is set only while a drag that began on an item is in progress, so the live
        // line appears only then.
        if(startPoint!=null)
            canvas.drawLine(startPoint.x,startPoint.y,currentX,currentY,linePaint);
    }
    boolean isDrawing;

    float downX,downY;
    float currentX,currentY;
    Point startPoint;
    int startIndex;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int ac = event.getAction();

        switch (ac){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The listener returns the start item's index in slot 0 and its anchor point in
                // slot 1. Slot 0 is null when no item is under the finger.
                Object[] posAndIndex = dragListener.findStartAt(downX,downY);
                if(posAndIndex[0] != null && (int)posAndIndex[0] >=0){

                    startIndex = (int)posAndIndex[0];
                    startPoint = (Point) posAndIndex[1];
                }else {
                    startIndex = -1;
                    startPoint = null;
                }
                currentX = event.getX();
                currentY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                currentX = event.getX();
                currentY = event.getY();

                isDrawing = false;

                Point endPoint = dragListener.findEndPoint(currentX,currentY);

                // A drag that began or ended outside an item leaves no stored path.
                if(startPoint!=null && endPoint!=null){
                    DownloadLogger.log("MAtch end","both not null");
                    Path path = new Path();
                    path.moveTo(startPoint.x, startPoint.y);
                    path.lineTo(endPoint.x, endPoint.y);
                    paths.put(startIndex,path);
                    DownloadLogger.log("MAtch end","add path");
                }
                // Cleared on every lift, so the live line disappears at the next redraw.
                startPoint = null;

                break;

        }

        invalidate();

        // Returning true keeps this view receiving the move and up events of the same gesture.
        return true;
    }

    private OnLineDragListener dragListener;

    public void setOnLineDrag(OnLineDragListener listener){
        this.dragListener = listener;
    }

    interface OnLineDragListener {
        Object[] findStartAt(float x, float y);
        Point findEndPoint(float x, float y);
    }
}
