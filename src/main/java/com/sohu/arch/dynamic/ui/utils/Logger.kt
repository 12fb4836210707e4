/*
 * Gates Android error logging behind a flag that starts disabled and is switched by setEnabled.
 * Messages go to Log.e with tags prefixed by the shared DynamicUi tag.
 */
package com.sohu.arch.dynamic.ui.utils

import android.util.Log

object Logger {

    private var enabled = false

    /**
     * 打印错误日志
     */
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        // For tag "FileUtil" the logcat tag becomes "DynamicUi-FileUtil", and nothing is written
        // while the flag is disabled.
        if (enabled) Log.e("$TAG-$tag", message, throwable)
    }

    /**
     * 检测是否是debug状态
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    fun logDebug(subTag: String, msg: String) {
        if (enabled) "$TAG-$subTag"
    }

    fun logVerbose(tag: String, message: String) {
        if (enabled) "$TAG-$tag"
    }

    fun logInfo(tag: String, msg: String) {
        if (enabled) "$TAG-$tag"
    }

    fun logWtf(msg: String) {
    }

    fun logWarning(tag: String, msg: String) {
        if (enabled) "$TAG-$tag"
    }

    fun logJson(tag: String, json: String) {
        if (enabled) "$TAG-$tag"
    }

    /**
     * 启动或结束
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private const val TAG = "DynamicUi"

}
