/*
 * Stores a Long under the given key and blocks the caller until the write finishes.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

fun putLong(context: Context, key: String, value: Long): Preferences = runBlocking {
    val dataStore = getDataStore2(context)

    // Returns the preferences snapshot as it stands after this edit.
    dataStore.edit { preferences ->
        preferences[longPreferencesKey(key)] = value
    }
}
