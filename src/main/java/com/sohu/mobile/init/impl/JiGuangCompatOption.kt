/*
 * Startup step that starts the push service and forwards registration ids. Each id is reported
 * through PushUtils, and a newly registered id is also stored in UserManager.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import android.content.Context

import com.core.utils.LogPrintUtils
import com.live.common.CommonApplication
import com.live.common.init.AbsInitOption
import com.live.common.manager.UserManager
import com.sohu.mobile.push.util.PushUtils
import com.sohu.pushlibrary.pushModel.manager.PushManager
import com.sohu.pushlibrary.pushModel.protocol.RegisterPushListener
import com.sohu.pushlibrary.pushModel.utils.PushRegisterUtils

/**
 * 适配极光推送
 */
class JiGuangCompatOption : AbsInitOption() {
    private val tag = "JiGuangCompatOption"
    override fun init(context: Application) {
        LogPrintUtils.logError("$tag :去初始化极光推送========")
        // The Application comes from CommonApplication.getInstance() rather than the context
        // parameter. The URI string is passed as the push receiver target.
        PushManager.getInstance().init(CommonApplication.getInstance(), "sohu://com.sohu.mobile/native/push_receiver", null, false, object : RegisterPushListener {
            override fun onMessage(context: Context?, message: String?) {
                LogPrintUtils.logError("$tag, onMessage: ----- $message")
            }

            // A new registration id is both reported and saved as the user's push id. onConnected
            // only reports.
            override fun onRegister(errCode: Int, regId: String) {
                LogPrintUtils.logError("$tag :onGetPushId: $regId")
                PushUtils.reportRegId(regId)
                UserManager.getInstance().setPushId(regId)
            }

            override fun onConnected() {
                // apply runs its block on the result of logError, so the block runs on every
                // connection. getRegistrationId is read up to three times, and it is reported only
                // when it is non-null.
                LogPrintUtils.logError("$tag, reportRegisterId: 下一步").apply {
                    if (PushRegisterUtils.getRegistrationId() != null) {
                        LogPrintUtils.logError("$tag, reportRegisterId: ${PushRegisterUtils.getRegistrationId()}-----")
                        PushUtils.reportRegId(PushRegisterUtils.getRegistrationId())
                    }
                }
            }

            // Command results are ignored.
            override fun onCommandResult(cmd: Int, reason: String) {

            }
        })
    }

    override fun getName(): String {
        return "JiGuangCompatOption"
    }
}
