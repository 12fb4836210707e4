/*
 * Pre-initializes the Umeng common SDK with the app channel and a null app key; the full,
 * consent-gated setup is in UmengInitOption.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.utils.AppUtils
import com.live.common.init.AbsInitOption
import com.umeng.commonsdk.UMConfigure

/**
 * 自定义加速 Application 任务：初始化友盟 预加载
 */
class UmengPreInitOption : AbsInitOption() {

    override fun getName(): String = "UmengPre"

    override fun init(context: Application) {
        UMConfigure.preInit(context, null, AppUtils.getChannel())
    }

}
