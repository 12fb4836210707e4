/*
 * Builds a multipart upload from the request's params and added files and sends it through
 * doUpload. Params become text parts first, then each file becomes a file part, with keys in the
 * order they were first added. Timeout setters give the request its own client, built at execute;
 * otherwise the shared service is used.
 */
package com.core.network.newer.request

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.newer.ext.doUpload
import com.core.network.newer.net.NetworkClient
import com.live.common.util.CountingRequestBody
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadRequest(path: String) : BaseRequest(path) {

    /**
     * Keyed by part name; several files may share one key and are sent in the order added.
     */
    private val fileParts = LinkedHashMap<String, MutableList<FileWrapper>>()

    /**
     * The shared client with this request's own timeouts, made at the first timeout set; without
     * one the request goes through the shared client.
     */
    private var client: OkHttpClient.Builder? = null

    /**
     * Creates the builder from the shared client on the first call and reuses it, so timeouts set
     * one after another all apply to the same builder.
     */
    private fun client() = client ?: NetworkClient.okHttpClient.newBuilder().also { client = it }

    fun connectTimeout(ms: Long) = apply { client().connectTimeout(ms, TimeUnit.MILLISECONDS) }

    fun readTimeout(ms: Long) = apply { client().readTimeout(ms, TimeUnit.MILLISECONDS) }

    fun writeTimeout(ms: Long) = apply { client().writeTimeout(ms, TimeUnit.MILLISECONDS) }


    /**
     * The part's file name is wrapper.fileName, not the name of the file on disk.
     */
    private fun toPart(name: String, wrapper: FileWrapper): MultipartBody.Part {
        val body = toRequestBody(wrapper)
        return MultipartBody.Part.createFormData(
            name,
            wrapper.fileName,
            body
        )
    }

    private fun toRequestBody(wrapper: FileWrapper): RequestBody {
        val body = wrapper.file.asRequestBody(wrapper.contentType)
        // The listener hears the bytes as they are written to the request, on the thread that
        // writes them.
        return wrapper.listener?.let { listener ->
            CountingRequestBody(body) { current, total ->
                listener.onResponseProgress(current, total, current == total)
            }
        } ?: body
    }

    /**
     * Looks the type up by extension with '#' removed, e.g. "a.png" gives image/png; an unknown
     * extension gives application/octet-stream.
     */
    private fun guessMediaType(fileName: String): MediaType {
        val contentType = URLConnection.getFileNameMap()
            .getContentTypeFor(fileName.replace("#", ""))
        return (contentType ?: "application/octet-stream").toMediaType()
    }


    override fun <T> execute(
        lifeCycleOwner: LifecycleOwner,
        responseClass: Class<T>,
        listener: RequestListener<T>
    ) {
        val parts = mutableListOf<MultipartBody.Part>()

        params.forEach {
            // Each param is sent as its toString text, so objects added with addObjectParam are
            // sent as text too.
            parts.add(MultipartBody.Part.createFormData(it.key, it.value.toString()))
        }
        fileParts.forEach {
            it.value.forEach { wrapper ->
                parts.add(toPart(it.key, wrapper))
            }
        }

        lifeCycleOwner.doUpload(
            baseUrl + path,
            headers,
            parts,
            responseClass,
            listener,
            client?.let { NetworkClient.apiService(it.build()) } ?: NetworkClient.apiService
        )
    }

    /**
     * Adds one file part under key (RequestParams.putFile); a wrapper without a content type gets
     * the one its name suggests.
     */
    fun addFile(key: String, wrapper: FileWrapper) {
        // A wrapper added under an existing key is appended, not replaced; the copy also starts
        // its transferredBytes anew from the file's length.
        fileParts.getOrPut(key) { mutableListOf() }
            .add(wrapper.copy(contentType = wrapper.contentType ?: guessMediaType(wrapper.file.name)))
    }

    /**
     * fileNames must have an entry for each index of files; the type comes from the file's own
     * name, and these wrappers have no progress listener.
     */
    fun addFiles(files: List<File>, fileNames: List<String>, fileKey: FileKey) {
        files.forEachIndexed { index, file ->
            val key = fileKey.getKey(index)
            val partFiles = fileParts[key] ?: mutableListOf<FileWrapper>().also { fileParts[key] = it }
            file?.also {
                partFiles.add(
                    FileWrapper(
                        it,
                        fileNames[index],
                        guessMediaType(it.name)
                    )
                )
            }
        }
    }
}
