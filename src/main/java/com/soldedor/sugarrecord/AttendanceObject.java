package com.soldedor.sugarrecord;

/**
 * One day of a student's attendance record: AD date, BS date, weekday and status. A record built
 * from "load" alone is the list's loading row.
 */
public class AttendanceObject {
    private String att_id = "";
    private String date;
    private String bsdate;
    private String days;
    private String attendance;

    public AttendanceObject(String att_id) {
        this.att_id = att_id;
    }

    public AttendanceObject(String date, String bsdate, String days, String attendance) {
        this.date = date;
        this.bsdate = bsdate;
        this.days = days;
        this.attendance = attendance;
    }

    public String getAtt_id() { return att_id; }
    public String getDate() { return date; }
    public String getBsdate() { return bsdate; }
    public String getDays() { return days; }
    public String getAttendance() { return attendance; }
}
