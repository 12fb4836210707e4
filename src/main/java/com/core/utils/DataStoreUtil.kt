/*
 * Wraps one Preferences DataStore per process in blocking and fire-and-forget helpers keyed by
 * plain strings. Every getter and setter reaches the store through getDataStore, which returns the
 * dataStore delegate declared below, so all of them share one instance and one backing file.
 * Getters block the calling thread with runBlocking until the first snapshot arrives, and fall
 * back to the given default when the key is absent. Put methods either block until the edit is
 * committed, or launch it on the IO dispatcher and return at once. The first access, which
 * initAsync exists to trigger early, also runs the SharedPreferences migrations before any value
 * is seen.
 */
package com.core.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object DataStoreUtil{

    /**
     * Suspends until the store has produced its first snapshot, which makes the pending migrations
     * run now rather than inside a later blocking getter. Any failure is logged and swallowed, so
     * callers cannot tell whether loading succeeded.
     */
    suspend fun initAsync(context: Context){
        //初期化時にDataStoreのデータを一度読み込んでおく
        try {
            context.getDataStore().data.first()
        } catch (e: Exception) {
            LogPrintUtils.logError(e.message)
        }
    }

    @JvmOverloads
    fun getBoolean(key: String, value: Boolean = false, context: Context = ContextUtils.getContext()) =
        runBlocking {
            // Builds a typed key from the string on every call and takes only the first snapshot,
            // so later changes are not observed. A missing key yields value; for example,
            // getBoolean("k") on an empty store returns false.
            context.getDataStore().data.map { it[booleanPreferencesKey(key)] ?: value }.first()
        }

    @JvmOverloads
    @Throws(InterruptedException::class)
    fun getDouble(key: String, value: Double = 0.0, context: Context = ContextUtils.getContext()): Double =
        runBlocking {
            context.getDataStore().data.map { it[doublePreferencesKey(key)] ?: value }.first()
        }

    @JvmOverloads
    @Throws(InterruptedException::class)
    fun getFloat(key: String, value: Float = 0.0f, context: Context = ContextUtils.getContext()): Float =
        runBlocking {
            context.getDataStore().data.map { it[floatPreferencesKey(key)] ?: value }.first()
        }

    @JvmOverloads
    fun getInt(key: String, value: Int = 0, context: Context = ContextUtils.getContext()): Int =
        runBlocking {
            context.getDataStore().data.map { it[intPreferencesKey(key)] ?: value }.first()
        }

    @JvmOverloads
    fun getLong(key: String, value: Long = 0L, context: Context = ContextUtils.getContext()): Long =
        runBlocking {
            context.getDataStore().data.map { it[longPreferencesKey(key)] ?: value }.first()
        }

    @JvmOverloads
    fun getString(key: String, defaultValue: String = "", context: Context = ContextUtils.getContext()): String =
        runBlocking {
            context.getDataStore().data.map { it[stringPreferencesKey(key)] ?: defaultValue }.first()
        }

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean, context: Context = ContextUtils.getContext()) {
        // Blocks until edit returns, which happens only after the new value has been written to
        // disk, so a following getBoolean sees it.
        runBlocking {
            context.getDataStore().edit { it[booleanPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putBooleanAsync(key: String, value: Boolean, context: Context = ContextUtils.getContext()) {
        // Starts a new unscoped coroutine on each call and returns immediately. Errors are not
        // reported to the caller, and two async writes to the same key may be applied in either
        // order.
        CoroutineScope(Dispatchers.IO).launch {
            context.getDataStore().edit { it[booleanPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putDouble(key: String, value: Double, context: Context = ContextUtils.getContext()) {
        runBlocking {
            context.getDataStore().edit { it[doublePreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putDoubleAsync(key: String, value: Double, context: Context = ContextUtils.getContext()) {
        CoroutineScope(Dispatchers.IO).launch {
            context.getDataStore().edit { it[doublePreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putFloat(key: String, value: Float, context: Context = ContextUtils.getContext()) {
        runBlocking {
            context.getDataStore().edit { it[floatPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putFloatAsync(key: String, value: Float, context: Context = ContextUtils.getContext()) {
        CoroutineScope(Dispatchers.IO).launch {
            context.getDataStore().edit { it[floatPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putInt(key: String, value: Int, context: Context = ContextUtils.getContext()) {
        runBlocking {
            context.getDataStore().edit { it[intPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putIntAsync(key: String, value: Int, context: Context = ContextUtils.getContext()) {
        CoroutineScope(Dispatchers.IO).launch {
            context.getDataStore().edit { it[intPreferencesKey(key)] = value }
        }
    }

    /**
     * Behaves exactly like putInt.
     */
    @JvmOverloads
    fun putIntSync(key: String, value: Int, context: Context = ContextUtils.getContext()) {
        runBlocking {
            context.getDataStore().edit { it[intPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putLong(key: String, value: Long, context: Context = ContextUtils.getContext()) {
        runBlocking {
            context.getDataStore().edit { it[longPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putLongAsync(key: String, value: Long, context: Context = ContextUtils.getContext()) {
        CoroutineScope(Dispatchers.IO).launch {
            context.getDataStore().edit { it[longPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putString(key: String, data: String, context: Context = ContextUtils.getContext()) {
        runBlocking {
            context.getDataStore().edit { it[stringPreferencesKey(key)] = data }
        }
    }

    @JvmOverloads
    fun putStringAsync(key: String, data: String, context: Context = ContextUtils.getContext()) {
        CoroutineScope(Dispatchers.IO).launch {
            context.getDataStore().edit { it[stringPreferencesKey(key)] = data }
        }
    }

    // Stores the value in the background; returns before the write has finished.
    fun putStringAsync(context: Context, key: String, value: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the dataStore property directly, which is the same instance that getDataStore
            // returns.
            context.dataStore.edit { sp ->
                sp.set(stringPreferencesKey(key), value)
            }
        }
    }


    /** Java callers reach the object through this name as well as INSTANCE. */
    @JvmField
    val instance = this

    /** Reads a string like getString; a failed read gives null instead of reaching the caller. */
    fun getNoToast(key: String, defaultValue: String): String? = try {
        getString(key, defaultValue)
    } catch (e: Exception) {
        // Any exception from the blocking read, including interruption of the waiting thread, is
        // logged here and turned into null.
        LogPrintUtils.logError(e.message)
        null
    }

}

/**
 * Declared once at top level so the delegate keeps a single store per process for this name, since
 * a second active store on the same file would be rejected. On the first read or edit, the ten
 * SharedPreferencesMigration entries copy keys from those older SharedPreferences files into the
 * store, and only then do callers see data.
 */
internal val Context.dataStore: DataStore<Preferences> by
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
 * This is also the name of the first migrated SharedPreferences file. The two do not collide
 * because the store keeps its own file in the datastore directory.
 */
private const val dataStoreName = "sohu_mobile_data"

/** The one store of the process, under the names that the helper files of this package use. */
@JvmName("dataStoreOf")
internal fun Context.getDataStore(): DataStore<Preferences> = dataStore

/**
 * Non-extension form of the same accessor, returning the same shared instance.
 */
internal fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore
