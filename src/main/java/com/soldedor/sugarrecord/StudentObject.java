package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * A student of a class (STUDENT_OBJECT table). In a spinner it shows its name; the blank
 * placeholder entry shows nothing.
 */
public class StudentObject extends SugarRecord {
    private String name;
    private String student_id;

    public StudentObject() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStudent_id() { return student_id; }
    public void setStudent_id(String student_id) { this.student_id = student_id; }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
