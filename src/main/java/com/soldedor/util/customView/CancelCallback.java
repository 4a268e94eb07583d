package com.soldedor.util.customView;

/** Told when the user cancels a running download dialog. */
public interface CancelCallback {
    void onCancel();
}
