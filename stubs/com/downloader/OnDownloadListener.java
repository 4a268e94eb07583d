// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
