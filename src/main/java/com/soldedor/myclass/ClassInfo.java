/*
 * Parcelable, Gson-mapped holder of a class's subjects plus string lists of tags and attachments,
 * which can be passed through a Parcel. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.soldedor.myclass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.soldedor.tables.SubjectItem;

import java.util.ArrayList;

public class ClassInfo implements Parcelable {

    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };
    /**
     * Gson fills this from the JSON key "subject"; it stays null unless the JSON or setSubjects
     * supplies it.
     */
    @SerializedName("subject")
    private ArrayList<SubjectItem> subjects;
    /**
     * Has no SerializedName, so Gson uses the field names; both lists start empty when the no-arg
     * constructor is used.
     */
    ArrayList<String> tags = new ArrayList<>();
    ArrayList<String> attachments = new ArrayList<>();

    public ClassInfo() {
    }

    protected ClassInfo(Parcel in) {
        subjects = in.createTypedArrayList(SubjectItem.CREATOR);
        tags = in.createStringArrayList();
        attachments = in.createStringArrayList();
    }

    public ArrayList<String> getTags(){
        return tags;
    }
    public ArrayList<String> getAttachments(){
        return attachments;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order (subjects, tags, attachments) must match the reads in the Parcel constructor,
        // or the values land in the wrong fields.
        dest.writeTypedList(subjects);
        dest.writeStringList(tags);
        dest.writeStringList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<SubjectItem> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<SubjectItem> subjects) {
        this.subjects = subjects;
    }

}
