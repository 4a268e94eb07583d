// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

/** Bytes received so far and the whole size (-1 when the server does not say). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
