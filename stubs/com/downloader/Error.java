// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

import java.util.List;
import java.util.Map;

/** Why a download failed: an HTTP answer other than success, or a connection fault. */
public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private Map<String, List<String>> headerFields;
    private Throwable connectionException;
    private int responseCode;

    public static Error server(int responseCode, String message, Map<String, List<String>> headerFields) {
        Error error = new Error();
        error.isServerError = true;
        error.responseCode = responseCode;
        error.serverErrorMessage = message;
        error.headerFields = headerFields;
        return error;
    }

    public static Error connection(Throwable cause) {
        Error error = new Error();
        error.isConnectionError = true;
        error.connectionException = cause;
        return error;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
