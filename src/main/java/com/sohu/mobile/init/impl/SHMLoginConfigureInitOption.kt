/*
 * Initializes the login SDK and the passport SDK from the same environment check. The login SDK
 * receives true in the test environment, while the passport SDK is set online in every other
 * environment. The passport instance is kept in a field and registered with an app ID, the secret
 * from NetworkConsts and the version name.
 */
package com.sohu.mobile.init.impl

import android.app.Application
import com.live.common.constant.NetworkConsts
import com.live.common.debug.EnvState
import com.live.common.debug.EnvUtil
import com.live.common.init.AbsInitOption
import com.live.common.util.CommonUtils
import com.sohu.login.open.SHMLoginConfigure
import com.sohu.passport.sdk.PassportSDKUtil

/**
 * 类的作用：登录初始化类
 */
class SHMLoginConfigureInitOption : AbsInitOption() {

    private var passportUtil: PassportSDKUtil? = null

    override fun getName(): String = "SHMLoginConfigure"

    override fun init(context: Application) {
        SHMLoginConfigure.init(
            context,
            EnvUtil.currentEnv() == EnvState.Test
        )
        passportUtil = PassportSDKUtil.getInstance()
        passportUtil?.setOnlineEnvironment(
            context,
            EnvUtil.currentEnv() != EnvState.Test
        )
        passportUtil?.registerAppIdAndKey(
            context,
            "YOUR_PASSPORT_APP_ID",
            NetworkConsts.getAppSecret(),
            CommonUtils.getVersionName(context)
        )
    }

}
