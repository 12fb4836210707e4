/*
 * Copies a fixed set of keys from the default MMKV store into DataStore once, guarded by a
 * "first_migrate" flag kept in DataStore itself. The flag defaults to true, so a fresh install
 * runs the copy. The flag is set to false before any value is read. String values go through the
 * async put, while the two booleans, the long and the int use the plain put calls.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.utils.DataStoreUtil
import com.live.common.init.AbsInitOption
import com.tencent.mmkv.MMKV

/**
 * MMKV 存储转换 DataStore 存储初始化
 */
class MMKVMigrateDataStoreInitOption : AbsInitOption() {

    override fun getName(): String = "MMKVMigrateDataStoreInitOption"

    override fun init(context: Application) {
        val isMigrate = DataStoreUtil.getBoolean("first_migrate", true)
        // The flag is cleared before copying, so the migration runs at most once even if a later
        // copy step throws.
        if (isMigrate) {
            DataStoreUtil.putBoolean("first_migrate", false)
            val mmkv = MMKV.defaultMMKV()
            // A key missing from MMKV is written as an empty string rather than skipped.
            DataStoreUtil.putStringAsync(
                "buffer_main_page_bean",
                mmkv.decodeString("buffer_main_page_bean") ?: ""
            )
            DataStoreUtil.putStringAsync(
                "buffer_main_page_bean_important",
                mmkv.decodeString("buffer_main_page_bean_important") ?: ""
            )
            DataStoreUtil.putStringAsync(
                "buffer_main_search_text",
                mmkv.decodeString("buffer_main_search_text") ?: ""
            )
            DataStoreUtil.putStringAsync(
                "buffer_main_express",
                mmkv.decodeString("buffer_main_express") ?: ""
            )
            DataStoreUtil.putStringAsync(
                "buffer_active_tab",
                mmkv.decodeString("buffer_active_tab") ?: ""
            )
            DataStoreUtil.putStringAsync(
                "config_version",
                mmkv.decodeString("config_version") ?: ""
            )
            DataStoreUtil.putStringAsync(
                "config_url",
                mmkv.decodeString("config_url") ?: ""
            )
            // decodeBool without a default yields false for a missing key; the long and int reads
            // below likewise fall back to 0.
            DataStoreUtil.putBoolean(
                "night_mode",
                mmkv.decodeBool("night_mode")
            )
            DataStoreUtil.putBoolean(
                "home_page_gray_mode",
                mmkv.decodeBool("home_page_gray_mode")
            )
            DataStoreUtil.putLong(
                "dialog_show_time",
                mmkv.getLong("dialog_show_time", 0L)
            )
            DataStoreUtil.putInt(
                "dialog_show_count",
                mmkv.getInt("dialog_show_count", 0)
            )
        }
    }

}
