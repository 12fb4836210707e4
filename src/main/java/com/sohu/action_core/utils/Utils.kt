/*
 * convert2Intent fills a fresh Bundle through convert2Bundle and then merges it into the intent. A
 * key the intent already holds is replaced by the map's value.
 */
package com.sohu.action_core.utils

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Puts map values into a Bundle or an Intent under their keys, by their runtime type.
 */
object Utils {

    @JvmStatic
    fun convert2Bundle(map: Map<String, Any?>, bundle: Bundle) {
        for ((key, value) in map) {
            // Cases are tried from top to bottom. So a Bundle goes to putBundle even though it is
            // also Parcelable, and a value of no listed type is stored as its toString().
            when (value) {
                // A null value still writes its key, as a null String.
                null -> bundle.putString(key, null)
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Short -> bundle.putShort(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
    }

    @JvmStatic
    fun convert2Intent(map: Map<String, Any?>, intent: Intent) {
        val bundle = Bundle()
        convert2Bundle(map, bundle)
        intent.putExtras(bundle)
    }
}
