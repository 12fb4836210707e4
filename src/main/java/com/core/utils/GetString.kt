/*
 * Reads one string from the preferences DataStore on the IO dispatcher, falling back to
 * defaultValue when the key has no entry.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal suspend fun getString(context: Context, key: String, defaultValue: String): String =
    withContext(Dispatchers.IO) { // Execute on IO dispatcher for data retrieval
        val dataStore = context.getDataStore()
        // Only the current snapshot is read: first() ends collection after one emission rather
        // than following later changes.
        dataStore.data
            .map { preferences ->
                preferences[stringPreferencesKey(key)] ?: defaultValue
            }
            .first()
    }
