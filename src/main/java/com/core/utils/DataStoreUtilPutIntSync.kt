/*
 * Stores an Int under the given key and blocks the calling thread until the DataStore edit
 * completes.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

fun putIntSync(context: Context, key: String, value: Int): Preferences = runBlocking {
    val preferencesDataStore = getDataStore2(context)

    // Whatever edit returns, the preferences after this write, becomes the function's result.
    preferencesDataStore.edit { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
}
