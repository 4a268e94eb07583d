package com.soldedor.eclass.reference.list;

import com.google.gson.annotations.SerializedName;

/**
 * One reference of a chapter as the server lists it (a YouTube link or a web page). A row type of
 * "load" marks the spinner row of ReferenceAdapter.
 */
public class ReferenceItem {

    @SerializedName("name")
    private String name;

    @SerializedName("subname")
    private String subName;

    @SerializedName("publisheddate")
    private String publishedDate;

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;

    @SerializedName("sourcetype")
    private String sourceType;

    @SerializedName("rowtype")
    private String rowType;

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getRowType() {
        return rowType;
    }
}
