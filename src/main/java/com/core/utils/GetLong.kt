/*
 * Reads one long from the preferences DataStore given by getDataStore, on the IO dispatcher,
 * returning defaultValue when the key is absent.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal suspend fun getLong(context: Context, key: String, defaultValue: Long): Long =
    withContext(Dispatchers.IO) { // Execute on IO dispatcher for data retrieval
        val dataStore = context.getDataStore()
        // first() takes only the current snapshot and then stops collecting, so the call returns
        // once.
        dataStore.data
            .map { preferences ->
                preferences[longPreferencesKey(key)] ?: defaultValue
            }
            .first()
    }
