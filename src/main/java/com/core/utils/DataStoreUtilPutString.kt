/*
 * Stores a String under the given key and blocks the calling thread until the edit is written.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

/**
 * Because of runBlocking, this call holds whichever thread invokes it until the edit returns.
 */
fun putString(context: Context, key: String, value: String): Preferences = runBlocking {
    val preferencesDataStore = getDataStore2(context)

    preferencesDataStore.edit { preferences ->
        preferences[stringPreferencesKey(key)] = value
    }
}
