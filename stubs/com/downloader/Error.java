// Stands in for PRDownloader's Error: why a download failed (an HTTP error status, or a connection/file error).
package com.downloader;

public class Error {

    private final boolean isServerError;
    private final int responseCode;
    private final String message;

    public Error(boolean isServerError, int responseCode, String message) {
        this.isServerError = isServerError;
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return isServerError
                ? "Error{serverError, responseCode=" + responseCode + ", message=" + message + "}"
                : "Error{connectionError, message=" + message + "}";
    }
}
