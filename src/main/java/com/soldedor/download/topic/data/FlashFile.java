/*
 * Holds one downloadable flash file entry of a chapter topic, mapped both from JSON by Gson and to
 * rows of the MFILE table by MFileDao, whose constructor call and setters follow the same field
 * order.
 */
package com.soldedor.download.topic.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlashFile implements Serializable {
    /**
     * Serialization version id, compared per class when a FlashFile is read back through Java
     * serialization.
     */
    private static final long serialVersionUID = 0x20000060L;
    @Expose
    @SerializedName("filename")
    private String fileName;
    @Expose
    @SerializedName("flashid")
    private String flashId;
    /**
     * Links the file to its topic; MFileDao selects a topic's files by this value.
     */
    @SerializedName("chaptertopicid")
    private String chapterTopicId;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("filetype")
    private String fileType;
    @SerializedName("displayname")
    private String displayName;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * Has no JSON key; MFileDao stores it in the NOT NULL column IS_CHECKED as 1 for true and 0
     * for false.
     */
    private boolean checked;

    /**
     * Argument order matches the MFILE column order used by MFileDao.readEntity.
     */
    public FlashFile(String fileName, String flashId, String chapterTopicId, String fileUrl, String fileType, String displayName, String thumbnail, boolean checked) {
        this.fileName = fileName;
        this.flashId = flashId;
        this.chapterTopicId = chapterTopicId;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.displayName = displayName;
        this.thumbnail = thumbnail;
        this.checked = checked;
    }

    public FlashFile() {

    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public String getFlashId() {
        return flashId;
    }

    public void setFlashId(String flashId) {
        this.flashId = flashId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }
}
