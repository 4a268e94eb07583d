/*
 * A plain bean of five String fields, with a no-argument constructor and a full one, plus a getter
 * and setter for each field. It can be filled all at once or field by field. No value is checked,
 * so any field may be null.
 */
package com.soldedor.auth.classlist;

/**
 * A class with its section, as the class list lists it; kept in CLASS_OBJECT by ClassObjectDao.
 */
public class ClassItem {

    private String classname;
    private String classcode;
    private String sectionname;
    private String classid;
    private String sectionid;

    /**
     * Leaves every field null until its setter is called.
     */
    public ClassItem() {
    }

    /**
     * Arguments are taken in the order classname, classcode, sectionname, classid, sectionid.
     * Because all five are Strings, swapped arguments still compile, so callers must keep this
     * order.
     */
    public ClassItem(String classname, String classcode, String sectionname, String classid, String sectionid) {
        this.classname = classname;
        this.classcode = classcode;
        this.sectionname = sectionname;
        this.classid = classid;
        this.sectionid = sectionid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClasscode() {
        return classcode;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }
}
