/*
 * Holds one entry of a chapter's downloadable file list, which Gson fills from the chapter videos
 * reply. DownloadChapterAdapter uses three parts of each entry: the URL to fetch, the subject and
 * topic codes that name the storage folder, and the size that decides whether a local copy is
 * already complete.
 */
package com.soldedor.download.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterResponse {

    @SerializedName("subjectcode")
    @Expose
    private String subjectCode;
    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;
    @SerializedName("chaptertopiccode")
    @Expose
    private String chapterTopicCode;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("flashid")
    @Expose
    private String flashId;
    @SerializedName("filename")
    @Expose
    private String fileName;
    /**
     * Parsed as a double. The adapter truncates it to an int and compares it with the local file's
     * length. For example, 2048.0 matches a 2048-byte file, so that file is skipped.
     */
    @SerializedName("filesize")
    @Expose
    private double fileSize;
    /**
     * The last path segment, without its extension, becomes the local file name with a ".bpl"
     * suffix.
     */
    @SerializedName("fileurl")
    @Expose
    private String fileUrl;

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getChapterTopicCode() {
        return chapterTopicCode;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFlashId() {
        return flashId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
