// Stand-in for the StfalconImageViewer library (not served by Maven Central): only the members this app calls.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
