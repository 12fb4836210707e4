/*
 * Downloads a zip, unpacks it into a folder named after the file and then records a preference
 * value. downloadAndUnzip passes a file callback to UrlHttpUtil, and onSuccess calls unzipFile.
 * unzipFile wipes the destination, extracts it with JavisZipUtils and deletes the zip only after
 * extraction succeeds. jarvisDir is built from the app files directory.
 */
package com.sohu.jarvis.sdk.utils

import com.sohu.jarvis.sdk.urlhttp.CallBackUtil
import com.sohu.jarvis.sdk.urlhttp.UrlHttpUtil

import java.io.File
import java.io.IOException

import kotlin.jvm.JvmStatic

class JarvisFileUtils {
    companion object {
        @JvmStatic
        val jarvisDir: String
            get() = ContextUtils.getContext()?.filesDir?.absolutePath + File.separator + "sohu_javis"

        /**
         * Deletes children depth-first and stops at the first failure, leaving the rest in place;
         * a path that does not exist yields false because delete fails.
         */
        private fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                for (child in file.listFiles()) {
                    if (!deleteRecursively(child)) {
                        return false
                    }
                }
            }
            return file.delete()
        }

        /**
         * 下载 zip 后解压到 fileDir/fileName/，成功后写入 spKey 对应的值
         */
        fun downloadAndUnzip(
            url: String,
            fileDir: String,
            fileName: String,
            spKey: String,
            spValue: String
        ) {
            if (url.isEmpty()) {
                return
            }

            // Example: fileDir "/d" and fileName "theme" download to /d/theme.zip and extract into
            // /d/theme/.
            val zipName = fileName + ".zip"
            UrlHttpUtil.downloadFile(url, object : CallBackUtil.CallBackFile(fileDir, zipName) {
                override fun onFailure(code: Int, error: String?) {
                    LogUtils.log("download onFailure=$error")
                }

                override fun onSuccess(response: File?) {
                    LogUtils.log("download onResponse=${response?.absolutePath}")
                    // The preference is written only when extraction returns true and spKey is
                    // non-empty, so a failed unzip leaves the stored value unchanged.
                    if (unzipFile(response?.absolutePath, fileDir + File.separator + fileName + "/")) {
                        if (spKey.isNotEmpty()) {
                            JarvisSPUtils.putString(spKey, spValue)
                        }
                    }
                }
            })
        }

        fun unzipFile(srcPath: String?, destPath: String): Boolean {
            if (srcPath == null) return false
            LogUtils.log("srcPath=$srcPath    destPath=$destPath")
            // The old contents are removed so they don't mix with the new ones; the delete result
            // is only logged, so extraction goes ahead even if it fails.
            LogUtils.log("destPath delete=" + deleteRecursively(File(destPath)))
            try {
                JavisZipUtils.unzip(srcPath, destPath)
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtils.log(e.toString())
                return false
            }
            // An IOException returns before this line, so the zip stays on disk when extraction
            // fails.
            File(srcPath).delete()
            return true
        }
    }
}
