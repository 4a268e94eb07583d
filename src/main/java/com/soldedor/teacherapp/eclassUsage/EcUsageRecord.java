package com.soldedor.teacherapp.eclassUsage;

/**
 * One student's e-class usage as the teacher sees it: how often each kind of content was used.
 */
public class EcUsageRecord {
    private String imageUrl;
    private String studentName;
    private String grade;
    private String hwUses;
    private String qeUses;
    private String peUses;
    private String vlUses;
    private String tcUses;
    private String mcUses;

    public String getImageUrl() { return imageUrl; }
    public String getStudentName() { return studentName; }
    public String getGrade() { return grade; }
    public String getHwUses() { return hwUses; }
    public String getQeUses() { return qeUses; }
    public String getPeUses() { return peUses; }
    public String getVlUses() { return vlUses; }
    public String getTcUses() { return tcUses; }
    public String getMcUses() { return mcUses; }
}
