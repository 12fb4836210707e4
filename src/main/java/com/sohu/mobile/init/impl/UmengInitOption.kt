/*
 * Sets up Umeng share platforms and analytics. In the main process both run on a new background
 * thread. In other processes they run synchronously on the caller's thread. Share setup always
 * runs before analytics.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.umbase.config.UMengConfig
import com.core.umshare.manager.ShareManger
import com.core.utils.AppUtils
import com.core.utils.PrivacyUtils
import com.live.common.init.AbsInitOption
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.utils.UMUtils

/**
 * 自定义加速 Application 任务：初始化友盟
 */
class UmengInitOption : AbsInitOption() {

    /**
     * The scenario type is set regardless of consent, but full Umeng initialization with the app
     * channel happens only after the privacy policy is accepted.
     */
    private fun initAnalytics(application: Application) {
        // 初始化友盟
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL)
        if (PrivacyUtils.isPrivacyAgreed()) {
            UMengConfig.initUMeng(application, AppUtils.getChannel())
        }
    }

    /**
     * Without privacy consent no share platforms are registered.
     */
    private fun initShare(application: Application) {
        // 注册分享
        if (PrivacyUtils.isPrivacyAgreed()) {
            ShareManger.initPlatforms(application)
        }
    }

    override fun getName(): String = "Umeng"

    override fun init(context: Application) {
        if (UMUtils.isMainProgress(context)) {
            Thread {
                // 初始化分享id
                initShare(context)
                // 初始化 uMeng 数据统计
                initAnalytics(context)
            }.start()
        } else {
            // 初始化分享id
            initShare(context)
            // 初始化 uMeng 数据统计
            initAnalytics(context)
        }
    }

}
