package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Retrieves an integer value from DataStore.
 *
 * @param context The context used to reach the DataStore.
 * @param key The preference key to read.
 * @param defaultValue The value to return if the key is not found.
 * @return The integer value if found, otherwise [defaultValue].
 */
internal suspend fun getInt(context: Context, key: String, defaultValue: Int): Int = context.getDataStore().data.map { it[intPreferencesKey(key)] ?: defaultValue }.first()
