package com.soldedor.sugarrecord;

import com.orm.SugarRecord;

/**
 * One item of a My Class chat, cached in the CHAT_OBJECT table. uid picks the row kind: "me"
 * (own message), "u" (another sender), "date" (a date separator whose date is shown) or "load"
 * (the loading placeholder).
 */
public class ChatObject extends SugarRecord {
    private String uid;
    private String message_id;
    private String username;
    private String message;
    private String message_type;
    private String date;
    private String time;
    private String channelid;
    private String senderid;
    private String senderimage;
    private String postdate;
    private String aproved;
    private String userid;
    private String status;
    private String same;

    public ChatObject() {
    }

    /** A placeholder row, e.g. "load". */
    public ChatObject(String uid) {
        this.uid = uid;
    }

    /** A date separator: uid "date" and the date it shows. */
    public ChatObject(String uid, String date) {
        this.uid = uid;
        this.date = date;
    }

    /**
     * A message typed on this device, shown before the server confirms it. Its sender is the
     * user, named as such ("me") until the server's copy with the user's id replaces the row.
     */
    public ChatObject(String uid, String message, String senderimage, String username, String same) {
        this.uid = uid;
        this.message = message;
        this.senderimage = senderimage;
        this.username = username;
        this.senderid = username;
        this.same = same;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getMessage_id() { return message_id; }
    public void setMessage_id(String message_id) { this.message_id = message_id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMessage_type() { return message_type; }
    public void setMessage_type(String message_type) { this.message_type = message_type; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getChannelid() { return channelid; }
    public void setChannelid(String channelid) { this.channelid = channelid; }
    public String getSenderid() { return senderid; }
    public void setSenderid(String senderid) { this.senderid = senderid; }
    public String getSenderimage() { return senderimage; }
    public void setSenderimage(String senderimage) { this.senderimage = senderimage; }
    public String getPostdate() { return postdate; }
    public void setPostdate(String postdate) { this.postdate = postdate; }
    public String getAproved() { return aproved; }
    public void setAproved(String aproved) { this.aproved = aproved; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getSame() { return same; }
    public void setSame(String same) { this.same = same; }
}
