// Stands in for PRDownloader's OnDownloadListener.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
