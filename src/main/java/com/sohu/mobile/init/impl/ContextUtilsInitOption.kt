/*
 * Initialises two separate ContextUtils helpers with the same Application.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.core.utils.ContextUtils
import com.live.common.init.AbsInitOption

class ContextUtilsInitOption : AbsInitOption() {
    override fun init(context: Application) {
        ContextUtils.init(context)
        // The fully qualified name is needed because the imported ContextUtils belongs to a
        // different package.
        com.sohu.jarvis.sdk.utils.ContextUtils.init(context)
    }

    override fun getName(): String {
        return "ContextUtils"
    }
}
