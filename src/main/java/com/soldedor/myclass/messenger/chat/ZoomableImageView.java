/*
 * Keeps its own matrix: the first touch copies the layout's fitted matrix and switches to the
 * MATRIX scale type, then pinches scale it around the focus point and one-finger moves shift it
 * while zoomed in. Every event records the touch point that the next move measures from.
 */
package com.soldedor.myclass.messenger.chat;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the user can pinch to zoom (1x to 5x) and drag while zoomed.
 */
public class ZoomableImageView extends AppCompatImageView {
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale to 1..5 and turns it into a step; e.g. at scale 4 a
                // pinch factor of 1.5 wants 6, is capped to 5, so the step is 5/4 = 1.25.
                float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            // Starts from the fitted picture the layout's scale type drew.
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoomMatrix);
        }
        scaleDetector.onTouchEvent(event);
        // Dragging is ignored during a pinch and at scale 1, so an unzoomed picture cannot be
        // pushed aside.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // The lifted pointer leaves index 0 to the next remaining one.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        } else {
            lastX = event.getX();
            lastY = event.getY();
        }
        // Returning true keeps this view receiving the rest of the gesture's events.
        return true;
    }
}
