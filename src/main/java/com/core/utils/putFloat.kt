package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.runBlocking

// Blocks the calling thread until the value has been written.
fun putFloat(context: Context, key: String, value: Float) = runBlocking {
    // The write is atomic; it finishes only after it is on disk, and any failure propagates to the
    // caller.
    context.dataStore.edit { preferences ->
        preferences[floatPreferencesKey(key)] = value
    }
}
