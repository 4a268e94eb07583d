/*
 * Custom view that draws four concentric arcs inside a square centred in the view, outermost
 * first. setManualValue only stores the numbers, so refresh, or some other redraw, is needed
 * before they show.
 */
package com.soldedor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Four concentric rings, one per activity kind, each filled to its percentage (0 to 100). Values
 * are set with setManualValue and drawn on refresh.
 */
public class OzChart extends View {

    private static final int[] COLORS = {Color.parseColor("#1565C0"), Color.parseColor("#2E7D32"),
            Color.parseColor("#F9A825"), Color.parseColor("#C62828")};

    private final double[] values = new double[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public OzChart(Context context) {
        super(context);
    }

    public OzChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManualValue(double first, double second, double third, double fourth) {
        values[0] = first;
        values[1] = second;
        values[2] = third;
        values[3] = fourth;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // On a 240 px square a ring is 20 px, so rings 0 to 3 are inset 10, 30, 50 and 70 px to
        // the middle of a 16 px stroke, leaving 4 px gaps between rings.
        float ring = size / 12f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring * 0.8f);
        for (int i = 0; i < values.length; i++) {
            float inset = ring * (i + 0.5f);
            oval.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                    (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
            paint.setColor(COLORS[i]);
            // Each value is clamped to 0..100 and turned into degrees at 3.6 per percent, drawn
            // clockwise from 12 o'clock (-90), so 25 draws a quarter ring and 150 a full one.
            canvas.drawArc(oval, -90f, (float) (Math.max(0, Math.min(100, values[i])) * 3.6), false, paint);
        }
    }
}
