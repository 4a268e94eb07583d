package com.soldedor.download.downloader;

/**
 * One downloaded file or video as reported to tracking: its ids and the user who fetched it.
 * Fields left unset stay out of the JSON that Gson writes.
 */
public class DownloadRequest {
    private String videoId;
    private String topicId;
    private String fileId;
    private String fileCode;
    private String userId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
