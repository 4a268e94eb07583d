package com.soldedor.myclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling bar display. Each stored amplitude draws one vertical line 4 px to the right of the
 * previous one.
 */
public class VisualizerView extends View {

    private Paint paint = new Paint();

    private int viewWidth;
    private int viewHeight;

    private List<Float> amplitudes; // amplitudes for line lengths

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        viewWidth = w;
        viewHeight = h;
        // Each resize starts a new list, which drops earlier amplitudes. The capacity hint is one
        // entry per 4 px.
        amplitudes = new ArrayList<>(viewWidth / 4);

    }

    public void addAmplitude(float amplitude) {

        amplitudes.add(amplitude); // add the amplitude to the array

        // if the power lines completely fill the VisualizerView
        if (amplitudes.size() * 4 >= viewWidth) {
            amplitudes.remove(0); // remove oldest power value
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int centerY = viewHeight / 2;  // y coordinate of the center of the view

        float currentX = 0;  // x coordinate of the next amplitude line

        for (float f : amplitudes) {

            float amp = f;
            // Values below 74 are raised to 74. Line length is amp / 74, split evenly above and
            // below center: 7400 draws 100 px, and the floor draws 1 px.
            if (amp < 74) {
                amp = 74;
            }

            currentX += 4;  // increase X by 4 pixels
            canvas.drawLine(currentX, centerY + ((amp / 74) / 2), currentX, centerY - ((amp / 74) / 2), paint);
        }
    }
}
