/*
 * Plain holder for one row of stored quiz questions. The full constructor sets all nine fields at
 * once, while the empty one leaves id and the strings null, downloaded false and lastUpdateDate 0
 * until setters fill them.
 */
package com.soldedor.offlinedownload;

/**
 * The downloaded questions of one quiz type of a chapter (a JSON document), kept in OFFLINE_QUIZ_TABLE.
 */
public class OfflineItem {

    /**
     * A boxed Long, so the id can be null, unlike the primitive fields below.
     */
    private Long id;
    private String subjectId;
    private String eClassId;
    private String chapterId;
    private String chapterName;
    private String quizType;
    /**
     * The questions as one JSON text, stored whole rather than split into fields.
     */
    private String data;
    /**
     * False until a caller sets it, including after the empty constructor.
     */
    private boolean downloaded;
    private long lastUpdateDate;

    public OfflineItem() {
    }

    /**
     * Arguments are positional and five in a row are Strings, so swapping two, e.g. chapterId and
     * chapterName, still compiles.
     */
    public OfflineItem(Long id, String subjectId, String eClassId, String chapterId, String chapterName, String quizType, String data, boolean downloaded, long lastUpdateDate) {
        this.id = id;
        this.subjectId = subjectId;
        this.eClassId = eClassId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.quizType = quizType;
        this.data = data;
        this.downloaded = downloaded;
        this.lastUpdateDate = lastUpdateDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getEClassId() {
        return eClassId;
    }

    public void setEClassId(String eClassId) {
        this.eClassId = eClassId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
