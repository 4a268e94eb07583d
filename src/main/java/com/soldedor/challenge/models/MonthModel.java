/*
 * Gson-mapped month entry with an id and a display name, filled from the JSON keys monthid and
 * monthname and exposed read-only through getters.
 */
package com.soldedor.challenge.models;

import com.google.gson.annotations.SerializedName;

public class MonthModel {
    @SerializedName("monthid")
    private String monthId;
    @SerializedName("monthname")
    private String monthName;

    public String getMonthId() {
        return monthId;
    }

    public String getMonthName() {
        return monthName;
    }
}
