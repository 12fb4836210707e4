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
        // Both fields are Long, so this integer division gives 0 until the download finishes and
        // then 1. For example, 500 / 1000 is 0. If totalBytes is 0 the division throws.
        callback.onProgress(it.run { this.currentBytes / this.totalBytes })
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
