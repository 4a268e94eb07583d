/*
 * Carries one answer to a forum question in two roles. Gson fills the answer fields from the
 * forum's JSON through their lower-case keys. The DAO stores and reads back only questionId and
 * answerVideoLink, and builds rows with the two-argument constructor. The answer list also uses
 * the class for its own rows, where viewType picks the row kind and speaking holds the read-aloud
 * state. The DAO stores neither of them.
 */
package com.soldedor.forum.detail.model;

import com.google.gson.annotations.SerializedName;

/**
 * An answer to a forum question, kept offline in FORUM_DETAIL_OBJECT under the question id.
 */
public class Answer {

    /**
     * The only fields the DAO stores, in QUESTIONSOFSTUDENTSID and ANSWERVIDEOLINK. An answer read
     * back from the table has every other field null, likeCount 0 and speaking false.
     */
    private String questionId;
    private String answerVideoLink;

    // The answer as the forum shows it (JSON keys in lower case).
    @SerializedName("id")
    private String id;
    @SerializedName("answer")
    private String answer;
    @SerializedName("answerbyid")
    private String answerById;
    @SerializedName("answerbyname")
    private String answerByName;
    @SerializedName("answerbyrole")
    private String answerByRole;
    @SerializedName("approvalstatus")
    private String approvalStatus;
    @SerializedName("audiourl")
    private String audioUrl;
    @SerializedName("averagerating")
    private String averageRating;
    @SerializedName("ratingcount")
    private String ratingCount;
    @SerializedName("contenttype")
    private String contentType;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("eclasslink")
    private String eclassLink;
    @SerializedName("eclasstitle")
    private String eclassTitle;
    @SerializedName("grade")
    private String grade;
    @SerializedName("image")
    private String image;
    @SerializedName("isliked")
    private String isLiked;
    @SerializedName("profileimage")
    private String profileImage;
    @SerializedName("speechtext")
    private String speechText;
    @SerializedName("videosource")
    private String videoSource;
    @SerializedName("videothumbnail")
    private String videoThumbnail;
    @SerializedName("videotype")
    private String videoType;
    @SerializedName("videourl")
    private String videoUrl;
    /**
     * A primitive, so an answer whose JSON has no likecount reads as 0 rather than null.
     * setLikeCount lets the count be changed in place.
     */
    @SerializedName("likecount")
    private int likeCount;
    // List-only state: the row kind ("u", "me", "hdetail", "bdetail") and whether it is being read aloud.
    private String viewType;
    private boolean speaking;

    /**
     * Gson builds answers through this constructor and then sets the annotated fields from the
     * reply.
     */
    public Answer() {
    }

    /** A marker row of the given kind, such as "bdetail" after the answers. */
    public Answer(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Used by ForumDetailObjectDao.readEntity to rebuild a stored row. Its argument order follows
     * the table's column order.
     */
    public Answer(String questionId, String answerVideoLink) {
        this.questionId = questionId;
        this.answerVideoLink = answerVideoLink;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerVideoLink() {
        return answerVideoLink;
    }

    public void setAnswerVideoLink(String answerVideoLink) {
        this.answerVideoLink = answerVideoLink;
    }

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerById() {
        return answerById;
    }

    public String getAnswerByName() {
        return answerByName;
    }

    public String getAnswerByRole() {
        return answerByRole;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getEclassLink() {
        return eclassLink;
    }

    public String getEclassTitle() {
        return eclassTitle;
    }

    public String getGrade() {
        return grade;
    }

    public String getImage() {
        return image;
    }

    public String getIsLiked() {
        return isLiked;
    }

    /**
     * isLiked is kept as a string, not a boolean. The setter lets the liked state change on the
     * same object without a new reply.
     */
    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getSpeechText() {
        return speechText;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * speaking is not stored by the DAO and has no JSON key. An answer rebuilt from the table
     * therefore always starts with it false, and one parsed from the reply does too unless the
     * JSON happens to carry a "speaking" key.
     */
    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }
}
