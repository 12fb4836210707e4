/*
 * Adds download progress and finished-file hooks to CallBack, and turns onSuccess and onCompleted
 * into no-ops.
 */
package com.core.network.callback;

import java.io.File;

/**
 * 文件下载
 */
public abstract class DownloadCallBack<T> extends CallBack<T> {

    public abstract void onProgress(long progress);

    public abstract void onComplete(File download);

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onCompleted() {

    }
}
