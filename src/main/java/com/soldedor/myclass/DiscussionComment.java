/*
 * Holds one answer from a class discussion. It is filled either from JSON, where each
 * @SerializedName key maps onto a field, or from the all-fields constructor. Most members are
 * plain accessors. The reply list is the exception: it comes from JSON or setComments, or else
 * getComments loads it on first use through the TableDaoSession bound by attachDaoSession, looking
 * replies up by answerId. So attachDaoSession must run before the first getComments call on an
 * object whose list is still null.
 */
package com.soldedor.myclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

public class DiscussionComment {
    String separator = " ";

    @SerializedName("questionsofstudentsid")
    @Expose
    private String questionId;
    /**
     * Also the key getComments uses to fetch replies, so it should be set before the reply list is
     * first loaded.
     */
    @SerializedName("answerstoquestionsid")
    @Expose
    private String answerId;
    @SerializedName("mediatype")
    @Expose
    private String mediaType;
    @SerializedName("answertext")
    @Expose
    private String answerText;
    @SerializedName("answerimage")
    @Expose
    private String answerImage;
    @SerializedName("answervideolink")
    @Expose
    private String answerVideoLink;
    @SerializedName("qplaintext")
    @Expose
    private String questionText;
    @SerializedName("answerbytype")
    @Expose
    private String answerByType;
    @SerializedName("answerbyid")
    @Expose
    private String answerById;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("averagerating")
    @Expose
    private String averageRating;
    @SerializedName("totalrating")
    @Expose
    private String totalRating;
    @SerializedName("username")
    @Expose
    private String userName;
    @SerializedName("organizationname")
    @Expose
    private String organizationName;
    @SerializedName("classname")
    @Expose
    private String className;

    @SerializedName("dataposteddatetime")
    @Expose
    private String postedDateTime;

    @SerializedName("lastdate")
    @Expose
    private String lastDate;

    /**
     * A primitive, so a missing value reads as 0 rather than null.
     */
    @SerializedName("likes")
    @Expose
    private int likes;

    @SerializedName("postliked")
    @Expose
    private String postLiked;

    @SerializedName("userimage")
    @Expose
    private String userImage;

    @SerializedName("videotype")
    @Expose
    private String videoType;

    @SerializedName("thumburl")
    @Expose
    private String thumbUrl;

    @SerializedName("answeraudio")
    @Expose
    private String answerAudio;

    @SerializedName("topicname")
    @Expose
    private String topicName;

    @SerializedName("topicpattern")
    @Expose
    private String topicPattern;

    /**
     * Starts false, but the full constructor can replace it with any Boolean, null included.
     */
    private Boolean flagged=false;

    @SerializedName("isnepali")
    @Expose
    private String isNepali;

    @SerializedName("vsourcetype")
    @Expose
    private String videoSourceType;

    /**
     * Stays null until JSON, setComments or getComments fills it; while it is null, getComments
     * goes to the database.
     */
    @SerializedName("comment")
    @Expose
    private List<CommentReply> comments;

    @SerializedName("classid")
    @Expose
    private String classId;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }


    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    /**
     * Used for active entity operations.
     */
    private transient TableDaoSession daoSession;
    /**
     * Set and cleared together with daoSession in attachDaoSession; nothing else shown here reads
     * it.
     */
    private transient DiscussionCommentObjectDao discussionCommentDao;

    /**
     * Keeps the field initializers, so separator is a single space, flagged is false, likes is 0
     * and comments is null.
     */
    public DiscussionComment() {
    }

    /**
     * Assigns every field except comments and the two transient DAO fields, so an object built
     * here still loads its replies lazily and must be attached first.
     */
    public DiscussionComment(String separator, String questionId, String answerId, String mediaType, String answerText, String answerImage, String answerVideoLink, String questionText, String answerByType, String answerById, String status, String averageRating, String totalRating, String userName, String organizationName, String className, String postedDateTime, String lastDate, int likes, String postLiked, String userImage, String videoType, String thumbUrl, String answerAudio, String topicName, String topicPattern, String isNepali, String videoSourceType, String classId, String subjectId, String chapterId, Boolean flagged) {
        this.separator = separator;
        this.questionId = questionId;
        this.answerId = answerId;
        this.mediaType = mediaType;
        this.answerText = answerText;
        this.answerImage = answerImage;
        this.answerVideoLink = answerVideoLink;
        this.questionText = questionText;
        this.answerByType = answerByType;
        this.answerById = answerById;
        this.status = status;
        this.averageRating = averageRating;
        this.totalRating = totalRating;
        this.userName = userName;
        this.organizationName = organizationName;
        this.className = className;
        this.postedDateTime = postedDateTime;
        this.lastDate = lastDate;
        this.likes = likes;
        this.postLiked = postLiked;
        this.userImage = userImage;
        this.videoType = videoType;
        this.thumbUrl = thumbUrl;
        this.answerAudio = answerAudio;
        this.topicName = topicName;
        this.topicPattern = topicPattern;
        this.isNepali = isNepali;
        this.videoSourceType = videoSourceType;
        this.classId = classId;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.flagged = flagged;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getAnswerVideoLink() {
        return answerVideoLink;
    }


    public String getAnswerByType() {
        return answerByType;
    }

    public void setAnswerByType(String answerByType) {
        this.answerByType = answerByType;
    }

    public String getAnswerById() {
        return answerById;
    }

    public void setAnswerById(String answerById) {
        this.answerById = answerById;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getClassName() {
        return className;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public void setPostedDateTime(String postedDateTime) {
        this.postedDateTime = postedDateTime;
    }

    public String getLastDate() {
        return lastDate;
    }


    public int getLikes() {
        return likes;
    }

    public String getPostLiked() {
        return postLiked;
    }

    public String getSeparator() {
        return separator;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getAnswerAudio() {
        return answerAudio;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicPattern() {
        return topicPattern;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getIsNepali() {
        return isNepali;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it gets a NullPointerException if the full
     * constructor was given null.
     */
    Boolean isFlagged(){
        return flagged;
    }

    /**
     * A non-null list stops getComments from querying; setting null makes the next getComments
     * query again.
     */
    void setComments(List<CommentReply> comments) {
        this.comments = comments;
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

    /**
     * Lazily loads replies once, then returns the same cached list on later calls. An empty list
     * from the query is non-null, so it is cached as well.
     */
    public List<CommentReply> getComments() {
        if (comments == null) {
            // Copies the session to a local so the null check and the query below use the same
            // reference even if attachDaoSession runs meanwhile.
            final TableDaoSession dSession = daoSession;
            if (dSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads can both query; the check inside the
            // lock keeps only the first list assigned.
            List<CommentReply> commentsNew = dSession.getReplyObjectDao().queryByCommentId(answerId);
            synchronized (this) {
                if (comments == null) {
                    comments = commentsNew;
                }
            }
        }
        return comments;
    }

    /**
     * Binds this entity to a DAO session, or detaches it when null.
     */
    public void attachDaoSession(TableDaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the DAO together with the session keeps the pair consistent when detaching with
        // null.
        discussionCommentDao = daoSession != null ? daoSession.getDiscussionCommentObjectDao() : null;
    }
}
