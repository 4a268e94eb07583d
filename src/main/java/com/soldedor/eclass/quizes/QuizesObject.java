/*
 * Plain holder for one quiz summary row. QuizesObjectDao builds it through the ten-argument
 * constructor or refills it through the setters, and writes it back through the getters. note and
 * image have getters only, so neither of those paths fills them.
 */
package com.soldedor.eclass.quizes;

/**
 * Summary of one quiz type of a chapter for a user: question total and attempt counts.
 */
public class QuizesObject {

    private String type;
    private String chapterId;
    private String chapterCode;
    private String title;
    /**
     * A long, unlike the int attempt counts, because it maps to the TOTAL column read with
     * getLong.
     */
    private long total;
    private int attempted;
    private int firstAttempt;
    private int secondAttempt;
    private String userId;
    /**
     * Kept as text, not a boolean; the DAO stores whatever string is set, null included.
     */
    private String isOffline;
    // From the server list only; not stored in QUIZES_OBJECT.
    private String note;
    /**
     * Like note, it has no setter and no column, so an object read from QUIZES_OBJECT has it null.
     */
    private String image;

    /**
     * Gives an empty object with every count 0 and every string null; the setters fill it in
     * afterwards.
     */
    public QuizesObject() {
    }

    /**
     * Parameters follow the column order of QUIZES_OBJECT, which is how QuizesObjectDao.readEntity
     * passes cursor columns 0 to 9; note and image stay null.
     */
    public QuizesObject(String type, String chapterId, String chapterCode, String title, long total, int attempted, int firstAttempt, int secondAttempt, String userId, String isOffline) {
        this.type = type;
        this.chapterId = chapterId;
        this.chapterCode = chapterCode;
        this.title = title;
        this.total = total;
        this.attempted = attempted;
        this.firstAttempt = firstAttempt;
        this.secondAttempt = secondAttempt;
        this.userId = userId;
        this.isOffline = isOffline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getAttempted() {
        return attempted;
    }

    public void setAttempted(int attempted) {
        this.attempted = attempted;
    }

    public int getFirstAttempt() {
        return firstAttempt;
    }

    public void setFirstAttempt(int firstAttempt) {
        this.firstAttempt = firstAttempt;
    }

    public int getSecondAttempt() {
        return secondAttempt;
    }

    public void setSecondAttempt(int secondAttempt) {
        this.secondAttempt = secondAttempt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(String isOffline) {
        this.isOffline = isOffline;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }
}
