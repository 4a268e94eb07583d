package com.soldedor.myhomework.play.model;

/**
 * One cell of a report (getReports): a class, section or group with its attendance counts for the
 * chosen period.
 */
public class ReportItem {
    private String title;
    private String present;
    private String absent;
    private String total;

    public String getTitle() { return title; }
    public String getPresent() { return present; }
    public String getAbsent() { return absent; }
    public String getTotal() { return total; }
}
