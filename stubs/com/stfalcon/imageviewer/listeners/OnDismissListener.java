// Stand-in for the StfalconImageViewer library (not served by Maven Central): only the members this app calls.
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {
    void onDismiss();
}
