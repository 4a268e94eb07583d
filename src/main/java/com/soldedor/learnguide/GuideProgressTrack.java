/*
 * Holds one saved guide-progress record: the subject and chapter reached, the content type, the
 * last study group, the child it belongs to and a video count. GuideProgressTrackDao builds it
 * through the six-argument constructor when reading rows and reads it through the getters when
 * binding. The constructor's argument order matches the table's column order.
 */
package com.soldedor.learnguide;

public class GuideProgressTrack {

    private String subjectId;
    private String chapterId;
    private String contentType;
    private String lastStudyGroup;
    private String childId;
    /**
     * Maps to a NOT NULL INTEGER column. The no-argument constructor leaves it at 0 and all the
     * strings null.
     */
    private int videoCount;

    public GuideProgressTrack(String subjectId, String chapterId, String contentType, String lastStudyGroup, String childId, int videoCount) {
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.contentType = contentType;
        this.lastStudyGroup = lastStudyGroup;
        this.childId = childId;
        this.videoCount = videoCount;
    }

    public GuideProgressTrack(){}

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLastStudyGroup() {
        return lastStudyGroup;
    }

    public void setLastStudyGroup(String lastStudyGroup) {
        this.lastStudyGroup = lastStudyGroup;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
