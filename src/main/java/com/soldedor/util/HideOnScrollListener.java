/*
 * Converts vertical scroll deltas into onHide and onShow calls, with a 20 pixel dead zone so small
 * jitters don't toggle them.
 */
package com.soldedor.util;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {
    private int scrollDistance = 0;
    private boolean visible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The total is checked before this event's dy is added, so with dy 15 then 10 (total 25)
        // the hide fires on the third event.
        if (scrollDistance > 20 && visible) {
            onHide();
            visible = false;
            scrollDistance = 0;
        }
        else if (scrollDistance < -20 && !visible) {
            onShow();
            visible = true;
            scrollDistance = 0;
        }
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onHide();
    public abstract void onShow();
}
