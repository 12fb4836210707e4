package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A new scope per call, never cancelled; the write continues after the caller returns and errors
 * are not surfaced.
 */
fun putLongAsync(context: Context, key: String, value: Long) {
    // Fire-and-forget write; the caller does not wait for the edit to finish
    CoroutineScope(Dispatchers.IO).launch {
        val preferencesDataStore = getDataStore2(context)

        // Two quick calls with one key may finish in either order, so the last call need not win.
        preferencesDataStore.edit { preferences ->
            preferences[longPreferencesKey(key)] = value
        }
    }
}
