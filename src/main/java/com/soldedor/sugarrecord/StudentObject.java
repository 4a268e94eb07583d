package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * A student of a class (STUDENT_OBJECT table). In a spinner it shows its name; the blank
 * placeholder entry shows nothing.
 */
public class StudentObject extends SugarRecord {
    private String name;
    private String student_id;
    private String uid = "";
    private String image;
    private String roll;
    private int rollno;
    private String orgid;
    private String classid;
    private String sectionid;

    public StudentObject() {
    }

    /** A student of the teacher's class listing: name, photo url and roll number as given. */
    public StudentObject(String name, String image, String roll) {
        this.name = name;
        this.image = image;
        this.roll = roll;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStudent_id() { return student_id; }
    public void setStudent_id(String student_id) { this.student_id = student_id; }
    public String getUid() { return uid; }
    public String getImage() { return image; }
    public String getRoll() { return roll; }
    public void setRollno(int rollno) { this.rollno = rollno; }
    public void setOrgid(String orgid) { this.orgid = orgid; }
    public void setClass_id(String classid) { this.classid = classid; }
    public void setSection_id(String sectionid) { this.sectionid = sectionid; }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
