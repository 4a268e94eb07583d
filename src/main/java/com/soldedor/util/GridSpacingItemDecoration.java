package com.soldedor.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Splits spacing across columns so every gap between items equals spacing, and with includeEdge
 * every outer edge does too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * @param spanCount   number of columns in the grid
     * @param spacing     spacing between items
     * @param includeEdge also apply spacing on the outer edges of the grid
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must not be zero. Example with includeEdge, spanCount 3, spacing 30: the
        // left/right offsets per column are 30/10, 20/20 and 10/30.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Truncation cancels out: one column's right plus the next column's left is always
            // exactly spacing.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets top spacing and every row gets bottom spacing, so each row
            // gap is spacing once.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Without edges, every row but the first gets top spacing and no row gets a bottom
            // offset.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

}
