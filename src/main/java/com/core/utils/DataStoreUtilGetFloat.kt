package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Retrieves a float value from DataStore.
 *
 * @param context The context used to reach the DataStore.
 * @param key The preference key to read.
 * @param defaultValue The value to return if the key is not found.
 * @return The float value if found, otherwise [defaultValue].
 */
internal suspend fun getFloat(context: Context, key: String, defaultValue: Float): Float = context.getDataStore().data.map { it[floatPreferencesKey(key)] ?: defaultValue }.first()
