package com.soldedor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The landing message the server sends with the account details: its title and its type.
 */
public class AccountChecker {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
