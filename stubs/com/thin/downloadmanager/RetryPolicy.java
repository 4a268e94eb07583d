// Stand-in for the Thin DownloadManager library (not served by Maven Central): only the members this app calls.
package com.thin.downloadmanager;

/** The time a request may take; this stand-in does not retry a failed request. */
public interface RetryPolicy {

    int getCurrentTimeout();

    void retry() throws RetryError;
}
