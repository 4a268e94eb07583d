// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.trackselection;

/** A selection of tracks. */
public interface TrackSelection {
    /** Makes track selections. */
    interface Factory {
    }
}
