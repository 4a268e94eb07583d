package com.soldedor.billing.academicyear;

import com.google.gson.annotations.SerializedName;

/**
 * One academic year of the billing screens (AcademicYearCallback): its id and name.
 */
public class AcademicYear {
    @SerializedName("ayearid")
    private String id;
    @SerializedName("ayear")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
