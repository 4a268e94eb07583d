package com.soldedor.util.customView;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks who needs help: the listener's onConfirm is the student's choice, onCancel the parent's.
 */
public class HelpDialog {

    private final AlertDialog dialog;

    public HelpDialog(Activity activity, String message, ConfirmListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Student", (d, which) -> listener.onConfirm())
                .setNegativeButton("Parent", (d, which) -> listener.onCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
