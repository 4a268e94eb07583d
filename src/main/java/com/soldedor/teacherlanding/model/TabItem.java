package com.soldedor.teacherlanding.model;

/**
 * One tab of the teacher landing: its title, icon and the id that picks its fragment.
 */
public class TabItem {

    private final String title;
    private final int iconRes;
    private final int tabId;

    public TabItem(String title, int iconRes, int tabId) {
        this.title = title;
        this.iconRes = iconRes;
        this.tabId = tabId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTabId() {
        return tabId;
    }
}
