/*
 * Saves a Double under a string key in the preferences DataStore, returning before the edit runs
 * on the IO dispatcher.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Writes the value in the background without waiting for it.
fun putDoubleAsync(context: Context, key: String, value: Double) {
    // Each call creates its own scope that nothing keeps, so the caller gets no handle to await or
    // cancel the write.
    CoroutineScope(Dispatchers.IO).launch {
        context.dataStore.edit { preferences ->
            preferences[doublePreferencesKey(key)] = value
        }
    }
}
