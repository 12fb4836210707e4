/*
 * Runs only after the user has accepted the privacy policy. It registers the OAID device
 * identifier library and, if the device reports no OAID support, closes Bugly crash reporting.
 * Without consent nothing here runs.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import android.util.Log
import com.core.utils.PrivacyUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.live.common.init.AbsInitOption
import com.tencent.bugly.crashreport.CrashReport

/**
 * 自定义加速 Application 任务：初始化 OAID
 */
class OAIDInitOption : AbsInitOption() {

    override fun getName(): String = "OAIDInitOption"

    override fun init(context: Application) {
        val isPolicyAgree = PrivacyUtils.isPrivacyAgreed()
        if (isPolicyAgree) {
            DeviceIdentifier.register(context)

            // supportedOAID is queried again below, so the logged value and the branch come from
            // separate calls.
            Log.e(getName(), "init: ${DeviceID.supportedOAID(context)}")

            // 关闭 bugly
            if (!DeviceID.supportedOAID(context)) {
                // Crash reporting is closed when DeviceID.supportedOAID(context) returns false.
                CrashReport.closeCrashReport()
            }
        }
    }

}
