/*
 * A plain Gson model: each field is filled from the JSON key named in its SerializedName
 * annotation. With getters only and no setters or constructor, parsing is the only way values get
 * in, and a key missing from the JSON leaves its field null.
 */
package com.soldedor.eclasslanding.chaptertab.model;

import com.google.gson.annotations.SerializedName;

/**
 * One model exam set of getPractiseQuestion_Log; masterid opens it in MockupQuestionActivity.
 */
public class ChapterItem {

    @SerializedName("masterid")
    private String masterId;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("description")
    private String description;

    public String getMasterId() {
        return masterId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
