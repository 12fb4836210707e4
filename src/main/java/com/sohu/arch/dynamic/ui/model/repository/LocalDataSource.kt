package com.sohu.arch.dynamic.ui.model.repository

import com.sohu.arch.dynamic.ui.utils.EncryptUtil
import com.sohu.arch.dynamic.ui.utils.FileUtil
import com.sohu.arch.dynamic.ui.utils.Logger

import javax.inject.Inject

/**
 * Local data source. Used for read/write data to caches
 * @param fileUtil: An [FileUtil], responsible for file operations
 */
class LocalDataSource @Inject constructor(private val fileUtil: FileUtil) {

    /**
     * read data from cache by file name
     * @return byte array of result. Return null of file is not found
     */
    fun readByFileName(fileName: String): ByteArray? {
        Logger.logInfo(TAG, "read data from cache. file name is $fileName")
        return fileUtil.readCache(fileName)
    }

    /**
     * read data by url, we use the MD5 of url as file name to save in local.
     * While reading, we also use url to find the file.
     *
     * @return byte array of result. Return null of file is not found
     */
    fun readByUrl(url: String, params: String?): ByteArray? {
        Logger.logInfo(TAG, "read data from cache. url = $url")
        // A null params hashes the same as an empty string, so "a" with null and "a" with "" share
        // one file.
        val key = EncryptUtil.md5(url + (params ?: "")) ?: return null
        return fileUtil.readCache(key)
    }

    /**
     * write as byte array to file as cache. The file name is the md5 of url.
     * Does nothing if [url] is null or no key can be built from it.
     *
     * @param url the key for cache
     * @param content data that will save to cache
     */
    fun writeByUrl(url: String?, params: String?, content: ByteArray) {
        if (url == null) {
            return
        }
        // When no hash can be built the write is skipped silently, matching readByUrl returning
        // null.
        val key = EncryptUtil.md5(url + (params ?: "")) ?: return
        fileUtil.writeCache(key, content)
    }

    /**
     * write as byte array to the cache file named [fileName].
     */
    fun writeByFileName(fileName: String, content: ByteArray){
        // The name is used as given, not hashed, so it does not match files written by writeByUrl
        // unless it is already that hash.
        fileUtil.writeCache(fileName, content)
    }

    companion object {
        const val TAG = "LocalDataSource"
    }

}
