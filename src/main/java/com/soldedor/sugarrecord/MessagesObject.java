/*
 * Holds one messenger channel as plain string fields that Sugar ORM saves to and loads from its
 * table; callers fill it through the setters and read it back through the getters, with no logic
 * in between.
 */
package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * One message channel of the My Class messenger list, cached in the MESSAGES_OBJECT table. A row
 * whose uid is "load" stands for the list's loading spinner.
 */
public class MessagesObject extends SugarRecord {
    /**
     * Every field is a String, including date, time and seen, so any sorting or comparison done on
     * them is textual rather than numeric or by time.
     */
    private String uid;
    private String userid;
    private String channelid;
    private String channel;
    private String message;
    private String mobile;
    private String date;
    private String time;
    private String seen;
    private String senderimage;
    private String postdate;

    /**
     * Sugar ORM creates records through this empty constructor when it reads rows back, so it has
     * to stay even though it sets nothing.
     */
    public MessagesObject() {
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getChannelid() { return channelid; }
    public void setChannelid(String channelid) { this.channelid = channelid; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getSeen() { return seen; }
    public void setSeen(String seen) { this.seen = seen; }
    public String getSenderimage() { return senderimage; }
    public void setSenderimage(String senderimage) { this.senderimage = senderimage; }
    public String getPostdate() { return postdate; }
    public void setPostdate(String postdate) { this.postdate = postdate; }
}
