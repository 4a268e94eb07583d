// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** A media source read from one URI. */
public abstract class BaseMediaSource implements MediaSource {
    public final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }
}
