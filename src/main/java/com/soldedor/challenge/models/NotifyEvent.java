/*
 * Carries one message string, set in the constructor and then only read.
 */
package com.soldedor.challenge.models;

public class NotifyEvent{
    private String message;

    public NotifyEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
