package com.soldedor.landing;

import android.graphics.drawable.Drawable;

/**
 * One tile of a landing grid: its code ("T", "HH", "QE", ...), label, icon and description.
 */
public class LandingItem {
    private final String type, label, description;
    private final Drawable icon;

    public LandingItem(String type, String label, Drawable icon, String description) {
        this.type = type;
        this.label = label;
        this.icon = icon;
        this.description = description;
    }

    public String getType() { return type; }
    public String getLabel() { return label; }
    public Drawable getIcon() { return icon; }
    public String getDescription() { return description; }
}
