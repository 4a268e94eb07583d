/*
 * Holds one video entry as Gson reads it from JSON, each annotated field taking the lowercase key
 * named in its @SerializedName. A Gson built to honour @Expose fills every field here except
 * itemId, which has no annotation and so keeps its initial value. VideoListAdapter reads the
 * entries only through the getters: an itemId of "load" makes a row show as the loading row, and
 * source, link and thumb decide which player opens or which image is returned.
 */
package com.soldedor.eclass.video.videolist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    @Expose
    @SerializedName("slidescontentid")
    private String slidesContentId;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("source")
    private String source;


    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("dataposteddatetime")
    private String postedDateTime;

    @Expose
    @SerializedName("thumb")
    private String thumb;

    /**
     * Parsed as an int, so a missing key leaves it at 0.
     */
    @Expose
    @SerializedName("views")
    private int views;


    /**
     * Kept as the raw string from the JSON, not as a boolean.
     */
    @Expose
    @SerializedName("isviewed")
    private String isViewed;

    @Expose
    @SerializedName("vsourcetype")
    private String videoSourceType;

    @Expose
    @SerializedName("classid")
    private String classId;

    @Expose
    @SerializedName("subjectid")
    private String subjectId;

    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    @Expose
    @SerializedName("publisheddate")
    private String publishedDate;


    /**
     * Sent back as the "data" extra when a video is chosen in picker mode; the full constructor
     * never sets it, so only parsing fills it.
     */
    @Expose
    @SerializedName("videodata")
    private String videoData;

    /**
     * Not annotated, so parsing leaves the single space; only the full constructor changes it, and
     * the adapter shows the loading row when it is "load".
     */
    String itemId = " ";

    /**
     * No-argument constructor that Gson can use to create an instance before it sets the fields.
     */
    public VideoItem() {

    }

    /**
     * The chanelName argument is stored as source, and videoData stays null.
     */
    public VideoItem(String slidesContentId, String link, String title, String description, String chanelName, String duration,
                     String postedDateTime, String thumb, int views, String itemId, String isViewed, String videoSourceType,
                     String classId, String subjectId, String chapterId, String publishedDate) {
        this.slidesContentId = slidesContentId;
        this.link = link;
        this.title = title;
        this.description = description;
        this.source = chanelName;
        this.duration = duration;
        this.postedDateTime = postedDateTime;
        this.thumb = thumb;
        this.views = views;
        this.itemId = itemId;
        this.isViewed = isViewed;
        this.videoSourceType = videoSourceType;
        this.classId = classId;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.publishedDate = publishedDate;
    }

    public String getVideoData() {
        return videoData;
    }

    public String getIsViewed() {
        return isViewed;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public int getViews() {
        return views;
    }

    public String getDuration() {
        return duration;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSlidesContentId() {
        return slidesContentId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }


    public String getClassId() {
        return classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getPublishedDate() {
        return publishedDate;
    }
}
