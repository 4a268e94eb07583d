// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader.httpclient;

import java.io.IOException;
import java.io.InputStream;

/** Opens one download's connection; {@link #clone()} gives a fresh client per request. */
public interface HttpClient extends Cloneable {
    HttpClient clone();

    void connect(String url) throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    long getContentLength();

    String getResponseMessage() throws IOException;

    java.util.Map<String, java.util.List<String>> getHeaderFields();

    void close();
}
