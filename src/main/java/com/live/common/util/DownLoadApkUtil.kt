/*
 * Downloads an APK into app storage and hands the finished file to the installer, and separately
 * decides whether a stored version string is newer than the installed one. downLoadApk takes the
 * file name from the URL and picks a target directory. It then starts a download tied to the given
 * lifecycle owner, whose completion callback saves the file path under that name and launches
 * installation. isNewVersionAvailable compares the stored "config_version" against the installed
 * version name.
 */
package com.live.common.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.DownloadCallBack
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.utils.AppInfoUtils
import com.core.utils.DataStoreUtil
import com.core.utils.FileUtil
import com.core.utils.ToastUtil
import java.io.File

object DownLoadApkUtil {

    fun downLoadApk(context: Context, appLifecycleOwner: LifecycleOwner, downUrl: String) {
        var fileName: String =downUrl.substringAfterLast("/","")
        if (fileName.isBlank()){fileName="sohu_mobile.apk"}
        var file =
            File("${context.getExternalFilesDir(null)}/${fileName}")
        // The external files directory is used only when a file of that name already exists there;
        // otherwise the download goes to cacheDir.
        if (!file.exists()) {
            file =
                File("${context.cacheDir}/${fileName}")
        }
        val down = NetworkClient.newDownload(
            downUrl,//网络apk地址
            file//下载成功的新apk文件
        )
        down.download(appLifecycleOwner, object : DownloadCallBack<File>() {

            override fun onComplete(data: File?) {
                // The key is the file name; if data is null, toString() on the null path stores
                // the text "null".
                DataStoreUtil.putString(fileName, data?.path.toString())
                data?.let { FileUtil.installApk(it, context) }
            }

            override fun onProgress(progress: Long) {}

            override fun onStart() {}

            override fun onError(e: BaseException?) {
                ToastUtil.showToast("下载失败:${e?.message}")
            }
        })
    }

    /**
     * 检查客户端版本是否可以增加
     */
    fun isNewVersionAvailable(context: Context): Boolean {
        val currentVersion = AppInfoUtils.getVersionName(context)

        // 2. 获取配置中的版本号，默认使用当前版本号
        val configVersion =
            DataStoreUtil.getNoToast("config_version", currentVersion) ?: return false
        // 3. 版本号校验逻辑
        return if (configVersion.isNotBlank() && compareVersions(configVersion, currentVersion) > 0) {
            true
        } else {
            false
        }
    }

    /** Compares dotted versions number by number, so 6.10.0 is newer than 6.4.34. */
    private fun compareVersions(a: String, b: String): Int {
        // Non-numeric parts count as 0 and the shorter list is padded with zeros, so "2.1.a"
        // against "2.1" gives differences [0, 0, 0] and returns 0.
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0
    }
}
