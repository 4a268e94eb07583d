/*
 * Describes one chapter topic as read from JSON through Gson, with identifiers, codes, name, video
 * count, download progress and a downloaded marker held as plain fields behind getters and
 * setters. Its flash files come either from the JSON flasharr array or, when that is absent, from
 * the MFILE table: getFlashFiles asks the MFileDao of the session given to setDaoSession for rows
 * whose chapter topic id matches this topic's chapterTopicId. setDaoSession must therefore be
 * called before the first getFlashFiles on an object whose list is still null. The object is
 * Serializable, and the DAO references are transient so they are not carried along.
 */
package com.soldedor.download.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.MFileDao;
import com.soldedor.tables.TableDaoSession;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class TopicObject implements Serializable{
    /**
     * Fixed version id that Java serialization compares when reading an instance back; changing it
     * makes previously serialized TopicObjects fail to load.
     */
    private static final long serialVersionUID = 0x20000060L;
    /**
     * Public and without Gson annotations, unlike every other mapped field, so it can be set
     * directly as well as through setRowId.
     */
    public String rowId;
    /**
     * Key that getFlashFiles passes to the MFILE query, so it must be set before the flash files
     * are first loaded from the database.
     */
    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;
    @SerializedName("topicid")
    @Expose
    private String topicId;
    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("chapterno")
    @Expose
    private String chapterNo;
    @SerializedName("topicno")
    @Expose
    private String topicNo;
    @SerializedName("isactive")
    @Expose
    private String isActive;
    @SerializedName("dataposteddatetime")
    @Expose
    private String dataPostedDateTime;
    @SerializedName("datapostedby")
    @Expose
    private String dataPostedBy;
    @SerializedName("classid")
    @Expose
    private String classId;
    @SerializedName("chaptertopiccode")
    @Expose
    private String chapterTopicCode;
    @SerializedName("subjectcode")
    @Expose
    private String subjectCode;
    @SerializedName("topicname")
    @Expose
    private String topicName;
    /**
     * Primitive, so a JSON object without videocount leaves it at 0 rather than null.
     */
    @SerializedName("videocount")
    @Expose
    private int videoCount;

    /**
     * Once non-null, whether from JSON or from the database, getFlashFiles returns it as is and
     * never queries again.
     */
    @SerializedName("flasharr")
    @Expose
    private List<FlashFile> flashFiles;

    @SerializedName("progress")
    @Expose
    private int progress;

    @SerializedName("downloaded")
    @Expose
    private String downloaded;
    @Override
    public String toString() {
        // A null name shows as the fixed label "All Topics"; any other name is returned unchanged.
        if(topicName == null)
            return "All Topics";
        else
            return topicName;
    }
    /**
     * Sets every scalar field but leaves flashFiles null and no DAO session attached, so
     * getFlashFiles throws DaoException until setDaoSession is called.
     */
    public TopicObject(String rowId, String chapterTopicId, String topicId, String subjectId, String chapterId, String chapterNo, String topicNo, String isActive, String dataPostedDateTime, String dataPostedBy, String classId, String chapterTopicCode, String subjectCode, String topicName,int videoCount,int progress,String downloaded) {
        this.rowId = rowId;
        this.chapterTopicId = chapterTopicId;
        this.topicId = topicId;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.chapterNo = chapterNo;
        this.topicNo = topicNo;
        this.isActive = isActive;
        this.dataPostedDateTime = dataPostedDateTime;
        this.dataPostedBy = dataPostedBy;
        this.classId = classId;
        this.chapterTopicCode = chapterTopicCode;
        this.subjectCode = subjectCode;
        this.topicName = topicName;
        this.videoCount = videoCount;
        this.progress = progress;
        this.downloaded = downloaded;
    }

    /**
     * Leaves all fields at their defaults (null strings, 0 counts) for Gson or the setters to
     * fill.
     */
    public TopicObject() {

    }

    public String getRowId() {
        return rowId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public String getTopicNo() {
        return topicNo;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

    public String getDataPostedBy() {
        return dataPostedBy;
    }

    public String getClassId() {
        return classId;
    }

    public String getChapterTopicCode() {
        return chapterTopicCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getVideoCount() {
        return videoCount;
    }
    public int getProgress() {
        return progress;
    }

    public String getDownloaded() {
        return downloaded;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setTopicNo(String topicNo) {
        this.topicNo = topicNo;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setDataPostedDateTime(String dataPostedDateTime) {
        this.dataPostedDateTime = dataPostedDateTime;
    }

    public void setDataPostedBy(String dataPostedBy) {
        this.dataPostedBy = dataPostedBy;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setChapterTopicCode(String chapterTopicCode) {
        this.chapterTopicCode = chapterTopicCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownloaded(String downloaded) {
        this.downloaded = downloaded;
    }

    /** To-many relationship, resolved on first access. */
    public List<FlashFile> getFlashFiles() {
        if (flashFiles == null) {
            // Read once into a local so a concurrent setDaoSession(null) cannot change it between
            // the check and the use.
            final TableDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MFileDao targetDao = daoSession.getMFileDao();
            // Runs outside the lock, so two threads may both query; only the first result is kept
            // below.
            List<FlashFile> flashFilesNew = targetDao._queryTopicObject_FlashFiles(chapterTopicId);
            synchronized (this) {
                // Checked again under the lock so a list stored by another thread in the meantime
                // is not replaced and all callers see the same list.
                if(flashFiles == null) {
                    flashFiles = flashFilesNew;
                }
            }
        }
        // The same list instance is returned on every call, so changes a caller makes to it are
        // seen by later callers.
        return flashFiles;
    }
    /**
     * Both transient, so Java serialization skips them and a deserialized object is detached until
     * setDaoSession is called again.
     */
    private transient TopicObjectDao dao;
    private transient TableDaoSession daoSession;
    public void setDaoSession(TableDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, which detaches the object again.
        dao = daoSession != null ? daoSession.getTopicObjectDao() : null;
    }
}
