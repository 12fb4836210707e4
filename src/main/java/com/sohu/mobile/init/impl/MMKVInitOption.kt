/*
 * Initializes MMKV with the application context and writes the root directory returned by
 * MMKV.initialize to the debug log.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.utils.LogPrintUtils
import com.live.common.init.AbsInitOption
import com.tencent.mmkv.MMKV

/**
 * 类的作用：腾讯 MMKV 初始化
 */
class MMKVInitOption : AbsInitOption() {

    override fun getName(): String = "MMKV"

    override fun init(context: Application) {
        val rootDir = MMKV.initialize(context)
        LogPrintUtils.logDebug("初始化腾讯 MMKV ------- rootDir：${rootDir}")
    }

}
