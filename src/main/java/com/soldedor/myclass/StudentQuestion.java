/*
 * Holds one question record, mapped from JSON keys by Gson and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor form a pair that must list the same
 * fields in the same order with the same encodings, because a Parcel carries no field names.
 * CREATOR is the entry point Android uses to rebuild an instance from a Parcel. Most values are
 * Strings, including ones named as counts, ratings and yes/no flags, so callers must compare or
 * parse their text. position and index are set locally and are not written to the parcel.
 */
package com.soldedor.myclass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentQuestion implements Parcelable {

    /**
     * Starts as a single space but is overwritten by the full constructor and by the Parcel
     * constructor, which may leave it null.
     */
    String separator = " ";

    @SerializedName("isviewed")
    @Expose
    private String viewed;

    /**
     * Has no JSON key annotation. It is "Y" after the no-arg constructor, but the full constructor
     * and parceling replace it with whatever value they carry.
     */
    private String visibleFlag = "Y";

    @SerializedName("questionsofstudentsid")
    @Expose
    private String studentQuestionId;

    @SerializedName("messagetostudent")
    @Expose
    private String messageToStudent;

    @SerializedName("studentname")
    @Expose
    private String studentName;

    @SerializedName("studentimage")
    @Expose
    private String studentImage;

    @SerializedName("classname")
    @Expose
    private String className;

    @SerializedName("eclassid")
    @Expose
    private String eClassId;

    /**
     * Boxed Integer, so it can be null. For that reason it is parceled with an extra presence byte
     * instead of a bare int.
     */
    @SerializedName("similarity")
    @Expose
    private Integer similarity;

    @SerializedName("comparision")
    @Expose
    private Integer comparison;

    @SerializedName("questiontext")
    @Expose
    private String questionText;

    @SerializedName("organizationname")
    @Expose
    private String organizationName;

    @SerializedName("dataposteddatetime")
    @Expose
    private String dataPostedDateTime;

    @SerializedName("lastdate")
    @Expose
    private String lastDate;

    /**
     * A primitive int: a missing JSON key leaves 0, and it is parceled with no presence byte.
     */
    @SerializedName("likescount")
    @Expose
    private int likesCount;

    @SerializedName("comments")
    @Expose
    private int comments;

    @SerializedName("postliked")
    @Expose
    private String postLiked;

    @SerializedName("mediatype")
    @Expose
    private String mediaType;

    @SerializedName("questionimage")
    @Expose
    private String questionImage;

    @SerializedName("questionvideo")
    @Expose
    private String questionVideo;

    @SerializedName("views")
    @Expose
    private int views;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("postedbyuserid")
    @Expose
    private String postedByUserId;

    @SerializedName("queueno")
    @Expose
    private String queueNo;

    @SerializedName("hasanswer")
    @Expose
    private String hasAnswer;

    @SerializedName("timer")
    @Expose
    private String timer;

    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("averagerating")
    @Expose
    private String averageRating;

    @SerializedName("totalrating")
    @Expose
    private String totalRating;

    @SerializedName("hasteacheranswer")
    @Expose
    private String hasTeacherAnswer;

    @SerializedName("isnepali")
    @Expose
    private String isNepali;

    @SerializedName("islocked")
    @Expose
    private String isLocked;

    @SerializedName("liveanstime")
    @Expose
    private String liveAnsTime;

    @SerializedName("answercount")
    @Expose
    private String answerCount;

    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;

    @SerializedName("subjectname")
    @Expose
    private String subjectName;

    @SerializedName("chaptername")
    @Expose
    private String chapterName;

    @SerializedName("topicname")
    @Expose
    private String topicName;

    @SerializedName("chapterid")
    @Expose
    private String chapterId;

    /**
     * Has no JSON key and is not parceled, so it reads 0 again after a parcel round trip. Only
     * setPosition changes it.
     */
    private int position;

    @SerializedName("videocount")
    @Expose
    private String videoCount;

    @SerializedName("bookmarked")
    @Expose
    private String bookmarked;

    @SerializedName("vsourcetype")
    @Expose
    private String vsourceType;

    /**
     * Like position, it is local state only: it has no JSON key, is not parceled, and is 0 again
     * after rebuilding from a Parcel.
     */
    private int index;

    /**
     * Both start as false, but they are boxed and can become null through the full constructor or
     * a parcel byte of 0.
     */
    private Boolean flagged = false;
    private Boolean resolved = false;

    @SerializedName("lessoncount")
    @Expose
    private String lessonCount;

    @SerializedName("excerciseqaid")
    @Expose
    private String excerciseQaId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("questionbyid")
    private String questionById;

    @SerializedName("questiontype")
    private String questionType;

    @SerializedName("answer")
    private String answer;

    @SerializedName("subjectid")
    private String subjectId;

    @SerializedName("hw")
    private String hw;

    @SerializedName("attachmenttitle")
    private String attachmentTitle;

    @SerializedName("qfrom")
    private String qFrom;

    @SerializedName("sessionid")
    private String sessionId;

    @SerializedName("ismultiple")
    private String isMultiple;

    public String getSessionId() {
        return sessionId;
    }

    public String getQFrom() {
        return qFrom;
    }

    public String getAttachmentTitle() {
        return attachmentTitle;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionById() {
        return questionById;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    public String getChapterId() {
        return chapterId;
    }

    public Integer getComparison() {
        return comparison;
    }

    public Integer getSimilarity() {
        return similarity;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getVsourceType() {
        return vsourceType;
    }

    /**
     * Returns "Y" unless a constructor or the parcel supplied another value.
     */
    public String getVisibleFlag() {
        return visibleFlag;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getLessonCount() {
        return lessonCount;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getVideoCount() {
        return videoCount;
    }

    /**
     * Can return null, so callers that unbox it to a boolean must check for null first.
     */
    public Boolean getResolved() {
        return resolved;
    }

    public String getViewed() {
        return viewed;
    }

    public String getPostedByUserId() {
        return postedByUserId;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public String getHasAnswer() {
        return hasAnswer;
    }

    public String getStatus() {
        return status;
    }

    public String getTimer() {
        return timer;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionVideo() {
        return questionVideo;
    }

    public String getStudentQuestionId() {
        return studentQuestionId;
    }

    public String getPostLiked() {
        return postLiked;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getClassName() {
        return className;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getComments() {
        return comments;
    }

    public int getViews() {
        return views;
    }

    /**
     * Returns the stored separator, which is a single space only for instances made with the
     * no-arg constructor.
     */
    public String getSeparator() {
        return separator;
    }

    public String getRating() {
        return rating;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getHasTeacherAnswer() {
        return hasTeacherAnswer;
    }

    public String getMessageToStudent() {
        return messageToStudent;
    }


    /**
     * Can return null, just as getResolved can, so a null check is needed before unboxing.
     */
    public Boolean getFlagged() {
        return flagged;
    }

    public String getIsNepali() {
        return isNepali;
    }

    public String getLiveAnsTime() {
        return liveAnsTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getEClassId() {
        return eClassId;
    }

    public String getExcerciseQaId() {
        return excerciseQaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the rebuilt object. Fields
     * that were written as null come back as null.
     */
    protected StudentQuestion(Parcel in) {
        separator = in.readString();
        viewed = in.readString();
        studentQuestionId = in.readString();
        messageToStudent = in.readString();
        studentName = in.readString();
        studentImage = in.readString();
        className = in.readString();
        eClassId = in.readString();
        // A 0 byte means similarity was null and no int follows. Any other byte means an int
        // follows and must be read. The comparison block repeats this pattern.
        if (in.readByte() == 0) {
            similarity = null;
        } else {
            similarity = in.readInt();
        }
        if (in.readByte() == 0) {
            comparison = null;
        } else {
            comparison = in.readInt();
        }
        questionText = in.readString();
        organizationName = in.readString();
        dataPostedDateTime = in.readString();
        lastDate = in.readString();
        // These three ints are read directly because they were written with no presence byte.
        likesCount = in.readInt();
        comments = in.readInt();
        postLiked = in.readString();
        mediaType = in.readString();
        questionImage = in.readString();
        questionVideo = in.readString();
        views = in.readInt();
        status = in.readString();
        postedByUserId = in.readString();
        queueNo = in.readString();
        hasAnswer = in.readString();
        timer = in.readString();
        rating = in.readString();
        averageRating = in.readString();
        totalRating = in.readString();
        hasTeacherAnswer = in.readString();
        isNepali = in.readString();
        isLocked = in.readString();
        liveAnsTime = in.readString();
        answerCount = in.readString();
        chapterTopicId = in.readString();
        subjectName = in.readString();
        chapterName = in.readString();
        topicName = in.readString();
        chapterId = in.readString();
        videoCount = in.readString();
        bookmarked = in.readString();
        // Overwrites the "Y" default with the parceled value, which may be null.
        visibleFlag = in.readString();
        // Boolean flags are stored as a byte: 0 = null, 1 = true, 2 = false
        byte tmpFlagged = in.readByte();
        flagged = tmpFlagged == 0 ? null : tmpFlagged == 1;
        byte tmpResolved = in.readByte();
        resolved = tmpResolved == 0 ? null : tmpResolved == 1;
        vsourceType = in.readString();
        lessonCount = in.readString();
        excerciseQaId = in.readString();
        type = in.readString();
        questionById = in.readString();
        questionType = in.readString();
        answer = in.readString();
        subjectId = in.readString();
        hw = in.readString();
        attachmentTitle = in.readString();
        qFrom = in.readString();
        sessionId = in.readString();
        isMultiple = in.readString();
        // The last three fields, declared near the end of the class, are still read at the end of
        // the sequence here, matching the tail of writeToParcel.
        duration = in.readString();
        isPriority = in.readString();
        remarks = in.readString();
    }

    /**
     * Used by Gson and by callers that fill the object later. It leaves separator " ", visibleFlag
     * "Y", flagged and resolved false, and every other field at its Java default.
     */
    public StudentQuestion() {
    }

    /**
     * Assigns every parceled field from its arguments. position and index are not set and stay 0.
     * Most arguments are Strings in a long positional list, so a swapped pair still compiles and
     * only shows up as wrong data.
     */
    public StudentQuestion(String separator, String viewed, String studentQuestionId, String messageToStudent,
                           String studentName, String studentImage, String className, String eClassId, Integer similarity,
                           Integer comparison, String questionText, String organizationName, String dataPostedDateTime,
                           String lastDate, int likesCount, int comments, String postLiked, String mediaType, String
                                   questionImage, String questionVideo, int views, String status, String postedByUserId, String
                                   queueNo, String hasAnswer, String timer, String rating, String averageRating, String
                                   totalRating, String hasTeacherAnswer, String isNepali, String isLocked,
                           String liveAnsTime, String answerCount, String chapterTopicId, String subjectName, String
                                   chapterName, String topicName, String chapterId, String videoCount, String bookmarked, String visibleFlag,
                           Boolean flagged, Boolean resolved, String vsourceType, String lessonCount,
                           String excerciseQaId, String type, String questionById, String questionType, String answer,
                           String subjectId, String hw, String attachmentTitle, String qFrom, String ssnId, String isMultiple, String dur,
                           String ispr, String rem) {
        this.separator = separator;
        this.viewed = viewed;
        this.studentQuestionId = studentQuestionId;
        this.messageToStudent = messageToStudent;
        this.studentName = studentName;
        this.studentImage = studentImage;
        this.className = className;
        this.eClassId = eClassId;
        this.similarity = similarity;
        this.comparison = comparison;
        this.questionText = questionText;
        this.organizationName = organizationName;
        this.dataPostedDateTime = dataPostedDateTime;
        this.lastDate = lastDate;
        this.likesCount = likesCount;
        this.comments = comments;
        this.postLiked = postLiked;
        this.mediaType = mediaType;
        this.questionImage = questionImage;
        this.questionVideo = questionVideo;
        this.views = views;
        this.status = status;
        this.postedByUserId = postedByUserId;
        this.queueNo = queueNo;
        this.hasAnswer = hasAnswer;
        this.timer = timer;
        this.rating = rating;
        this.averageRating = averageRating;
        this.totalRating = totalRating;
        this.hasTeacherAnswer = hasTeacherAnswer;
        this.isNepali = isNepali;
        this.isLocked = isLocked;
        this.liveAnsTime = liveAnsTime;
        this.answerCount = answerCount;
        this.chapterTopicId = chapterTopicId;
        this.subjectName = subjectName;
        this.chapterName = chapterName;
        this.topicName = topicName;
        this.chapterId = chapterId;
        this.videoCount = videoCount;
        this.bookmarked = bookmarked;
        this.visibleFlag = visibleFlag;
        this.flagged = flagged;
        this.resolved = resolved;
        this.vsourceType = vsourceType;
        this.lessonCount = lessonCount;
        this.excerciseQaId = excerciseQaId;
        this.type = type;
        this.questionById = questionById;
        this.questionType = questionType;
        this.answer = answer;
        this.subjectId = subjectId;
        this.hw = hw;
        this.attachmentTitle = attachmentTitle;
        this.qFrom = qFrom;
        // The last four arguments have short names (ssnId, dur, ispr, rem). They map to sessionId,
        // duration, isPriority and remarks.
        this.sessionId = ssnId;
        this.isMultiple = isMultiple;
        this.duration = dur;
        this.isPriority = ispr;
        this.remarks = rem;
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild parceled instances, so
     * renaming it breaks unparceling.
     */
    public static final Creator<StudentQuestion> CREATOR = new Creator<StudentQuestion>() {
        @Override
        public StudentQuestion createFromParcel(Parcel in) {
            return new StudentQuestion(in);
        }

        @Override
        public StudentQuestion[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills it in
            // afterwards.
            return new StudentQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(separator);
        dest.writeString(viewed);
        dest.writeString(studentQuestionId);
        dest.writeString(messageToStudent);
        dest.writeString(studentName);
        dest.writeString(studentImage);
        dest.writeString(className);
        dest.writeString(eClassId);
        // Writes 0 alone for null, or 1 followed by the int. For example, similarity 5 writes the
        // byte 1 and then 5, while null writes only 0.
        if (similarity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(similarity);
        }
        if (comparison == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(comparison);
        }
        dest.writeString(questionText);
        dest.writeString(organizationName);
        dest.writeString(dataPostedDateTime);
        dest.writeString(lastDate);
        dest.writeInt(likesCount);
        dest.writeInt(comments);
        dest.writeString(postLiked);
        dest.writeString(mediaType);
        dest.writeString(questionImage);
        dest.writeString(questionVideo);
        dest.writeInt(views);
        dest.writeString(status);
        dest.writeString(postedByUserId);
        dest.writeString(queueNo);
        dest.writeString(hasAnswer);
        dest.writeString(timer);
        dest.writeString(rating);
        dest.writeString(averageRating);
        dest.writeString(totalRating);
        dest.writeString(hasTeacherAnswer);
        dest.writeString(isNepali);
        dest.writeString(isLocked);
        dest.writeString(liveAnsTime);
        dest.writeString(answerCount);
        dest.writeString(chapterTopicId);
        dest.writeString(subjectName);
        dest.writeString(chapterName);
        dest.writeString(topicName);
        dest.writeString(chapterId);
        dest.writeString(videoCount);
        dest.writeString(bookmarked);
        dest.writeString(visibleFlag);
        // These two bytes must stay right after visibleFlag and in this flagged-then-resolved
        // order, because that is where the Parcel constructor decodes them.
        dest.writeByte((byte) (flagged == null ? 0 : flagged ? 1 : 2));
        dest.writeByte((byte) (resolved == null ? 0 : resolved ? 1 : 2));
        dest.writeString(vsourceType);
        dest.writeString(lessonCount);
        dest.writeString(excerciseQaId);
        dest.writeString(type);
        dest.writeString(questionById);
        dest.writeString(questionType);
        dest.writeString(answer);
        dest.writeString(subjectId);
        dest.writeString(hw);
        dest.writeString(attachmentTitle);
        dest.writeString(qFrom);
        dest.writeString(sessionId);
        dest.writeString(isMultiple);
        // duration, isPriority and remarks are written last, so they match the final three reads
        // in the Parcel constructor.
        dest.writeString(duration);
        dest.writeString(isPriority);
        dest.writeString(remarks);
    }

    public String getHw() {
        return hw;
    }

    public String getIsMultiple() {
        return isMultiple;
    }

    /**
     * Returns only a value set locally through setPosition; it does not survive parceling.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Declared after the methods, but written and read in the same places as the earlier fields;
     * where a field is declared has no effect on parcel order.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("ispriority")
    private String isPriority;

    /**
     * Has no JSON key annotation. It is carried through the parcel and can be changed through
     * setRemarks.
     */
    private String remarks;

    public String getDuration() {
        return duration;
    }

    public String getIsPriority() {
        return isPriority;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * One of the few setters. Changing remarks here is kept when the object is later parceled.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
