// Stand-in for the FancyShowCaseView library (not served by Maven Central): only the members this app calls.
package me.toptas.fancyshowcase;

/** Shape of the highlight around the focused view. */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
