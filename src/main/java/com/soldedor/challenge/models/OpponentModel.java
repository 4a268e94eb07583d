/*
 * Gson-mapped opponent student: image, student and school names, address, class name and user id,
 * each filled from the lowercase JSON key in its annotation.
 */
package com.soldedor.challenge.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so a whole instance can be written to a Java object stream; only image and student
 * name can be changed after Gson fills the object.
 */
public class OpponentModel implements Serializable{
    @SerializedName("image")
    private String image;
    @SerializedName("studentname")
    private String studentName;
    @SerializedName("schoolname")
    private String schoolName;
    @SerializedName("address")
    private String address;
    @SerializedName("classname")
    private String className;
    @SerializedName("userid")
    private String userId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAddress() {
        return address;
    }

    public String getClassName() {
        return className;
    }

    public String getUserId() {
        return userId;
    }
}
