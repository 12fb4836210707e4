package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fresh scope is created per call and never cancelled, so the write outlives the caller;
 * failures are not reported back.
 */
fun putIntAsync(context: Context, key: String, value: Int) {
    // Fire-and-forget write; the caller does not wait for the edit to finish
    CoroutineScope(Dispatchers.IO).launch {
        val preferencesDataStore = getDataStore2(context)

        // Overwrites any existing value under this key; a same-named key of another type is
        // separate.
        preferencesDataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }
    }
}
