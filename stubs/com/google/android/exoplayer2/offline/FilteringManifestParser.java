// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import java.util.List;

/** A manifest parser that keeps only the given tracks (the downloaded ones). */
public final class FilteringManifestParser {
    private final Object parser;
    private final List<?> trackKeys;

    public FilteringManifestParser(Object parser, List<?> trackKeys) {
        this.parser = parser;
        this.trackKeys = trackKeys;
    }
}
