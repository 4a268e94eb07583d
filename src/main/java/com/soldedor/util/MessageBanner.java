/*
 * Holds a banner message parsed by Gson, mapping the JSON keys messagetext, header, footer, status
 * and menuname to read-only fields; a key missing from the JSON leaves its field null.
 */
package com.soldedor.util;

import com.google.gson.annotations.SerializedName;

public class MessageBanner {

    @SerializedName("messagetext")
    private String messageText;

    @SerializedName("header")
    private String header;

    @SerializedName("footer")
    private String footer;

    @SerializedName("status")
    private String status;

    @SerializedName("menuname")
    private String menuName;

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getStatus() {
        return status;
    }
}
