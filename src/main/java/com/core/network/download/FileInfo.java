/*
 * Carries one download task's fixed URL, file path and broadcast action, plus its changing status
 * and byte counts. DownloadHelper updates it on its worker thread and sends it, serialized, as an
 * Intent extra after each chunk.
 */
package com.core.network.download;

import java.io.Serializable;

/**
 * 下载任务的状态，随广播发出（extra 键为 DownloadConstant.EXTRA_INTENT_DOWNLOAD）
 */
public class FileInfo implements Serializable {

    private final String url;
    private final String filePath;
    private final String action;
    private int status;
    /**
     * The running total of bytes written so far; each chunk adds its length.
     */
    private long downloadedSize;
    /**
     * -1 when the server gave no content length.
     */
    private long totalSize;

    public FileInfo(String url, String filePath, String action) {
        this.url = url;
        this.filePath = filePath;
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getAction() {
        return action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
