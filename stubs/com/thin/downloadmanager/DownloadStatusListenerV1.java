// Stand-in for the Thin DownloadManager library (not served by Maven Central): only the members this app calls.
package com.thin.downloadmanager;

/** Hears how a request goes; called on the main thread. */
public interface DownloadStatusListenerV1 {

    void onDownloadComplete(DownloadRequest downloadRequest);

    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
