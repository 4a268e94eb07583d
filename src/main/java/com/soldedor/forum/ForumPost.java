/*
 * Holds one forum question in three groups of fields: the six that ForumObjectDao stores in
 * FORUM_OBJECT and reads back through the six-argument constructor, the list-only type and
 * speaking state, and the fields annotated with their lower-case JSON keys for Gson. The one- and
 * two-argument constructors build marker rows that carry only a type and an optional title. Every
 * field, stored or not, travels through the Parcel constructor and writeToParcel, which must read
 * and write in exactly the same order.
 */
package com.soldedor.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A forum question kept offline in FORUM_OBJECT; bookmarked is "Y" for a bookmarked one. It is
 * parcelled whole when a screen hands a question to another ("forumobj").
 */
public class ForumPost implements Parcelable {

    /**
     * Stored columns, in FORUM_OBJECT order (ordinals 0 to 5 in ForumObjectDao.Properties). They
     * have no SerializedName, so Gson matches them only by their Java names if the JSON carries
     * those keys.
     */
    private String questionId;
    private String chapterId;
    private String chapterTopicId;
    /**
     * Its getter and setter use the name EClassId, which is what ForumObjectDao calls.
     */
    private String eClassId;
    private String dataPostedDateTime;
    private String bookmarked;
    // List-only state, not stored in FORUM_OBJECT: the row kind ("load", "video", ...) of a
    // marker row, and whether the post's text is being read aloud.
    private String type;
    /**
     * Not stored in the database; in a parcel it is written as a single byte, 1 or 0.
     */
    private boolean speaking;

    // The question as the forum lists it (JSON keys in lower case).
    @SerializedName("title")
    private String title;
    @SerializedName("questiontext")
    private String questionText;
    @SerializedName("questiontype")
    private String questionType;
    @SerializedName("htmlcontent")
    private String htmlContent;
    @SerializedName("content")
    private String content;
    @SerializedName("contenttype")
    private String contentType;
    @SerializedName("photo")
    private String photo;
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;
    @SerializedName("userimage")
    private String userImage;
    @SerializedName("profileimage")
    private String profileImage;
    @SerializedName("postedtime")
    private String postedTime;
    @SerializedName("liked")
    private String liked;
    @SerializedName("approvalstatus")
    private String approvalStatus;
    @SerializedName("verified")
    private String verified;
    @SerializedName("speechdisabled")
    private String speechDisabled;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("classid")
    private String classId;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("topicname")
    private String topicName;
    @SerializedName("chaptername")
    private String chapterName;
    @SerializedName("subjectname")
    private String subjectName;
    @SerializedName("pagecursor")
    private String pageCursor;
    @SerializedName("openanswer")
    private String openAnswer;
    @SerializedName("showanswer")
    private String showAnswer;
    @SerializedName("isowner")
    private String isOwner;
    @SerializedName("totalrating")
    private String totalRating;
    @SerializedName("averagerating")
    private String averageRating;
    @SerializedName("myrating")
    private String myRating;
    @SerializedName("mostrecent")
    private String mostRecent;
    @SerializedName("answered")
    private String answered;
    @SerializedName("answers")
    private String answers;
    @SerializedName("searchkey")
    private String searchKey;
    /**
     * The three counts are ints; when a key is missing from the JSON, the field keeps its default
     * of 0.
     */
    @SerializedName("likecount")
    private int likeCount;
    @SerializedName("viewcount")
    private int viewCount;
    @SerializedName("answercount")
    private int answerCount;

    /**
     * Gson builds instances through this no-argument constructor, so any field absent from the
     * JSON keeps its Java default: null for strings, 0 for counts, false for speaking.
     */
    public ForumPost() {
    }

    /** A marker row of the given kind (for example "load" at the end of a list page). */
    public ForumPost(String type) {
        this.type = type;
    }

