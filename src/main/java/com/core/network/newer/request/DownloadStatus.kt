/*
 * Sealed set of download outcomes: a progress count, a failure carrying its Throwable, or the
 * finished File.
 */
package com.core.network.newer.request

import java.io.File

sealed class DownloadStatus {

    /**
     * 下载进度
     */
    data class Progress(val progress: Long):DownloadStatus()

    /**
     * 下载报错
     */
    data class Error(val t: Throwable): DownloadStatus()

    /**
     * 下载结果
     */
    data class Done(val file: File):DownloadStatus()
}
