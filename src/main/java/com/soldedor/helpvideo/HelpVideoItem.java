package com.soldedor.helpvideo;

/**
 * A help video of the app, kept in HELP_VIDEO_OBJECT for download.
 */
public class HelpVideoItem {

    private String videoUrl;

    public HelpVideoItem() {
    }

    public HelpVideoItem(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
