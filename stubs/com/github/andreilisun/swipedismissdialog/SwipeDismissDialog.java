// Stand-in for the SwipeDismissDialog library (not served by Maven Central): only the members this
// app calls. The dialog is its view centred over a dimmed layer on top of the activity's window.
package com.github.andreilisun.swipedismissdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeDismissDialog extends FrameLayout {

    private SwipeDismissDialog(Context context, View view) {
        super(context);
        setBackgroundColor(Color.argb(153, 0, 0, 0));
        // The dim layer only absorbs taps, and no swipe is tracked, unlike the library's
        // swipe-to-dismiss, so only dismiss() removes this dialog.
        setClickable(true);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public SwipeDismissDialog show() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        ViewGroup content = ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SwipeDismissDialog build() {
            return new SwipeDismissDialog(context, view);
        }
    }
}
