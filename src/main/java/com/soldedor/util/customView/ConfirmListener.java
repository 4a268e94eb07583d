package com.soldedor.util.customView;

/**
 * Answer of a confirm dialog: the positive button, or a cancel.
 */
public interface ConfirmListener {

    void onConfirm();

    void onCancel();
}
