package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Retrieves a double value from DataStore.
 *
 * @param context The context used to reach the DataStore.
 * @param key The preference key to read.
 * @param defaultValue The value to return if the key is not found.
 * @return The double value if found, otherwise [defaultValue].
 */
internal suspend fun getDouble(context: Context, key: String, defaultValue: Double): Double = context.getDataStore().data.map { it[doublePreferencesKey(key)] ?: defaultValue }.first()
