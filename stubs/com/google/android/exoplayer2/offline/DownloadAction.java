// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

/** A request to download, or to remove, the media at a URI. */
public abstract class DownloadAction {

    /** Reads actions of one type back from an action file. */
    public static class Deserializer {

        public final String type;
        public final int version;

        public Deserializer(String type, int version) {
            this.type = type;
            this.version = version;
        }
    }

    public final Uri uri;
    public final boolean isRemoveAction;
    /** Data the app attached to the action (for example a title), or an empty array. */
    public final byte[] data;

    protected DownloadAction(Uri uri, boolean isRemoveAction) {
        this(uri, isRemoveAction, null);
    }

    protected DownloadAction(Uri uri, boolean isRemoveAction, byte[] data) {
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
        this.data = data != null ? data : new byte[0];
    }
}
