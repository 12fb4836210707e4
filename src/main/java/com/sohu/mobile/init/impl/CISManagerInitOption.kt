/*
 * Starts the CISManager singleton with the application and the SUV identifier.
 */
package com.sohu.mobile.init.impl

import android.app.Application

import com.live.common.debug.EnvState
import com.live.common.debug.EnvUtil
import com.live.common.init.AbsInitOption
import com.live.common.util.SUVUtils
import com.dorbelio.cislibrary.manager.CISManager

class CISManagerInitOption : AbsInitOption() {
    override fun init(context: Application) {
        // The third argument is true only for the Test environment; both Alpha and Prod pass
        // false.
        CISManager.getInstance().init(
            context,
            SUVUtils.getOrCreateSuv(),
            EnvUtil.currentEnv() == EnvState.Test
        )
    }

    override fun getName(): String {
        return "CISManager"
    }
}
