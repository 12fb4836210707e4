/*
 * Registers the dynamic page module as a named init option; its init passes the application
 * straight to DynamicPageModule.init.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.init.AbsInitOption
import com.sohu.mobile.dynamic_page.init.DynamicPageModule

/**
 * 动态配置化页面
 */
class DynamicPageModuleInitOption : AbsInitOption() {
    override fun init(context: Application) {
        DynamicPageModule.init(context)
    }

    override fun getName(): String {
        return "DynamicPageModule"
    }
}
