package com.soldedor;

/**
 * One walkthrough group as saved under the " " preference: its id (HH, T, QE, PE, CREATION) and
 * the header and footer texts (HTML) of its slide.
 */
public class WalkthroughGroup {
    private String id;
    private String header;
    private String footer;

    public WalkthroughGroup(String id, String header, String footer) {
        this.id = id;
        this.header = header;
        this.footer = footer;
    }

    public String getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }
}
