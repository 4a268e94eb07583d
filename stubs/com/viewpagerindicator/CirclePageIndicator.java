// Stand-in for the ViewPagerIndicator library (not served by Maven Central as an AAR): only the members this app calls.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots, one per page of a ViewPager, the current one filled. */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int fillColor = 0xFF757575;
    private int strokeColor = 0xFF757575;
    private int pageColor;
    private int strokeWidth = 1;
    private int radius;

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // This stub accepts a pager without an adapter, and onDraw then draws nothing; the library
        // throws IllegalStateException here instead.
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /**
     * Empty in this stub, so the filled dot jumps only when a page is selected, while the
     * library's indicator moves it along with the scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        float radius = this.radius > 0 ? this.radius : Math.min(getHeight(), 24) / 2f;
        float step = radius * 3;
        float start = (getWidth() - step * (count - 1)) / 2f;
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < count; i++) {
            float x = start + i * step;
            if (pageColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(pageColor);
                canvas.drawCircle(x, getHeight() / 2f, radius - 1, paint);
            }
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == currentPage ? fillColor : strokeColor);
            canvas.drawCircle(x, getHeight() / 2f, radius - 1, paint);
        }
    }
}
