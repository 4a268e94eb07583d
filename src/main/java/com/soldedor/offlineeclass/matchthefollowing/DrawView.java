/*
 * Draws thick gray lines between pairs of recorded points. Callers add a start point and then its
 * end point, and adding the end point triggers a redraw.
 */
package com.soldedor.offlineeclass.matchthefollowing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {
    Paint paint = new Paint();
    // each consecutive pair of values is the x and y of one point
    private List<Float> startPoints = new ArrayList<>();
    /**
     * Runs parallel to startPoints: the pair at index i here ends the line whose start pair sits
     * at index i there.
     */
    private List<Float> endPoints = new ArrayList<>();

    public DrawView(Context context) {
        super(context);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        assert startPoints.size() == endPoints.size();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // Steps by two because each point takes two entries, so each start pair needs its end pair
        // added before the next draw.
        for (int i = 0; i < startPoints.size(); i+=2) {
            canvas.drawLine(startPoints.get(i), startPoints.get(i+1), endPoints.get(i), endPoints.get(i+1), paint);
        }
    }

    /**
     * Does not redraw; the line first appears when addEndPoint completes the pair.
     */
    public void addStartPoint(float x, float y){
        startPoints.add(x);
        startPoints.add(y);
    }

    public void addEndPoint(float x, float y){
        endPoints.add(x);
        endPoints.add(y);
        invalidate();
    }
}
