package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * One school calendar event as the server sends it (getCalenderEvents) and as it is cached in the
 * CALENDAR_EVENT_OBJECT table. The date parts are strings: dateyr "2024", datemnth "03", date "7".
 * orgid is set to the user the row was fetched for; only rows with flag "Y" are shown.
 */
public class CalendarEventObject extends SugarRecord {
    private String title;
    private String description;
    private String date;
    private String datemnth;
    private String dateyr;
    private String type;
    private String flag;
    private String orgid;

    public CalendarEventObject() {
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getDate() { return date; }
    public String getDatemnth() { return datemnth; }
    public String getDateyr() { return dateyr; }
    public String getType() { return type; }
    public String getFlag() { return flag; }
    public String getOrgid() { return orgid; }
    public void setOrgid(String orgid) { this.orgid = orgid; }
}
