/*
 * Switches on device-info reporting in the SHEventConfigure analytics SDK, with no privacy-consent
 * check before the call.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.init.AbsInitOption
import com.sohu.shdataanalysis.pub.SHEventConfigure

/**
 * 自定义加速 Application 任务：初始化埋点
 * 埋点上报，是否每次启动上报设备信息
 */
class ReportDeviceInfoInitOption : AbsInitOption() {

    override fun getName(): String = "ReportDeviceInfo"

    override fun init(context: Application) {
        SHEventConfigure.setDeviceInfoEnabled(true)
    }

}
