/*
 * Gson model of a reply to a discussion comment, also filled by hand from local database rows when
 * replies are queued offline. Each field maps to the lowercase JSON key in its SerializedName.
 * commentId can be reached under two accessor names, and offline under two getters.
 */
package com.soldedor.myclass;

import com.google.gson.annotations.SerializedName;

public class CommentReply {

    @SerializedName("commentid")
    private String commentId;
    /**
     * True for replies queued locally; getOfflineReplies forces it to true on every row it reads.
     */
    @SerializedName("isoffline")
    private boolean offline;
    /**
     * For replies made offline, createOfflineReply stores a local "-N" id here, and after a sync
     * deleteReply removes rows by this value.
     */
    @SerializedName("answerstoquestionscommentid")
    private String answersToQuestionsId;
    @SerializedName("commenttext")
    private String commentText;
    /**
     * For offline replies this holds a local file path, which syncOfflineComments uploads when the
     * media type is doc, image or audio.
     */
    @SerializedName("commentimage")
    private String commentImage;
    @SerializedName("commentbyid")
    private String commentById;
    @SerializedName("dataposteddatetime")
    private String postedDateTime;
    @SerializedName("user")
    private String userName;
    @SerializedName("mediatype")
    private String mediaType;
    @SerializedName("commentby")
    private String commentBy;
    /**
     * Used as the multipart form-field name for that upload; createOfflineReply fills it with the
     * URL-encoded text before the first '.'.
     */
    @SerializedName("attachmenttitle")
    private String attachmentTitle;

    /**
     * Parameter order differs from field order: offline comes last.
     */
    public CommentReply(String commentId, String answersToQuestionsId, String commentText,
                        String commentImage, String commentById, String postedDateTime,
                        String userName, String mediaType, String commentBy,
                        String attachmentTitle, boolean offline) {
        this.commentId = commentId;
        this.answersToQuestionsId = answersToQuestionsId;
        this.commentText = commentText;
        this.commentImage = commentImage;
        this.commentById = commentById;
        this.postedDateTime = postedDateTime;
        this.userName = userName;
        this.mediaType = mediaType;
        this.commentBy = commentBy;
        this.attachmentTitle = attachmentTitle;
        this.offline = offline;
    }

    /**
     * Used by Gson and by code that fills the fields through setters.
     */
    public CommentReply() {

    }

    public String getAnswersToQuestionsId() {
        return answersToQuestionsId;
    }

    public void setAnswersToQuestionsId(String answersToQuestionsId) {
        this.answersToQuestionsId = answersToQuestionsId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public String getCommentById() {
        return commentById;
    }

    public void setCommentById(String commentById) {
        this.commentById = commentById;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public void setPostedDateTime(String postedDateTime) {
        this.postedDateTime = postedDateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * This getter and isOfflineFlag both return the same field.
     */
    public boolean isOffline() {
        return offline;
    }

    public boolean isOfflineFlag() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getAttachmentTitle() {
        return attachmentTitle;
    }

    public void setAttachmentTitle(String attachmentTitle) {
        this.attachmentTitle = attachmentTitle;
    }

    /**
     * Alias for getCommentId; syncOfflineComments sorts and groups replies by this value.
     */
    public String getId() {
        return commentId;
    }

    /**
     * Alias for setCommentId.
     */
    public void setId(String id) {
        this.commentId = id;
    }
}
