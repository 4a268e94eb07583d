// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/** A cache of media data, kept under a key (a media URI). */
public interface Cache {

    /** A file to write the key's data into; it holds nothing for the key until committed. */
    File startFile(String key, long position, long maxLength);

    /** Makes a file given by startFile the key's cached data. */
    void commitFile(File file);
}
