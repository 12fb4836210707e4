/*
 * Startup step that records the app start time and sets the distribution channel. The channel is
 * read from the installed package and falls back to a fixed default.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.core.utils.AppUtils
import com.live.common.init.AbsInitOption
import com.meituan.android.walle.WalleChannelReader

/**
 * 工具类的使用
 */
class AppUtilsInitOption : AbsInitOption() {
    override fun init(context: Application) {
        // The time is stamped when this step runs, so its value depends on where the step sits in
        // the startup order.
        AppUtils.applicationTime = System.currentTimeMillis()
        AppUtils.setChannel(getChannel(context))
    }

    override fun getName(): String {
        return "AppUtils"
    }

    /**
     * 获取渠道号
     * 如果获取的渠道号为空的话，那么直接默认应用分发市场的主渠道put_desk_main,
     */
    private fun getChannel(application: Application): String {
        //读取渠道名
        val ch = WalleChannelReader.getChannel(application)
        // Only a null result falls back to "put_desk_main". An empty string from the reader is
        // passed on unchanged.
        return ch ?: "put_desk_main"
    }
}
