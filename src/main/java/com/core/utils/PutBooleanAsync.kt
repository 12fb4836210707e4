/*
 * Performs the same write as putBoolean, but launches it in the receiver scope so the caller
 * returns immediately.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.putBooleanAsync(context: Context, key: String, value: Boolean) {
    // Since nothing waits here, a read made right after this call may still see the old value.
    launch(Dispatchers.IO) { // Avvia in tread separato
        context.getDataStore().edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }
}
