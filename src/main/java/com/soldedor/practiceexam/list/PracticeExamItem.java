/*
 * Gson fills the fields from each entry by the names in @SerializedName. There are no setters or
 * constructor, so values come only from parsing, and a key missing from the reply leaves its field
 * null. PracticeListAdapter reads these fields for display and for the tap.
 */
package com.soldedor.practiceexam.list;

import com.google.gson.annotations.SerializedName;

/**
 * One practice exam (or worksheet) set of getPracticeList.
 */
public class PracticeExamItem {

    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("description")
    private String description;
    @SerializedName("category")
    private String category;
    @SerializedName("status")
    private String status;
    /** The saved set's id, the one PracticeExamWebActivity reopens it by. */
    @SerializedName("practiceexammasterid")
    private String practiceExamMasterId;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }

    public String getPracticeExamMasterId() {
        return practiceExamMasterId;
    }
}
