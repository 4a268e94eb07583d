// Stand-in for the autoimageslider library (not served by Maven Central): only the members this app calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The image slider view that activity_image_slider holds: shows one slide at a time. */
public class SliderView extends FrameLayout {

    private SliderViewAdapter adapter;
    private int position;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        setCurrentPagePosition(0);
    }

    public int getCurrentPagePosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public void setCurrentPagePosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount())
            return;
        this.position = position;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        removeAllViews();
        addView(holder.itemView);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    /** Moves to the next slide every 3 s (from the first after the last) while auto-cycle is on. */
    public void startAutoCycle() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!autoCycle || adapter == null || adapter.getCount() == 0)
                    return;
                setCurrentPagePosition((position + 1) % adapter.getCount());
                postDelayed(this, 3000);
            }
        }, 3000);
    }
}
