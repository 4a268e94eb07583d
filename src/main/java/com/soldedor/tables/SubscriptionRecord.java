/*
 * Carries one subscription row from JSON via Gson: the class, subject and user ids as strings, and
 * the expiry and near-expiry values as longs. Once built, a record can only be read through its
 * getters. A key missing from the JSON leaves its string null and its long 0.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class SubscriptionRecord {
    @SerializedName("classid")
    private String classId;
    @SerializedName("expirydate")
    private long expiryDate;
    @SerializedName("nearexpirydate")
    private long nearExpiryDate;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("userid")
    private String userId;


    public SubscriptionRecord(String classId, long expiryDate, long nearExpiryDate, String subjectId, String userId) {
        this.classId = classId;
        this.expiryDate = expiryDate;
        this.nearExpiryDate = nearExpiryDate;
        this.subjectId = subjectId;
        this.userId = userId;
    }

    public SubscriptionRecord() {

    }

    public String getClassId() {
        return classId;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public long getNearExpiryDate() {
        return nearExpiryDate;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getUserId() {
        return userId;
    }
}
