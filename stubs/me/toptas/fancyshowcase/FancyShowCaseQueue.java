// Stand-in for the FancyShowCaseView library (not served by Maven Central): only the members this app calls.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

/** Shows its steps one after another; the next starts when the current one is dismissed. */
public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> steps = new LinkedList<>();
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        steps.add(view);
        return this;
    }

    public void show() {
        current = steps.poll();
        if (current == null) return;
        current.setOnDismiss(this::show);
        current.show();
    }

    public FancyShowCaseView getCurrent() {
        return current;
    }
}
