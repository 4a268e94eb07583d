package com.soldedor.util.customView.scrollto;

/**
 * One row of the scroll dialog: the year label it shows and the index a pick reports.
 */
public class ScrollItem {
    private String year;
    private int index;

    public String getYear() {
        return year;
    }

    public int getIndex() {
        return index;
    }
}
