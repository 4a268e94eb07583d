/*
 * Gson-mapped progress figures for one question type of a chapter: title, total, attempted,
 * correct in first and second attempt, type code, chapter id and chapter code. Counts are floats,
 * which QuizListAdapter casts to int for display. Only chapterId and userId have setters, so the
 * other fields come from deserialization.
 */
package com.soldedor.myclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizProgress {
    @Expose
    @SerializedName(value = "title")
    private String title;
    @Expose
    @SerializedName(value = "total")
    private float total;
    @Expose
    @SerializedName(value = "attempted")
    private float attempted;
    @Expose
    @SerializedName(value = "firstattempt")
    private float firstAttempt;
    @Expose
    @SerializedName(value = "secondattempt")
    private float secondAttempt;
    /**
     * Type code "tf", "mcq", "fitb" or "qa", which QuizListAdapter switches on to pick the
     * download and the screen.
     */
    @Expose
    @SerializedName(value = "type")
    private String type;
    @Expose
    @SerializedName(value = "chapterid")
    private String chapterId;

    @Expose
    @SerializedName(value = "chaptercode")
    private String chapterCode;
    @SerializedName(value = "userid")
    private String userId;

    public String getChapterCode() {
        return chapterCode;
    }

    public String getTitle() {
        return title;
    }

    public float getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public float getAttempted() {
        return attempted;
    }

    public float getFirstAttempt() {
        return firstAttempt;
    }

    public float getSecondAttempt() {
        return secondAttempt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
