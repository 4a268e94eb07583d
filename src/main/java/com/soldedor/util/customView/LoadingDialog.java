package com.soldedor.util.customView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Progress dialog of a download: a spinner while it prepares, a progress bar while it runs.
 * Callers chain it: new LoadingDialog(...).setCancelCallback(...).show() gives the dialog back.
 */
public class LoadingDialog {

    private final ProgressDialog dialog;

    public LoadingDialog(Context context, String message, boolean showProgress) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setProgressStyle(showProgress ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(!showProgress);
        dialog.setCancelable(false);
    }

    /** Makes the dialog cancelable with back; the callback hears of the cancel. */
    public LoadingDialog setCancelCallback(final CancelCallback callback) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onCancel();
            }
        });
        return this;
    }

    public LoadingDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setProgress(int progress) {
        dialog.setProgress(progress);
    }
}
