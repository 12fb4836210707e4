/*
 * Stores and loads byte arrays as files in a "dynamic" folder under the app's cache directory,
 * preferring the external cache and falling back to the internal one. Both methods resolve the
 * folder on every call, recreating it if it was removed. I/O errors are logged rather than thrown.
 */
package com.sohu.arch.dynamic.ui.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okio.buffer
import okio.sink
import okio.source

@Singleton
class FileUtil @Inject constructor(@ApplicationContext val context: Context) {

    private fun getCacheDirectory(): File {
        // externalCacheDir can be null, for example when shared storage is unavailable, so the
        // internal cacheDir is used instead.
        val cachePath = context.externalCacheDir?.absolutePath ?: context.cacheDir.absolutePath
        val absolutePath =
            ("$cachePath${File.separator}dynamic")
        val cacheDirectory = File(absolutePath)
        if (!cacheDirectory.exists()) cacheDirectory.mkdirs()
        return cacheDirectory
    }

    private val cachePath: String
        get() = getCacheDirectory().path

    /**
     * 写入本地缓存
     */
    fun writeCache(fileName: String, byteArray: ByteArray) {
        File(cachePath, fileName).run {
            if (exists()) delete()
            try {
                val sink = sink().buffer()
                sink.write(byteArray)
                sink.close()
            } catch (t: Throwable) {
                Logger.logError(TAG, "writing cache failed! cause:", t)
            }
        }
    }

    /**
     * 获取本地缓存
     */
    fun readCache(fileName: String): ByteArray? {
        val file = File(getCacheDirectory(), fileName)
        // A missing file gives null, as does a failed read below, so callers cannot tell the two
        // cases apart.
        if (!file.exists()) return null
        var result: ByteArray? = null
        try {
            val s = file.source().buffer()
            result = s.readByteArray()
            s.close()
        } catch (t: Throwable) {
            Logger.logError(TAG, "reading cache failed! cause:", t)
        }
        return result
    }

    companion object {
        const val TAG = "FileUtil"
    }
}
