// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2;

/** Playback speed and pitch (1 is normal). */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
