/*
 * Gson model for one subject package. Gson fills the exposed fields from the packageid,
 * packagename, iscustom, noofsubjects, subjects and features keys, and the getters return them as
 * given, with flags and counts kept as strings.
 */
package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PackageInfo2 {

    @SerializedName("packageid")
    @Expose
    private String packageId;
    @SerializedName("packagename")
    @Expose
    private String packageName;
    @SerializedName("iscustom")
    @Expose
    private String custom;
    @SerializedName("noofsubjects")
    @Expose
    private String subjectCount;
    @SerializedName("subjects")
    @Expose
    private ArrayList<String> subjects = null;
    @SerializedName("features")
    @Expose
    private List<String> features = null;
    Boolean selected = false;

    public String getSubjectCount() {
        return subjectCount;
    }

    public String getCustom() {
        return custom;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<String> getSubjects() {
        return subjects;
    }
}
