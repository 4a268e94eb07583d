package com.soldedor.teacherapp;

/**
 * One row of the teacher screens' lists: a student (attendance listing, chat recipients), a class
 * with its section (class pickers) or an id/name pair (exam types, subjects). A row built from
 * "load" alone is the loading row at the list's end (its row type and class id are "load").
 */
public class AttendanceStudent {
    String rowType = "";
    String name, imageUrl, rollNo, studentId, masterId, attendance, detailId;
    String classId = "", className, sectionId, sectionName = "";
    String totalStudents = "", mobile = "";
    String classCode, type, userId, appUser, studentUserId, parentUserId, studentAppUser, parentAppUser, studentMobile, guardianMobile;

    public AttendanceStudent(String rowType) {
        this.rowType = rowType;
        this.classId = rowType;
    }

    /** An id and a name: the exam type or class id, its name. */
    public AttendanceStudent(String id, String name) {
        this.classId = id;
        this.className = name;
        this.name = name;
    }

    /** A person row: name, photo url and the line under the name (roll number, subject class). */
    public AttendanceStudent(String name, String imageUrl, String rollNo) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.rollNo = rollNo;
    }

    /** A class row: class id and name, section id and name. */
    public AttendanceStudent(String classId, String className, String sectionId, String sectionName) {
        this.classId = classId;
        this.className = className;
        this.name = className;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    /** A student of the attendance listing, with its stored attendance ("y", "n", "l"). */
    public AttendanceStudent(String name, String imageUrl, String rollNo, String studentId, String masterId, String attendance, String detailId) {
        this(name, imageUrl, rollNo);
        this.studentId = studentId;
        this.masterId = masterId;
        this.attendance = attendance;
        this.detailId = detailId;
    }

    public String getRowType() { return rowType; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public String getRollNo() { return rollNo; }
    public String getStudentId() { return studentId; }
    public String getMasterId() { return masterId; }
    public String getDetailId() { return detailId; }
    public String getAttendanceStatus() { return attendance; }
    public void setAttendance(String attendance) { this.attendance = attendance; }
    public String getId() { return classId; }
    public String getClassId() { return classId; }
    public String getClassName() { return className; }
    public String getSectionId() { return sectionId; }
    public String getSectionName() { return sectionName; }
    public String getTotalStudents() { return totalStudents; }
    public void setTotalStudents(String totalStudents) { this.totalStudents = totalStudents; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setStudentId(String studentId) { this.studentId = studentId; }
    public void setClassId(String classId) { this.classId = classId; }
    public void setClassName(String className) { this.className = className; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public void setSectionName(String sectionName) { this.sectionName = sectionName; }
    public String getClassCode() { return classCode; }
    public void setClassCode(String classCode) { this.classCode = classCode; }
    /** Whom a chat row reaches: "student", "parent" or "teacher". */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAppUser() { return appUser; }
    public void setAppUser(String appUser) { this.appUser = appUser; }
    public String getStudentUserId() { return studentUserId; }
    public void setStudentUserId(String studentUserId) { this.studentUserId = studentUserId; }
    public String getParentUserId() { return parentUserId; }
    public void setParentUserId(String parentUserId) { this.parentUserId = parentUserId; }
    public String getStudentAppUser() { return studentAppUser; }
    public void setStudentAppUser(String studentAppUser) { this.studentAppUser = studentAppUser; }
    public String getParentAppUser() { return parentAppUser; }
    public void setParentAppUser(String parentAppUser) { this.parentAppUser = parentAppUser; }
    public String getStudentMobile() { return studentMobile; }
    public void setStudentMobile(String studentMobile) { this.studentMobile = studentMobile; }
    public String getGuardianMobile() { return guardianMobile; }
    public void setGuardianMobile(String guardianMobile) { this.guardianMobile = guardianMobile; }
}
