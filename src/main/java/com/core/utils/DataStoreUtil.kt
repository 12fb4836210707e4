package com.core.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DataStoreUtil {

    // Stores the value in the background; returns before the write has finished.
    fun putStringAsync(context: Context, key: String, value: String) {
        // Each call builds a new scope that nothing keeps or cancels, so the write can outlive the
        // caller and its failures are never reported back.
        CoroutineScope(Dispatchers.IO).launch {
            context.dataStore.edit { sp ->
                sp.set(PreferencesKeys.stringKey(key), value)
            }
        }
    }

}

/**
 * The delegate makes one DataStore per process for this name; a second delegate on the same file
 * would break DataStore's single-instance rule.
 */
private val Context.dataStore: DataStore<Preferences> by
preferencesDataStore(
    name = dataStoreName,
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(context, "sohu_mobile_data"),
            SharedPreferencesMigration(context, "sohu_jarvis"),
            SharedPreferencesMigration(context, "app_env"),
            SharedPreferencesMigration(context, "action_test"),
            SharedPreferencesMigration(context, "flutter_image_picker_shared_preference"),
            SharedPreferencesMigration(context, "com_sohu_sohulive"),
            SharedPreferencesMigration(context, "PREF_SOHU_MOBILE"),
            SharedPreferencesMigration(context, "PREF_PUSH_ID"),
            SharedPreferencesMigration(context, "CpuArchCompat"),
            SharedPreferencesMigration(context, "ffmpeg_prefs"),
        )
    }
)

/**
 * The same name as the first migration source, so preferences from that SharedPreferences file
 * move into the store of that name.
 */
private const val dataStoreName = "sohu_mobile_data"
