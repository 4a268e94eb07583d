/*
 * Holds subscription data that Gson fills by reflection from the JSON keys named in the
 * annotations. There are no setters. The date fields are boxed Long, so a missing key leaves them
 * null instead of 0.
 */
package com.soldedor.util;

import com.google.gson.annotations.SerializedName;

public class SubscriptionInfo {
    @SerializedName("expirydate")
    private Long expiryDate;
    @SerializedName("expirydatemsg")
    private String expiryDateMsg;
    @SerializedName("nearexpirydate")
    private Long nearExpiryDate;
    @SerializedName("nearexpirydatemsg")
    private String nearExpiryDateMsg;
    @SerializedName("subscriptiontype")
    private String subscriptionType;

    public Long getExpiryDate() {
        return expiryDate;
    }

    public String getExpiryDateMsg() {
        return expiryDateMsg;
    }

    public Long getNearExpiryDate() {
        return nearExpiryDate;
    }

    public String getNearExpiryDateMsg() {
        return nearExpiryDateMsg;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
