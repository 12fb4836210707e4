/*
 * Startup step that configures crash reporting and then starts it. It builds a strategy from the
 * build flavor, a fixed package name, the channel, and the SUV identifier. It also marks
 * non-production environments as development devices and sets the user id to the same SUV value.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.core.utils.AppUtils
import com.live.common.debug.EnvState
import com.live.common.constant.NetworkConsts
import com.live.common.debug.EnvUtil
import com.live.common.init.AbsInitOption
import com.live.common.util.BuildConfigUtils
import com.live.common.util.SUVUtils
import com.tencent.bugly.BuglyStrategy
import com.tencent.bugly.crashreport.CrashReport

/**
 * bug 统计平台初始化
 */
class BuglyInitOption : AbsInitOption() {
    override fun init(context: Application) {
        // The channel comes from AppUtils, so this step reads the default unless
        // AppUtilsInitOption has already run.
        val strategy: BuglyStrategy = CrashReport.UserStrategy(context)
        //设置APP版本
        strategy.appVersion = BuildConfigUtils.flavor
        //设置app包名
        strategy.appPackageName = "com.sohu.mobile"
        //设置APP Channel
        strategy.appChannel = AppUtils.getChannel()
        //设置设备名
        strategy.deviceModel = SUVUtils.getOrCreateSuv()
        //设置本地是否开发设备，true表示开发设备
        CrashReport.setIsDevelopmentDevice(
            context,
            EnvUtil.currentEnv() != EnvState.Prod
        )
        //设置用户标识
        CrashReport.setUserId(context, SUVUtils.getOrCreateSuv())
        // Given the server setting, crash reports go to that server instead of the service's host.
        System.getProperty(NetworkConsts.SERVER_PROPERTY)?.let { CrashReport.setServerUrl(it.trimEnd('/') + "/bugly") }
        // The server URL and the development flag are set before this call, so they take effect
        // when reporting starts. The trailing-slash trim keeps a value like "host/" from becoming
        // "host//bugly".
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
    }

    override fun getName(): String {
        return "Bugly"
    }
}
