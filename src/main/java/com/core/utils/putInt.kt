package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.runBlocking

// Blocks the calling thread until the value has been written.
fun putInt(context: Context, key: String, value: Int) = runBlocking {
    // The write is atomic; it finishes only after it is on disk, and any failure propagates to the
    // caller.
    context.dataStore.edit { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
}
