/*
 * Writes info and debug messages to the Android log under the tag "Jarvis".
 */
package com.sohu.jarvis.sdk.utils

import android.util.Log

object LogUtils {
    private const val TAG = "Jarvis"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
