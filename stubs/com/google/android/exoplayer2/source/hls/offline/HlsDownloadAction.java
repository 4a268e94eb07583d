// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.source.hls.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

/** A download action for a hls stream. */
public final class HlsDownloadAction {

    public static final DownloadAction.Deserializer DESERIALIZER = new DownloadAction.Deserializer("hls", 0);

    private HlsDownloadAction() {
    }
}
