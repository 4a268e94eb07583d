package com.soldedor.util.customView;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of a download: a spinner while it prepares, a progress bar while it runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message, boolean showProgress) {
        super(context);
        setMessage(message);
        setProgressStyle(showProgress ? STYLE_HORIZONTAL : STYLE_SPINNER);
        setIndeterminate(!showProgress);
        setCancelable(false);
    }
}
