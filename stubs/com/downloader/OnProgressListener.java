// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
