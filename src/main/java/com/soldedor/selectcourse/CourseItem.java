/*
 * One course as parsed by Gson: orgClassId, image and className map to the orgclassid, image and
 * classname keys. enrolled starts as "false", which CourseAdapter maps to viewTypeEnrolled.
 */
package com.soldedor.selectcourse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseItem {
    @Expose
    @SerializedName("orgclassid")
    public String orgClassId;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("classname")
    private String className;

    public String enrolled = "false";

    public String getEnrolled() {
        return enrolled;
    }

    public String getOrgClassId() {
        return orgClassId;
    }

    public String getImage() {
        return image;
    }

    public String getClassName() {
        return className;
    }
}
