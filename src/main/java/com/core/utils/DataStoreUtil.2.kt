package com.core.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Blocking wrappers over a Preferences DataStore; every get/put without "Async" parks the calling
 * thread in runBlocking until DataStore answers.
 */
object DataStoreUtil{

    suspend fun initAsync(context: Context){
        //初期化時にDataStoreのデータを一度読み込んでおく
        try {
            // Reading the first snapshot forces DataStore to load the file once, so the later
            // blocking getters on the caller's thread do not pay that first read.
            context.getDataStore().data.first()
        } catch (e: Exception) {
            // A failed first read is only logged, so app startup goes on and later reads retry on
            // their own.
            LogPrintUtils.logError(e.message)
        }
    }

    @JvmOverloads
    fun getBoolean(key: String, value: Boolean = false, context: Context = ContextUtils.getContext()) =
        runBlocking {
            // A key that is absent, or stored under another type, yields the passed default; false
            // when none is given.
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
            // An absent key returns defaultValue, so a stored empty string and a missing key read
            // the same when the default is left as is.
            context.getDataStore().data.map { it[stringPreferencesKey(key)] ?: defaultValue }.first()
        }

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean, context: Context = ContextUtils.getContext()) {
        runBlocking {
            // edit suspends until the change is written, so a get called right after this returns
            // the new value.
            context.getDataStore().edit { it[booleanPreferencesKey(key)] = value }
        }
    }

    @JvmOverloads
    fun putBooleanAsync(key: String, value: Boolean, context: Context = ContextUtils.getContext()) {
        // Fire-and-forget: each call starts a new scope that no one cancels or awaits, so a read
        // right after may still see the old value, and a write error never reaches the caller.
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
            // Two async writes to the same key have no ordering guarantee between them; the last
            // edit DataStore runs wins.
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

    @JvmOverloads
    fun putIntSync(key: String, value: Int, context: Context = ContextUtils.getContext()) {
        // Same as putInt: it blocks until the value is written.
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

}
