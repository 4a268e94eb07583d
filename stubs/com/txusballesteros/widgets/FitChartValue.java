// Stand-in for the FitChart library (not served by Maven Central): only the members this app calls.
package com.txusballesteros.widgets;

/** One arc of a FitChart: its value and its colour. */
public class FitChartValue {
    private final float value;
    private final int color;

    public FitChartValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
