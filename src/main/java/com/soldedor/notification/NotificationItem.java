/*
 * Holds one notification as read from JSON with Gson: each annotated field takes the key named in
 * its SerializedName. The adapter reads these fields through getters to pick the row kind, fill
 * the text and build click intents. Only newLabel can be changed after creation, through
 * setNewLabel.
 */
package com.soldedor.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @Expose  @SerializedName("recordid")
    private String recordId;
    @Expose  @SerializedName("type")
    private String type;
    @Expose  @SerializedName("status")
    private String status;
    @Expose  @SerializedName("reqstatus")
    private String reqStatus;
    @Expose  @SerializedName("title")
    private String title;
    @Expose  @SerializedName("description")
    private String description;
    @Expose  @SerializedName("image")
    private String image;
    @Expose  @SerializedName("datetime")
    private String datetime;
    @Expose  @SerializedName("datapostdatetime")
    private String dataPostDatetime;
    @Expose  @SerializedName("chapterid")
    private String chapterId;
    @Expose  @SerializedName("subjectid")
    private String subjectId;

    /**
     * Has no Gson annotations; the adapter shows the new badge only when this equals "new".
     */
    private String newLabel;

    /**
     * Sets only type and title. That is enough for a "load" row, which reads neither, or a
     * "period" row, which reads the title as a day count; every other field stays null.
     */
    public NotificationItem(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getNewLabel() {
        return newLabel;
    }

    public void setNewLabel(String newLabel) {
        this.newLabel = newLabel;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDataPostDatetime() {
        return dataPostDatetime;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
