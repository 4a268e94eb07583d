// Stand-in for the StepView library (not served by Maven Central): only the members this app calls.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of step circles joined by a line; the steps up to the current one are filled. The app's
 * learning journey has four steps (video, true/false, multiple choice, fill in the blank).
 */
public class StepView extends View {

    private static final int STEP_COUNT = 4;

    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep = 0;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint.setColor(Color.parseColor("#43A047"));
        todoPaint.setColor(Color.parseColor("#BDBDBD"));
        todoPaint.setStrokeWidth(4f);
    }

    /** Moves to the given step (0-based); the animation flag is accepted and the change is drawn at once. */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < STEP_COUNT) {
            currentStep = step;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getHeight() / 2f, getWidth() / (STEP_COUNT * 4f));
        float gap = (getWidth() - 2 * radius) / (STEP_COUNT - 1);
        float y = getHeight() / 2f;
        canvas.drawLine(radius, y, getWidth() - radius, y, todoPaint);
        for (int i = 0; i < STEP_COUNT; i++) {
            canvas.drawCircle(radius + i * gap, y, radius, i <= currentStep ? donePaint : todoPaint);
        }
    }
}
