// Stands in for PRDownloader's request.DownloadRequest: one download of a URL into dirPath/fileName.
package com.downloader.request;

import android.os.SystemClock;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    /**
     * Ids are handed out in sequence, so the same URL, directory and file name get a new id on
     * each start; PRDownloader derives the id from those three values.
     */
    private final int downloadId = NEXT_ID.getAndIncrement();
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id; the listener hears the result on the main thread. */
    public int start(OnDownloadListener listener) {
        PRDownloader.execute(() -> run(listener));
        return downloadId;
    }

    private void run(OnDownloadListener listener) {
        File target = new File(dirPath, fileName);
        // Written under a temporary name, so a failed download never leaves a partial target file.
        File temp = new File(dirPath, fileName + ".temp");
        try (Response response = PRDownloader.client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                Error error = new Error(true, response.code(), response.message());
                PRDownloader.deliver(() -> listener.onError(error));
                return;
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                long lastReport = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    written += count;
                    long now = SystemClock.uptimeMillis();
                    if (onProgressListener != null && (now - lastReport >= PROGRESS_INTERVAL_MS || written == total)) {
                        lastReport = now;
                        Progress progress = new Progress(written, total);
                        OnProgressListener progressListener = onProgressListener;
                        PRDownloader.deliver(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            PRDownloader.deliver(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            // No Range request is sent and the partial file is deleted, so a retry always starts
            // from byte zero; PRDownloader itself can pause and resume a download.
            temp.delete();
            Error error = new Error(false, 0, String.valueOf(e));
            PRDownloader.deliver(() -> listener.onError(error));
        }
    }
}
