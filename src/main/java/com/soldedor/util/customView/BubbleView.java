/*
 * Draws a list of ImageTile bitmaps, each with a centred text label, and reports taps on them.
 * setBubbles swaps in the list and requests a redraw. onDraw recomputes each tile's bounds Rect
 * from its row and column. onTouchEvent hit-tests a touch-down against those bounds and posts an
 * AnswerEvent on the default EventBus for the first tile hit. Bounds are written only while
 * drawing, so hit tests use the positions from the last draw.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldedor.offlineeclass.AnswerEvent;
import com.soldedor.offlineeclass.ImageTile;

import java.util.ArrayList;
import java.util.List;

public class BubbleView extends View {
    private List<ImageTile> bubbles;
    private Paint textPaint = new Paint();

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setStrokeWidth(2);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        bubbles = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(bubbles.isEmpty()) return;
        for (ImageTile bubble : bubbles) {
            // Text size comes from the tile's points value, so each label can render at its own
            // size.
            textPaint.setTextSize(bubble.getPoints());
            // Row is used as the x offset and column as the y offset; the Rect written here is
            // what onTouchEvent later tests touches against.
            bubble.getBounds().set(bubble.getRow(), bubble.getColumn(), bubble.getRow() + bubble.getImage().getWidth(), bubble.getColumn() + bubble.getImage().getWidth());
            Rect mTxtRect = new Rect();
            textPaint.getTextBounds(bubble.getLabel(), 0, bubble.getLabel().length(), mTxtRect);
            canvas.drawBitmap(bubble.getImage(), bubble.getRow(), bubble.getColumn(), null);
            // x adds half the bitmap width minus half the text width; y adds half the width plus
            // half the text height, since drawText's y is the baseline. E.g. a 100-px bitmap at
            // (10,20) with 30x12 text draws at (45,76).
            canvas.drawText(bubble.getLabel(), bubble.getRow() + ((bubble.getImage().getWidth()/2) - mTxtRect.width() / 2), bubble.getColumn() + ((bubble.getImage().getWidth() / 2) + mTxtRect.height() / 2), textPaint);
        }
    }

    public void setBubbles(List<ImageTile> bubbles) {
        this.bubbles = bubbles;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = ((int) event.getX());
        final int y = ((int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The loop stops at the first tile containing the point; its list index i goes
                // into the event so receivers can tell which tile was hit.
                for (int i = 0; i < bubbles.size(); i++) {
                    if (bubbles.get(i).getBounds().contains(x, y)) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AnswerEvent(bubbles.get(i).isSelected(), i, bubbles.get(i).getRow(), bubbles.get(i).getColumn()));
                        break;
                    }
                }
                // ACTION_DOWN is consumed whether or not a tile was hit; every other action
                // returns false.
                return true;
            default:
                return false;
        }
    }
}
