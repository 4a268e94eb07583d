package com.soldedor.eclass.chapter;

import com.google.gson.annotations.SerializedName;

/**
 * One chapter of a subject as the eclass chapter list sends it: its ids, title and subtitle,
 * lock status ("2" locked), the message shown when it is locked, and the folder and file names
 * its videos are stored under. A row whose type is "load" stands for the list's loading footer.
 */
public class EclassChapter {

    private String type;
    @SerializedName("chapterid")
    private String chapterId;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("chaptername")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /** The subject folder the chapter's videos are saved under. */
    @SerializedName("foldername")
    private String folderName;
    /** Comma-separated chapter topic codes, one folder each. */
    @SerializedName("filenames")
    private String fileNames;
    @SerializedName("videocount")
    private int videoCount;
    @SerializedName("topiccodes")
    private String[] topicCodes = new String[0];

    public String getType() {
        return type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFileNames() {
        return fileNames;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String[] getTopicCodes() {
        return topicCodes;
    }
}
