/*
 * Downloads files one after another on a single background thread and reports each one by
 * broadcast. addTask only queues a URL, target path and action; submit hands every queued task to
 * the executor and empties the queue, so tasks added later wait for the next submit. Each download
 * streams the response body to the file, broadcasting the FileInfo after every chunk and once more
 * at the end with its final status.
 */
package com.core.network.download;

import android.content.Context;
import android.content.Intent;

import com.core.network.newer.net.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：addTask 加入任务，submit 开始下载；进度、完成与失败以广播（任务的 action）发出，
 * 状态为 DownloadStatus.STATUS_CODE_44（下载中）、46（完成）、47（失败）
 */
public class DownloadHelper {

    private static volatile DownloadHelper instance;

    /**
     * A single thread, so submitted downloads run strictly in order and never in parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<FileInfo> tasks = new ArrayList<>();

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public DownloadHelper addTask(String url, File file, String action) {
        synchronized (tasks) {
            tasks.add(new FileInfo(url, file.getAbsolutePath(), action));
        }
        return this;
    }

    public DownloadHelper submit(Context context) {
        // The application context is captured because the runnables run later, after submit has
        // returned.
        final Context appContext = context.getApplicationContext();
        synchronized (tasks) {
            for (final FileInfo info : tasks) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        download(appContext, info);
                    }
                });
            }
            // Cleared inside the same lock, so a task added meanwhile waits for the lock and then
            // stays queued for the next submit instead of being lost.
            tasks.clear();
        }
        return this;
    }

    private void download(Context context, FileInfo info) {
        Request request = new Request.Builder().url(info.getUrl()).build();
        try (Response response = NetworkClient.INSTANCE.getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, so it reaches the same
            // failure branch as network errors.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // OkHttp reports -1 when the server sends no length, so totalSize may not give a
            // percentage.
            info.setTotalSize(body.contentLength());
            File file = new File(info.getFilePath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.setDownloadedSize(info.getDownloadedSize() + read);
                    info.setStatus(DownloadStatus.STATUS_CODE_44);
                    send(context, info);
                }
            }
            info.setStatus(DownloadStatus.STATUS_CODE_46);
        } catch (IOException e) {
            info.setStatus(DownloadStatus.STATUS_CODE_47);
        }
        // Runs after both the success path and the IOException path, so receivers get one last
        // broadcast carrying status 46 or 47.
        send(context, info);
    }

    private void send(Context context, FileInfo info) {
        Intent intent = new Intent(info.getAction());
        // Limiting the broadcast to this app's own package keeps progress updates inside the app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(DownloadConstant.EXTRA_INTENT_DOWNLOAD, info);
        context.sendBroadcast(intent);
    }
}
