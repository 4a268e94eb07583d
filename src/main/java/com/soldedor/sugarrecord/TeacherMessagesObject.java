package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * One message channel of the teacher's messenger list, cached in the TEACHER_MESSAGES_OBJECT table.
 * A row whose uid is "load" stands for the list's loading spinner; seen is "R" once opened.
 */
public class TeacherMessagesObject extends SugarRecord {
    private String uid;
    private String channelid;
    private String channel;
    private String message;
    private String mobile;
    private String date;
    private String time;
    private String seen;
    private String senderimage;

    public TeacherMessagesObject() {
    }

    public String getUid() { return uid; }
    public String getChannelid() { return channelid; }
    public String getChannel() { return channel; }
    public String getMessage() { return message; }
    public String getMobile() { return mobile; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getSeen() { return seen; }
    public void setSeen(String seen) { this.seen = seen; }
    public String getSenderimage() { return senderimage; }
}
