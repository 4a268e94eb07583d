package com.soldedor.download.downloader;

/**
 * One file the user downloaded (a chapter or topic video, or a lesson file) with the user who
 * fetched it. The download screens collect these and send them, as a JSON list, to tracking.
 */
public class DownloadRequest {

    private String userId;
    private String chapterTopicId;
    private String topicId;
    private String flashId;
    private String videoId;
    private String fileId;
    private String fileCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setFlashId(String flashId) {
        this.flashId = flashId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }
}
