package com.soldedor.offlineeclass.matchthefollowing;

import java.io.Serializable;

/**
 * One card of a match-the-following board. Items on the two sides match by code; a matched item is
 * disabled, and the tapped one is selected.
 */
public class MatchItem implements Serializable {

    private final String code;
    private final String imageUrl;
    private final String label;
    private boolean selected;
    private boolean enabled = true;

    public MatchItem(String code, String imageUrl, String label) {
        this.code = code;
        this.imageUrl = imageUrl;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
