/*
 * Startup step that sets up the current build environment through EnvUtil.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.live.common.debug.EnvUtil
import com.live.common.init.AbsInitOption

class EnvUtilsInitOption : AbsInitOption() {
    override fun init(context: Application) {
        EnvUtil.initEnv(context)
    }

    override fun getName(): String {
        return "EnvUtils"
    }
}
