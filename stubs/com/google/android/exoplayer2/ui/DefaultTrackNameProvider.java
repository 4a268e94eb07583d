// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.ui;

import android.content.res.Resources;

/** Names media tracks from the app resources. */
public class DefaultTrackNameProvider implements TrackNameProvider {

    private final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        this.resources = resources;
    }
}
