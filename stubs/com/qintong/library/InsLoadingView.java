// Stand-in for the InsLoadingView library (not served by Maven Central): only the members this app calls.
package com.qintong.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image with a status ring (loading / clicked / unclicked). The stand-in draws the image
 * only and keeps the status.
 */
public class InsLoadingView extends ImageView {

    public enum Status {LOADING, CLICKED, UNCLICKED}

    private Status status = Status.LOADING;

    public InsLoadingView(Context context) {
        super(context);
    }

    public InsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
