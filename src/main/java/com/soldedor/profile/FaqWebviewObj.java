package com.soldedor.profile;

/**
 * The FAQ page shown in a web view, kept in FAQ_WEBVIEW_OBJ.
 */
public class FaqWebviewObj {

    private String url;

    public FaqWebviewObj() {
    }

    public FaqWebviewObj(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
