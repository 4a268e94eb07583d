// Stand-in for the FancyShowCaseView library (not served by Maven Central): only the members this app calls.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.view.View;

/**
 * One step of a guided tour. This stand-in draws no overlay: showing a step ends it at once, so
 * the queue that holds it moves on and the screen stays usable.
 */
public class FancyShowCaseView {

    private Runnable onDismiss;

    void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    void show() {
        hide();
    }

    /** Ends the step and tells the queue. */
    public void hide() {
        Runnable next = onDismiss;
        onDismiss = null;
        if (next != null) next.run();
    }

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder title(String title) {
            return this;
        }

        public Builder focusOn(View view) {
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            return this;
        }

        public Builder showOnce(String id) {
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView();
        }
    }
}
