package com.soldedor.teacheronline.videonchat;

/**
 * One row of VideoChatAdapter. type picks the row ("me", "u", "detail", else loading);
 * messageType says whether message is text, an image URL or "loading".
 */
public class ChatMessage {
    private String type;
    private String messageType;
    private String message;
    private String dateTime;
    private String userImage;
    private String userType;
    private String userDetail;

    public String getType() {
        return type;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserDetail() {
        return userDetail;
    }
}
