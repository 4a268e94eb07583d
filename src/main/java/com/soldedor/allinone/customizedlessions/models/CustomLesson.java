package com.soldedor.allinone.customizedlessions.models;

/**
 * A user's own lesson item (YouTube link, slide or video) of a chapter, kept in LESSON.
 */
public class CustomLesson {

    private Long id;
    private String title;
    private String type;
    private String url;
    private String chapterId;
    private String subjectId;

    public CustomLesson() {
    }

    /** An id of -1 (the lesson screens' new lesson) is a new row: null, so the table numbers it. */
    public CustomLesson(Long id, String title, String type, String url, String chapterId, String subjectId) {
        this.id = id != null && id == -1L ? null : id;
        this.title = title;
        this.type = type;
        this.url = url;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /** List position in the lesson screen; not stored. */
    private transient int position;

    public CustomLesson(String title, String type, String url, String chapterId, String subjectId) {
        this(null, title, type, url, chapterId, subjectId);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
