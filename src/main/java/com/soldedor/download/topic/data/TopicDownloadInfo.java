/*
 * Collects the class, user, subject, chapter and chapter topic identifiers together with a list of
 * flash files into one object whose fields are all exposed to Gson under the listed keys. Most
 * fields are write-only through setters, and only the chapter topic, subject and chapter ids can
 * be read back.
 */
package com.soldedor.download.topic.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicDownloadInfo {
    @Expose
    @SerializedName("classname")
    private String className;
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("currentclassid")
    private String currentClassId;
    @Expose
    @SerializedName("subjectcode")
    private String subjectCode;
    @Expose
    @SerializedName("chaptertopiccode")
    private String chapterTopicCode;
    @Expose
    @SerializedName("chaptertopicid")
    private String chapterTopicId;
    /**
     * This key and the next two are in mixed case, unlike the all-lowercase keys above, and Gson
     * matches them only with that exact spelling.
     */
    @Expose
    @SerializedName("currentUserid")
    private String currentUserId;
    @Expose
    @SerializedName("currentSubjectid")
    private String currentSubjectId;
    @Expose
    @SerializedName("currentChapterid")
    private String currentChapterId;
    /**
     * Null until setFiles is called; Gson leaves out null fields by default, so no files key is
     * written then.
     */
    @Expose
    @SerializedName("files")
    private List<FlashFile> files = null;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCurrentClassId(String currentClassId) {
        this.currentClassId = currentClassId;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setChapterTopicCode(String chapterTopicCode) {
        this.chapterTopicCode = chapterTopicCode;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentSubjectId() {
        return currentSubjectId;
    }

    public void setCurrentSubjectId(String currentSubjectId) {
        this.currentSubjectId = currentSubjectId;
    }

    public String getCurrentChapterId() {
        return currentChapterId;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show up in this object.
     */
    public void setFiles(List<FlashFile> files) {
        this.files = files;
    }
}
