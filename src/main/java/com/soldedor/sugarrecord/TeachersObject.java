package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * A teacher of the school, cached in the TEACHERS_OBJECT table per org and user. A row whose uid
 * is "load" stands for the list's loading spinner.
 */
public class TeachersObject extends SugarRecord {
    private String uid = "";
    private String name;
    private String image;
    private String class_name;
    private String teacher_id;
    private String orgid;
    private String userid;

    public TeachersObject() {
    }

    public TeachersObject(String name, String image, String class_name) {
        this.name = name;
        this.image = image;
        this.class_name = class_name;
    }

    public String getUid() { return uid; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getClass_name() { return class_name; }
    public void setTeacher_id(String teacher_id) { this.teacher_id = teacher_id; }
    public void setOrgid(String orgid) { this.orgid = orgid; }
    public void setUserid(String userid) { this.userid = userid; }
}
