// Stands in for PRDownloader: downloads a URL to a file with OkHttp on a background thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.downloader.request.DownloadRequestBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class PRDownloader {

    private static final int THREADS = 3;

    private static OkHttpClient sClient;
    private static ExecutorService sExecutor;
    private static Handler sMainHandler;

    private PRDownloader() {
    }

    /** Sets up the HTTP client and the download threads; call before any download. */
    public static synchronized void initialize(Context context) {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            sExecutor = Executors.newFixedThreadPool(THREADS);
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Runs a download; its callbacks are posted back to the main thread. */
    public static synchronized void execute(Runnable download) {
        if (sClient == null) {
            throw new IllegalStateException("PRDownloader.initialize(context) has not been called");
        }
        sExecutor.execute(download);
    }

    public static synchronized OkHttpClient client() {
        return sClient;
    }

    public static void deliver(Runnable callback) {
        sMainHandler.post(callback);
    }
}
