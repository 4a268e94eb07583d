// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

/** A download action for a plain media file. */
public final class ProgressiveDownloadAction extends DownloadAction {

    public static final DownloadAction.Deserializer DESERIALIZER = new DownloadAction.Deserializer("progressive", 0);

    public ProgressiveDownloadAction(android.net.Uri uri, boolean isRemoveAction, byte[] data, String customCacheKey) {
        super(uri, isRemoveAction, data);
    }
}
