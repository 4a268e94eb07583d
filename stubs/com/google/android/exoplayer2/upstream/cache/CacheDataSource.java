// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

/** A data source that reads through a cache. */
public final class CacheDataSource {

    /** Hears of cache reads. */
    public interface EventListener {
    }
}
