/*
 * Handles files that come from outside the app: it launches the package installer for an APK, and
 * turns a content or file Uri into a local File and a display name. The installer path uses a
 * FileProvider content Uri on Android N and later, and a raw file Uri before that.
 */
package com.core.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import java.io.File
import java.io.FileNotFoundException

object FileUtil {

    fun installApk(apkFile: File, context: Context) {
        if(!apkFile.exists()) {
            // A missing file is ignored silently, so the caller gets no sign that nothing was
            // shown.
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name plus ".fileprovider", for example
            // com.example.app.fileprovider. It must match a provider declared in the manifest, or
            // this call throws.
            val uri = FileProvider.getUriForFile(
                context,
                context.getPackageName().toString() + ".fileprovider", apkFile
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.parse("file://$apkFile"),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(intent)
    }

    fun installApkFromPath(savePath: String, context: Context) {
        val apkFile = File(savePath)
        installApk(apkFile, context)
    }

    fun copyUriToFile(uri: Uri, contentResolver: ContentResolver, targetFile: File): File? {
        try {
            return when {
                // A file Uri is returned as its own File and targetFile is left untouched. Only
                // content Uris are copied, and the copy overwrites targetFile.
                uri.scheme == ContentResolver.SCHEME_FILE -> uri.toFile()
                uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                    val source = contentResolver.openInputStream(uri) ?: return null
                    source.use { input ->
                        targetFile.outputStream().use { output -> input.copyTo(output) }
                    }
                    targetFile
                }
                else -> null
            }
        } catch (e: FileNotFoundException) {
            // Only a missing source or target gives null; other I/O errors reach the caller.
            return null
        }
    }

    fun getDisplayName(uri: Uri, contentResolver: ContentResolver): String? {
        val queryResult = contentResolver.query(uri, null, null, null, null, null) ?: return null
        // use closes the cursor on every path. An empty result, or a provider without a
        // DISPLAY_NAME column, gives null.
        return queryResult.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (columnIndex < 0) return@use null
            val displayName: String? = cursor.getString(columnIndex)
            displayName
        }
    }

}
