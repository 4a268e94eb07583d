/*
 * Draws one or more Paths in a single orange stroke and can reveal them gradually through a dash
 * effect. setPaths replaces the list being drawn. When no list has been set, onDraw draws the
 * internal path instead. setPhase measures the longest path and builds a dash whose on and off
 * lengths both equal that length, offset by phase times the length, so stepping phase from 1 down
 * to 0 draws the lines in.
 */
package com.soldedor.learnguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;

import java.util.List;

public class GuidePathView extends View {
    private Paint linePaint; // Pencil to draw line
    private Path path; // Path which we use to draw line
    float phase;
    Bitmap markerBitmap;

    /**
     * Holds the caller's list, not a copy. Null means the fallback path is drawn.
     */
    private List<Path> paths;
    int state=0;

    public GuidePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public GuidePathView(Context context) {
        this(context, null);
    }

    public GuidePathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#ce5d35"));
        linePaint.setStrokeWidth(4f);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        path = new Path();

        markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_ic);
    }

    public void setPaths(List<Path> paths){
        this.paths=paths;
        invalidate();
    }

    /**
     * Each dash is as long as the longest path drawn, so a phase going from 1 to 0 draws the line in.
     */
    public void setPhase(float phase){
        float length = 0;
        // With no list set, the fallback path is measured instead. Shorter paths in the list
        // finish drawing before the longest one.
        for (Path line : paths != null ? paths : java.util.Collections.singletonList(path))
            length = Math.max(length, new PathMeasure(line, false).getLength());
        linePaint.setPathEffect(createDashEffect(length,phase,0));
        invalidate();
    }

    private static PathEffect createDashEffect(float size, float phase,
                                               float range) {
        // Example: size 300 and phase 0.5 give intervals {300, 300} and offset 150, so the first
        // 150 px of each path show. A product below range, which is 0 here, is raised to range.
        return new DashPathEffect(new float[] {
                size,
                size }, Math.max(phase * size, range));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if(paths!=null)
        for(Path path:paths){
            canvas.drawPath(path, linePaint);
            // Logs every path on every draw pass.
            DownloadLogger.log("GuidePathView drawPath",path.toString());
        }
        else {
            canvas.drawPath(path, linePaint);
        }

    }
}
