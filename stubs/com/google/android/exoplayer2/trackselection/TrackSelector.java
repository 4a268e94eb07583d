// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.trackselection;

/** Picks the tracks to play. */
public abstract class TrackSelector {
}
