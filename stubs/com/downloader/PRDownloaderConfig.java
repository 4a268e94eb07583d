// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

/** Settings for {@link PRDownloader}: the HTTP client that opens each download. */
public class PRDownloaderConfig {
    private final boolean databaseEnabled;
    private final HttpClient httpClient;

    private PRDownloaderConfig(Builder builder) {
        databaseEnabled = builder.databaseEnabled;
        httpClient = builder.httpClient;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** This stand-in keeps no resume records, so the flag is only remembered. */
    public boolean isDatabaseEnabled() {
        return databaseEnabled;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public static class Builder {
        boolean databaseEnabled;
        HttpClient httpClient = new DefaultHttpClient();

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public Builder setHttpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
