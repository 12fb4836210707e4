/*
 * Writes string values into the private "sohu_jarvis" shared preferences.
 */
package com.sohu.jarvis.sdk.utils

import android.content.Context

/**
 * The "sohu_jarvis" preferences (DataStoreUtil migrates them).
 */
object JarvisSPUtils {
    private const val NAME = "sohu_jarvis"

    @JvmStatic
    fun putString(key: String, value: String) {
        // With no context available nothing is written; apply() updates memory at once and writes
        // to disk in the background.
        ContextUtils.getContext()?.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            ?.edit()?.putString(key, value)?.apply()
    }
}
