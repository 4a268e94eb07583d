// Stand-in for the Thin DownloadManager library (not served by Maven Central): only the members this app calls.
package com.thin.downloadmanager;

/** Thrown by a RetryPolicy that gives up. */
public class RetryError extends Exception {
}
