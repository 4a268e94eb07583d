// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.util.List;

/** A download action for a segmented stream; keys name the parts to download. */
public abstract class SegmentDownloadAction<K> extends DownloadAction {

    public final List<K> keys;

    protected SegmentDownloadAction(Uri uri, boolean isRemoveAction, List<K> keys) {
        super(uri, isRemoveAction);
        this.keys = keys;
    }
}
