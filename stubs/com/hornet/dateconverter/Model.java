// Stand-in for the Nepali date converter library (not served by Maven Central): only the members this app calls.
package com.hornet.dateconverter;

/** A converted date; the month is 0-based. */
public class Model {

    private final int year;
    private final int month;
    private final int day;

    public Model(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
