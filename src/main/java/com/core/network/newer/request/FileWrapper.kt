/*
 * Describes one file to upload: the file, the name sent for it, its media type and an optional
 * progress listener.
 */
package com.core.network.newer.request

import com.core.network.callback.UploadCallBack
import java.io.File
import okhttp3.MediaType

data class FileWrapper(
    val file: File,
    val fileName: String,
    val contentType: MediaType?,
    val listener: UploadCallBack? = null // 上传进度
){
    var transferredBytes = file.length() // 已传输字节

    override fun toString(): String {
        return "FileWrapper(file=$file, fileName=$fileName, contentType=$contentType)"
    }
}
