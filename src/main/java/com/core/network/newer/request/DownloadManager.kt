package com.core.network.newer.request

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.DownloadCallBack
import com.core.network.exception.BaseException
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import java.io.File

class DownloadManager(
    private val url: String,
    private val targetFile: File
) {
    private fun notifyProgress(callback: DownloadCallBack<File>, it: Progress) {
        // Both fields are Long, so progress is reported as a whole percentage (0 to 100).
        // When totalBytes is unknown or 0 no progress can be computed, so nothing is reported.
        if (it.totalBytes <= 0L) return
        callback.onProgress(it.run { this.currentBytes * 100 / this.totalBytes })
    }

    fun download(lifeCycleOwner: LifecycleOwner, callback: DownloadCallBack<File>) {
        PRDownloader
            .download(url, targetFile.parent, targetFile.name)
            .build()
            .setOnProgressListener { notifyProgress(callback, it) }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    callback.onComplete(targetFile)
                }

                override fun onError(error: Error?) {
                    // error is nullable, so with a null error the message is the text "null".
                    callback.onError(BaseException(error.toString()))
                }
            })
    }
}
