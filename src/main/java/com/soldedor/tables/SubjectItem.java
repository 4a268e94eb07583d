/*
 * Holds one subject as received in JSON through Gson and lets it travel between Android components
 * as a Parcelable. Every value is kept as a String, including the priority, the ids and the flag
 * fields. writeToParcel and the Parcel constructor handle the nine fields in one fixed order, and
 * CREATOR joins the two when the system rebuilds an item. TableDaoSession registers this class
 * with subjectsTableDao.
 */
package com.soldedor.tables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectItem implements Parcelable {

    /**
     * SerializedName sets the JSON key, so a Java field can be renamed without changing what is
     * parsed. A key absent from the JSON leaves its field null.
     */
    @SerializedName("icon")
    private String icon;
    @SerializedName("priority")
    private String priority;
    @SerializedName("status")
    private String status;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("subjectname")
    private String subjectName;
    @SerializedName("classid")
    private String classId;

    /**
     * isNepali, isStory and allowMockup have getters but no setters. After creation only a
     * constructor, a parcel or Gson can set them, and their values stay raw strings with no
     * parsing.
     */
    @SerializedName("isnepali")
    private String isNepali;

    @SerializedName("isstory")
    private String isStory;

    @SerializedName("allowmockup")
    private String allowMockup;


    public SubjectItem(String icon, String priority, String status, String subjectId, String subjectName, String classId, String isNepali, String isStory, String allowMockup) {
        this.icon = icon;
        this.priority = priority;
        this.status = status;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.classId = classId;
        this.isNepali = isNepali;
        this.isStory = isStory;
        this.allowMockup = allowMockup;

    }


    public SubjectItem() {
    }


    /**
     * Reads must stay in the same order that writeToParcel writes. Swapping two lines would put,
     * for example, the status text into priority without raising any error.
     */
    protected SubjectItem(Parcel in) {
        this.icon = in.readString();
        this.priority = in.readString();
        this.status = in.readString();
        this.subjectId = in.readString();
        this.subjectName = in.readString();
        this.classId = in.readString();
        this.isNepali = in.readString();
        this.isStory = in.readString();
        this.allowMockup = in.readString();
    }

    public static final Creator<SubjectItem> CREATOR = new Creator<SubjectItem>() {
        @Override
        public SubjectItem createFromParcel(Parcel in) {
            return new SubjectItem(in);
        }

        @Override
        public SubjectItem[] newArray(int size) {
            return new SubjectItem[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon){this.icon = icon;}

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }



    public String getIsNepali() {
        return isNepali;
    }



    public String getIsStory() {
        return isStory;
    }



    public String getAllowMockup() {
        return allowMockup;
    }


    /**
     * Null fields are allowed here, because writeString records a null and readString gives it
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(priority);
        dest.writeString(status);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(classId);
        dest.writeString(isNepali);
        dest.writeString(isStory);
        dest.writeString(allowMockup);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
