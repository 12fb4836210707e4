/*
 * Writes a boolean under the given key in the preferences DataStore, suspending until edit has
 * completed.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun putBoolean(context: Context, key: String, value: Boolean) {
    withContext(Dispatchers.IO) {
        // edit applies the change as one transaction and replaces any value already stored under
        // this key.
        context.getDataStore().edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }
}
