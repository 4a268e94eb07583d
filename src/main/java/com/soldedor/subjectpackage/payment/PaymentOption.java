package com.soldedor.subjectpackage.payment;

import android.graphics.drawable.Drawable;

/**
 * One payment gateway offered on the confirmation screen: its name and logo; type "load" marks a
 * loading row.
 */
public class PaymentOption {
    private final String name;
    private final Drawable icon;
    private final String type;

    public PaymentOption(String name, Drawable icon, String type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
