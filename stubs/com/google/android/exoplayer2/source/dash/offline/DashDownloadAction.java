// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.source.dash.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

/** A download action for a dash stream. */
public final class DashDownloadAction {

    public static final DownloadAction.Deserializer DESERIALIZER = new DownloadAction.Deserializer("dash", 0);

    private DashDownloadAction() {
    }
}
