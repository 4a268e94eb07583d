package com.soldedor.util.customView.scrollto;

/**
 * Told the index of the row picked in the scroll dialog.
 */
public interface ScrollSelectListener {
    void onSelect(int index);
}