    /** A marker row with a heading, such as a "title" row above a group of questions. */
    public ForumPost(String type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Used by ForumObjectDao.readEntity with the six columns in order. type, title and all server
     * fields stay null, so a post read from the database carries only the ids, dataPostedDateTime
     * and bookmark state.
     */
    public ForumPost(String questionId, String chapterId, String chapterTopicId, String eClassId, String dataPostedDateTime, String bookmarked) {
        this.questionId = questionId;
        this.chapterId = chapterId;
        this.chapterTopicId = chapterTopicId;
        this.eClassId = eClassId;
        this.dataPostedDateTime = dataPostedDateTime;
        this.bookmarked = bookmarked;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public String getEClassId() {
        return eClassId;
    }

    public void setEClassId(String eClassId) {
        this.eClassId = eClassId;
    }

    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

    public void setDataPostedDateTime(String dataPostedDateTime) {
        this.dataPostedDateTime = dataPostedDateTime;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * Set by the marker constructors, by a parcel, or by Gson when the JSON has a "type" key;
     * there is no setter.
     */
    public String getType() {
        return type;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * Changes only this instance. The value survives parcelling but not ForumObjectDao, which has
     * no column for it.
     */
    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getPostedTime() {
        return postedTime;
    }

    public String getLiked() {
        return liked;
    }

    /**
     * liked and likeCount are set separately; nothing here keeps the count in step with the flag.
     */
    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getVerified() {
        return verified;
    }

    public String getSpeechDisabled() {
        return speechDisabled;
    }

    public String getClassId() {
        return classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    public String getOpenAnswer() {
        return openAnswer;
    }

    public String getShowAnswer() {
        return showAnswer;
    }

    public String getIsOwner() {
        return isOwner;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getMyRating() {
        return myRating;
    }

    public String getMostRecent() {
        return mostRecent;
    }

    public void setMostRecent(String mostRecent) {
        this.mostRecent = mostRecent;
    }

    public String getAnswered() {
        return answered;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    /**
     * Reads in exactly the order writeToParcel writes: 40 strings, then likeCount, viewCount and
     * answerCount, then the speaking byte. Reading any field out of place shifts every later
     * value; for example, viewCount would receive answerCount.
     */
    protected ForumPost(Parcel in) {
        questionId = in.readString();
        chapterId = in.readString();
        chapterTopicId = in.readString();
        eClassId = in.readString();
        dataPostedDateTime = in.readString();
        bookmarked = in.readString();
        // type comes right after the six stored fields and before title. Any new field must be
        // added at the same position here and in writeToParcel.
        type = in.readString();
        title = in.readString();
        questionText = in.readString();
        questionType = in.readString();
        htmlContent = in.readString();
        content = in.readString();
        contentType = in.readString();
        photo = in.readString();
        userId = in.readString();
        userName = in.readString();
        userImage = in.readString();
        profileImage = in.readString();
        postedTime = in.readString();
        liked = in.readString();
        approvalStatus = in.readString();
        verified = in.readString();
        speechDisabled = in.readString();
        topicId = in.readString();
        classId = in.readString();
        subjectId = in.readString();
        topicName = in.readString();
        chapterName = in.readString();
        subjectName = in.readString();
        pageCursor = in.readString();
        openAnswer = in.readString();
        showAnswer = in.readString();
        isOwner = in.readString();
        totalRating = in.readString();
        averageRating = in.readString();
        myRating = in.readString();
        mostRecent = in.readString();
        answered = in.readString();
        answers = in.readString();
        searchKey = in.readString();
        likeCount = in.readInt();
        viewCount = in.readInt();
        answerCount = in.readInt();
        // Any non-zero byte counts as true; writeToParcel writes only 1 or 0.
        speaking = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor's order. Parcel.writeString accepts null and readString
        // returns it as null, so unset fields come back as null.
        dest.writeString(questionId);
        dest.writeString(chapterId);
        dest.writeString(chapterTopicId);
        dest.writeString(eClassId);
        dest.writeString(dataPostedDateTime);
        dest.writeString(bookmarked);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(questionText);
        dest.writeString(questionType);
        dest.writeString(htmlContent);
        dest.writeString(content);
        dest.writeString(contentType);
        dest.writeString(photo);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userImage);
        dest.writeString(profileImage);
        dest.writeString(postedTime);
        dest.writeString(liked);
        dest.writeString(approvalStatus);
        dest.writeString(verified);
        dest.writeString(speechDisabled);
        dest.writeString(topicId);
        dest.writeString(classId);
        dest.writeString(subjectId);
        dest.writeString(topicName);
        dest.writeString(chapterName);
        dest.writeString(subjectName);
        dest.writeString(pageCursor);
        dest.writeString(openAnswer);
        dest.writeString(showAnswer);
        dest.writeString(isOwner);
        dest.writeString(totalRating);
        dest.writeString(averageRating);
        dest.writeString(myRating);
        dest.writeString(mostRecent);
        dest.writeString(answered);
        dest.writeString(answers);
        dest.writeString(searchKey);
        dest.writeInt(likeCount);
        dest.writeInt(viewCount);
        dest.writeInt(answerCount);
        dest.writeByte((byte) (speaking ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel needs special handling such as a file descriptor, so 0 is
        // returned.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a ForumPost from a parcelled extra such as "forumobj"; it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<ForumPost> CREATOR = new Creator<ForumPost>() {
        @Override
        public ForumPost createFromParcel(Parcel in) {
            return new ForumPost(in);
        }

        @Override
        public ForumPost[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new ForumPost[size];
        }
    };
}
