/*
 * Initializes the PRDownloader download library only once the user has accepted the privacy
 * policy; before consent the library is left uninitialized.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.core.utils.PrivacyUtils
import com.downloader.PRDownloader
import com.live.common.init.AbsInitOption

/**
 * 自定义加速 Application 任务：初始化多线程下载框架
 */
class PRDownloadInitOption : AbsInitOption() {

    override fun getName(): String = "PRDownloadInitOption"

    override fun init(context: Application) {
        val isPolicyAgree = PrivacyUtils.isPrivacyAgreed()
        if (isPolicyAgree) {
            PRDownloader.initialize(context)
        }
    }

}
