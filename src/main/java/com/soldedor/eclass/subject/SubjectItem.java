package com.soldedor.eclass.subject;

import com.google.gson.annotations.SerializedName;

/**
 * One subject of the eClass subject list (getSubject); selected is the user's tick on the list and
 * type "load" marks a loading row.
 */
public class SubjectItem {
    @SerializedName("subjectid")
    private String id;
    @SerializedName("subjectname")
    private String name;
    @SerializedName("type")
    private String rowType;
    private Boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRowType() {
        return rowType;
    }

    public boolean isSelected() {
        return selected != null && selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
