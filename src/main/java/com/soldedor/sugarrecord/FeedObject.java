package com.soldedor.sugarrecord;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

/**
 * One post of the creations feed (a drawing, story, review, ...), cached in the FEED_OBJECT table.
 * A row whose uid is "load" stands for the list's loading spinner and one whose uid is "new" for
 * the "add your creation" row.
 */
public class FeedObject extends SugarRecord {
    private String uid;
    /** One row per post: Sugar saves with "replace", so a post saved again takes its old row's place. */
    @Unique
    private String mycreationsid;
    private String dataposteddatetime;
    private String status;
    private String name;
    private String image;
    private String title;
    private String description;
    private String creationimage;
    private String likes;
    private String liked;
    /**
     * Who sees the post (ONLYME, MYCLASS, MYSCHOOL, ALL) and its category (DRAWING, STORY, ...),
     * under the names saveCreation takes them by ("Displayto", "creationcategory"); the feed's
     * keys for them are named nowhere else, so these are the plainest reading.
     */
    private String displayto;
    private String creationcategory;

    public FeedObject() {
    }

    public FeedObject(String uid) {
        this.uid = uid;
    }

    public FeedObject(String uid, String mycreationsid) {
        this.uid = uid;
        this.mycreationsid = mycreationsid;
    }

    public String getUid() { return uid == null ? "" : uid; }
    public String getMycreationsid() { return mycreationsid; }
    public String getDataposteddatetime() { return dataposteddatetime; }
    public String getStatus() { return status; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getCreationimage() { return creationimage; }
    public String getLikes() { return likes; }
    public void setLikes(String likes) { this.likes = likes; }
    public boolean isLiked() { return "y".equalsIgnoreCase(liked); }
    public void setLiked(boolean liked) { this.liked = liked ? "y" : "n"; }
    public String getDisplayto() { return displayto; }
    public String getCreationcategory() { return creationcategory; }
}
