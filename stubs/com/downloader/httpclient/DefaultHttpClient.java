// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** The plain client: HttpURLConnection, following redirects. */
public class DefaultHttpClient implements HttpClient {
    private HttpURLConnection connection;

    @Override
    public HttpClient clone() {
        try {
            DefaultHttpClient copy = (DefaultHttpClient) super.clone();
            copy.connection = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void connect(String url) throws IOException {
        // Only the URL is used: no Range header, user agent or per-request timeouts are set,
        // unlike PRDownloader's client, which resumes partial files with a Range request.
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return connection.getResponseMessage();
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public void close() {
        if (connection != null) connection.disconnect();
    }
}
