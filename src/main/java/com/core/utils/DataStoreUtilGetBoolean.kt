package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Retrieves a boolean value from DataStore.
 *
 * @param context The context used to reach the DataStore.
 * @param key The preference key to read.
 * @param defaultValue The value to return if the key is not found.
 * @return The boolean value if found, otherwise [defaultValue].
 */
internal suspend fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean = context.getDataStore().data.map { it[booleanPreferencesKey(key)] ?: defaultValue }.first()
