/*
 * Read-only holder for one class entry parsed by Gson. Each field is filled from the JSON key
 * named in its @SerializedName, and because there are no setters, getters are the only access. The
 * status field is read from the key "stauts", so JSON that uses "status" leaves it null.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class ClassInfo {

    @SerializedName("classid")
    private String classId;

    @SerializedName("eclassid")
    private String eClassId;

    @SerializedName("classname")
    private String className;

    @SerializedName("priority")
    private Integer priority;

    @SerializedName("stauts")
    private String status;

    /**
     * The chapters and topics values are kept as raw strings and are not parsed into lists here.
     */
    @SerializedName("chapters")
    private String chapters;

    public String getTopics() {
        return topics;
    }

    @SerializedName("topics")
    private String topics;

    public ClassInfo(String classId, String eClassId, String className, Integer priority, String status, String chapters,
                     String topics) {
        this.classId = classId;
        this.eClassId = eClassId;
        this.className = className;
        this.priority = priority;
        this.status = status;
        this.chapters = chapters;
        this.topics = topics;
    }

    public ClassInfo() {
    }

    public String getClassId() {
        return this.classId;
    }

    public String getClassName() {
        return className;
    }

    public String getStatus() {
        return status;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getChapters() {
        return chapters;
    }


    public String getEClassId() {
        return eClassId;
    }
}
