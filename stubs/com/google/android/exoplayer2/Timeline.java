// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2;

/** The structure of the media being played. */
public abstract class Timeline {
}
