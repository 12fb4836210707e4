/*
 * Configures and starts the analytics SDK at launch. It sets the channel to a new session ID and
 * picks the session timeout from the environment. It then builds and starts SHEventConfigure and
 * saves the current user. In the main process it registers a listener that pushes events when the
 * app goes to background, and finally it sends an "open" action event. buryPointInterval must be
 * set in init before the builder reads it.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.utils.AppUtils
import com.core.utils.LogPrintUtils
import com.core.utils.PrivacyUtils
import com.core.utils.SessionUtils
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.debug.EnvState
import com.live.common.debug.EnvUtil
import com.live.common.init.AbsInitOption
import com.live.common.util.SUVUtils
import com.sohu.mobile.MyApplication
import com.sohu.shdataanalysis.bean.UserInfoBean
import com.sohu.shdataanalysis.callbacks.BackgroundSwitchCallback
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SHEventConfigure
import com.sohu.shdataanalysis.utils.ProcessUtil
import com.sohu.shdataanalysis.pub.SHPushTask
import org.json.JSONException
import org.json.JSONObject

/**
 * 类的作用：埋点配置
 */
class SHEventConfigureInitOption : AbsInitOption() {

    /**
     * Session timeout in milliseconds handed to the builder; init replaces it with 5000 in the
     * test environment and 30000 otherwise.
     */
    private var buryPointInterval = 30 * 1000L

    override fun getName(): String = "SHEventConfigure"

    /**
     * Builds the payload {"type":"open"} and sends it as a simple action event. If put throws, the
     * event still goes out with an empty JSON object.
     */
    private fun sendOpenEvent(application: Application) {
        val json = JSONObject()
        LogPrintUtils.logDebug("buryAppOnCreate：1")
        try {
            json.put("type", "open")
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogPrintUtils.logDebug("buryAppOnCreate：2")
        SHEvent.sendActionEventSimple("8030", null, json.toString())
    }

    /**
     * Only the main process registers the background listener, so other processes never call
     * SHPushTask.push from here.
     */
    private fun dealWithBuryPoint(application: Application) {
        val isMain = isMainProcess(application)
        if (isMain) {
            BackgroundSwitchCallback.getInstance(application)
                .addListener(object : BackgroundSwitchCallback.Listener {
                    override fun onWentForeground() {

                    }

                    override fun onWentBackground() {
                        SHPushTask.push(MyApplication.instance)
                    }
                })
        }
    }

    /**
     * Compares the running process name with the package name; a null process name counts as not
     * main.
     */
    private fun isMainProcess(application: Application): Boolean {
        val processName = ProcessUtil.getProcessName(application)
        if (processName != null) {
            val mainProcessName = application.packageName
            return mainProcessName == processName
        }
        return false
    }

    override fun init(context: Application) {
        SHEventConfigure.setChannel(SessionUtils.generateSessionId())
        buryPointInterval = if (EnvUtil.currentEnv() == EnvState.Test) {
            5 * 1000L
        } else {
            30 * 1000L
        }
        val builder = SHEventConfigure.Builder(context) // 用于同步的context
            .extraId(AppUtils.getChannel()) // 数据渠道标记
            .spmA("smshwap") // spm位的头
            .deviceInfoEnabled(PrivacyUtils.isPrivacyAgreed()) // 是否每次启动上报设备信息
            .sourceId(SHMUserInfoUtils.getUserId()) // 公共参数来源id
            .deviceId(SUVUtils.getOrCreateSuv()) // 公共参数 deviceId
            .timerEnabled(false) // 是否启用计时冷切换的功能
            .sessionTimeout(buryPointInterval) // 冷切换的时间间隔
            .flushInterval(3 * 1000L) // 自动上传的时间间隔（毫秒）
        // start() runs before saveUserInfo, dealWithBuryPoint and sendOpenEvent, so those calls
        // all come after the SDK is configured.
        builder.start()
        // 保存用户信息
        SHEventConfigure.saveUserInfo(
            UserInfoBean(
                SHMUserInfoUtils.getUserId(),
                SHMUserInfoUtils.getPassport(), null
            )
        )
        dealWithBuryPoint(context)
        sendOpenEvent(context)
    }

}
