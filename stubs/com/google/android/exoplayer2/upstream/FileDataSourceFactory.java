// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.upstream;

/** Makes data sources that read local files. */
public final class FileDataSourceFactory implements DataSource.Factory {
}
